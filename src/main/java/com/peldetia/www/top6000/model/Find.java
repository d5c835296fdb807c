/*
 * Holds one discovery entry's id, title, text, image and address as plain fields returned by
 * getters, with no setters or logic.
 */
package com.peldetia.www.top6000.model;

/**
 * An entry of the discovery list; address is the web page it opens.
 */
public class Find {
    private long id;
    private String title;
    private String content;
    private String img;
    private String address;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }
}
