/*
 * Wraps one collected picture with its record id. dataType is transient, defaults to 0 and is set
 * by the caller after loading.
 */
package com.peldetia.www.top6000.model;

/**
 * A collected picture; dataType is set by the list (0 opus pictures, 1 dynamic pictures).
 */
public class SelFavorite {
    private long id;
    private Picture pictures;
    private transient int dataType;

    public long getId() {
        return id;
    }

    public Picture getPictures() {
        return pictures;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
