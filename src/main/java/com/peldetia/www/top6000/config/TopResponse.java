package com.peldetia.www.top6000.config;

/**
 * Envelope of every MobileAppv2 answer: {"code":200,"info":"..","data":..}; 200 is success.
 */
public class TopResponse<T> {
    private int code;
    private String info;
    private T data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
