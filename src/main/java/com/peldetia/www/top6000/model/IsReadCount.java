/*
 * Holds the unread counts of system and user messages.
 */
package com.peldetia.www.top6000.model;

/**
 * Unread message counts.
 */
public class IsReadCount {
    private int system;
    private int user;

    public int getSystem() {
        return system;
    }

    public int getUser() {
        return user;
    }
}
