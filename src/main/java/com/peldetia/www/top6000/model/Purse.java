/*
 * Holds the wallet data from the server: the balance as a double, the bound account text and a
 * phone number.
 */
package com.peldetia.www.top6000.model;

/**
 * The wallet: balance and the bound withdrawal account.
 */
public class Purse {
    private double money;
    private String purse;
    private String tel;

    public double getMoney() {
        return money;
    }

    public String getPurse() {
        return purse;
    }

    public String getTel() {
        return tel;
    }
}
