/*
 * Holds one delivery address. It is Serializable, it maps the JSON key default onto defaultX
 * because default is a Java keyword, and getDetail joins the parts for display.
 */
package com.peldetia.www.top6000.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery address; "default" is 1 for the default one.
 */
public class HarvestAddress implements Serializable {
    private String id;
    @SerializedName("default")
    private int defaultX;
    private String name;
    private String tel;
    private String province;
    private String address;

    public String getId() {
        return id;
    }

    public int getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(int defaultX) {
        this.defaultX = defaultX;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    /** The whole address in one line: receiver, phone, then province and street. */
    public CharSequence getDetail() {
        // Receiver and phone go on the first line, two spaces apart, and a null province or street
        // is left out, so N, T, null and S give "N  T\nS".
        return name + "  " + tel + "\n" + (province == null ? "" : province) + (address == null ? "" : address);
    }
}
