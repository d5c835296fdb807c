/*
 * Plain Gson target with getters only; an absent ret parses as 0, which the unwrapper treats as
 * success.
 */
package com.peldetia.www.top6000.config;

/**
 * Envelope of the image-tag service: {"ret":0,"msg":"..","data":..}; 0 is success.
 */
public class TxResponse<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
