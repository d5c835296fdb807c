/*
 * Holds the text of one popular search word.
 */
package com.peldetia.www.top6000.model;

/**
 * A popular search word.
 */
public class SerchName {
    private String name;

    public String getName() {
        return name;
    }
}
