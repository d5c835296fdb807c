/*
 * Read-only model of the server's upload record, filled from the JSON of UploadManager's md5
 * lookup or of the upload reply. UploadManager treats an id of 0 from the lookup as "not held
 * yet".
 */
package com.peldetia.www.top6000.oss;

/**
 * The server's record of an upload, looked up by the file's md5: id is what publishing refers
 * to, url where the file is served, size the bytes already received (0 = start over).
 */
public class UploadFile {
    private long id;
    private String md5;
    private String url;
    private long size;

    public long getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }
}
