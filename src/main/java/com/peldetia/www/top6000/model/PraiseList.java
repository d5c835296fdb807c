/*
 * Holds one praise record: its own id and the user who gave it.
 */
package com.peldetia.www.top6000.model;

/**
 * A user who praised.
 */
public class PraiseList {
    private long id;
    private User user;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }
}
