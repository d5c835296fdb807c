/*
 * Wraps the server's list of image tags; sorting the list ranks the tags by confidence.
 */
package com.peldetia.www.top6000.model;

import java.util.List;

public class TxTagList {
    private List<TxTag> tag_list;

    public List<TxTag> getTag_list() {
        return tag_list;
    }
}
