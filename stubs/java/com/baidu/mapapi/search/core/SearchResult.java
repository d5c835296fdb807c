// Stand-in for the Baidu search SDK (com.baidu.mapapi.search): outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, NETWORK_ERROR, PERMISSION_UNFINISHED}

    public ERRORNO error = ERRORNO.NO_ERROR;
}
