/*
 * toString shows code and info for logs; a missing code reads as 0, the same as success.
 */
package com.peldetia.www.top6000.beans;

/**
 * The "error" object of the old envelope; code 0 is success.
 */
public class MyError {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "MyError{code=" + code + ", info=" + info + '}';
    }
}
