/*
 * Holds a place as latitude, longitude and name parts, with getters and setters, and can be
 * written to and rebuilt from a Parcel. A lat of -200 lies outside the real range of -90 to 90, so
 * it can serve as the no-place marker.
 */
package com.peldetia.www.top6000.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: coordinates and its names. lat -200 (or no Locus) means no place.
 */
public class Locus implements Parcelable {
    private double lat;
    private double lng;
    private String detail;
    private String address;
    private String country;
    private String province;
    private String city;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // Lists every field for logging; a null name prints as null.
        return "Locus{lat=" + lat + ", lng=" + lng + ", detail=" + detail + ", address=" + address
                + ", country=" + country + ", province=" + province + ", city=" + city + '}';
    }

    public Locus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order, so a new field must be added at the same position in both.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(detail);
        dest.writeString(address);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
    }

    /**
     * Mirrors writeToParcel one for one; a mismatch would shift every later value.
     */
    protected Locus(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        detail = in.readString();
        address = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, and Dynamic's readParcelable of its locus depends
     * on it.
     */
    public static final Creator<Locus> CREATOR = new Creator<Locus>() {
        @Override
        public Locus createFromParcel(Parcel source) {
            return new Locus(source);
        }

        @Override
        public Locus[] newArray(int size) {
            return new Locus[size];
        }
    };
}
