/*
 * Holds one praising user's id and avatar, both as text and fixed at construction, since there are
 * no setters.
 */
package com.peldetia.www.top6000.model;

/**
 * A user who praised: id and avatar.
 */
public class Praise {
    private String id;
    private String avatar;

    public Praise(String id, String avatar) {
        this.id = id;
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }
}
