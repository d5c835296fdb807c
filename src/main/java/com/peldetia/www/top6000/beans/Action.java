/*
 * Getters only, so values come from deserialising; is_ok is an int, so a missing field reads as 0
 * and the entry is hidden.
 */
package com.peldetia.www.top6000.beans;

/**
 * A menu entry of the old version: shown when is_ok is 1, opens url.
 */
public class Action {
    private int is_ok;
    private String name;
    private String url;

    public int getIs_ok() {
        return is_ok;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
