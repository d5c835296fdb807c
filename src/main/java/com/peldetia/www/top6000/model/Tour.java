/*
 * Holds a tour summary: id, title, image and per-person price. It is Serializable, so it can be
 * passed whole through Java serialization.
 */
package com.peldetia.www.top6000.model;

import java.io.Serializable;

/**
 * A tour (study trip) and its price per person.
 */
public class Tour implements Serializable {
    private long id;
    private String title;
    private String img;
    private double price;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public double getPrice() {
        return price;
    }
}
