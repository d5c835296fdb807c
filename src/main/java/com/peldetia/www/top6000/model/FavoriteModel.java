/*
 * Holds one collected item's id, type, title and image with getters only; nothing here interprets
 * type.
 */
package com.peldetia.www.top6000.model;

/**
 * A collected item (magazine, opus or announce).
 */
public class FavoriteModel {
    private long id;
    private int type;
    private String title;
    private String img;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
