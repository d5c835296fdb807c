/*
 * Holds a photo_id together with three counters stored as Strings, each with a plain getter and
 * setter and null until set.
 */
package com.peldetia.www.top6000.beans;

public class ThumbBean {
    private String cang; //收藏量
    private String zang; //点赞量
    private String hot; //关注量
    private String photo_id;

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public void setCang(String cang) {
        this.cang = cang;
    }

    public void setZang(String zang) {
        this.zang = zang;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getCang() {
        return cang;
    }

    public String getZang() {
        return zang;
    }

    public String getHot() {
        return hot;
    }

    /**
     * Prints cang, zang and hot only, leaving out photo_id, so beans for different photos with
     * equal counts print the same.
     */
    @Override
    public String toString() {
        return "ThumbBean{" +
                "cang='" + cang + '\'' +
                ", zang='" + zang + '\'' +
                ", hot='" + hot + '\'' +
                '}';
    }
}
