/*
 * Holds one magazine paragraph as read from the server: a picture and the text that goes with it.
 */
package com.peldetia.www.top6000.model;

/**
 * A paragraph of a magazine: a picture and its text.
 */
public class Paragraph {
    private Picture picture;
    private String content;

    public Picture getPicture() {
        return picture;
    }

    public String getContent() {
        return content;
    }
}
