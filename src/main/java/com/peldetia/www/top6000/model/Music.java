/*
 * Holds one background track's id, display name and the url of its audio.
 */
package com.peldetia.www.top6000.model;

/**
 * A background music track.
 */
public class Music {
    private long id;
    private String name;
    private String url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
