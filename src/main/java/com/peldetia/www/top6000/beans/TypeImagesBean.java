/*
 * Category and banner responses share this class; fields a response lacks stay null, for example
 * link for a category.
 */
package com.peldetia.www.top6000.beans;

/**
 * A category (id, name, picture) or a banner (picture, link, name) of the old version.
 */
public class TypeImagesBean {
    private String id;
    private String name;
    private String img;
    private String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
