/*
 * Holds the two tag lists offered while publishing; either list may be null if the response does
 * not fill it.
 */
package com.peldetia.www.top6000.model;

import java.util.List;

/**
 * Tags offered for publishing: the user's own and the popular ones.
 */
public class Tag {
    private List<String> mine;
    private List<String> hot;

    public List<String> getMine() {
        return mine;
    }

    public List<String> getHot() {
        return hot;
    }
}
