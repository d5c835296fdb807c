/*
 * Holds one home-feed entry; check type first, then read getOpus for 1 or getMagazine for 2.
 */
package com.peldetia.www.top6000.model;

/**
 * An entry of the home feed: an opus or a magazine (type 1 opus, 2 magazine).
 */
public class Moment {
    private int type;
    private Opus opus;
    private Magazine magazine;

    public int getType() {
        return type;
    }

    public Opus getOpus() {
        return opus;
    }

    public Magazine getMagazine() {
        return magazine;
    }
}
