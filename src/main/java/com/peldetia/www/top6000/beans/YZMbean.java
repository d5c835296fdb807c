/*
 * Only the error part is read; a code of 0 there means the code was sent.
 */
package com.peldetia.www.top6000.beans;

/**
 * The answer to a verification-code request of the old version.
 */
public class YZMbean {
    private MyError error;

    public MyError getError() {
        return error;
    }
}
