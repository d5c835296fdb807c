/*
 * Holds the title, text, image url and link used when sharing a user's home page; it only carries
 * data and shares nothing itself.
 */
package com.peldetia.www.top6000.model;

/**
 * What a user's home page is shared with.
 */
public class ShareImage {
    private String title;
    private String content;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
