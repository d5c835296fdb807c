/*
 * Photo row holding the server's fields plus one flag kept only on the device. Setters exist for
 * the counts and the praise, favourite and follow flags, and for the image and avatar addresses;
 * ids, names and times are read-only. Counts are strings too, so a caller that adjusts one must
 * parse it and write it back as a string.
 */
package com.peldetia.www.top6000.beans;

/**
 * A photo of the old lists; flags are "0"/"1" strings; showed is local.
 */
public class HoImAttribute {
    private String imageId;
    private String imageUrl;
    private String imageName;
    private String avatar;
    private String userId;
    private String nick;
    private String uploadtime;
    private String praisedCount;
    private String favorCount;
    private String hot;
    private String pl_count;
    /**
     * is_zang and isPraised are separate fields under separate keys; setting one leaves the other
     * unchanged.
     */
    private String is_zang;
    private String is_cang;
    private String is_guan;
    private String isPraised;
    /**
     * Gson skips transient fields, so showed starts false on every parsed row and is never written
     * out.
     */
    private transient boolean showed;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The address setters allow a relative name to be replaced in place by a full address, such as
     * one from ApiUrls.getImageUrl.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public String getPraisedCount() {
        return praisedCount;
    }

    public void setPraisedCount(String praisedCount) {
        this.praisedCount = praisedCount;
    }

    public String getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(String favorCount) {
        this.favorCount = favorCount;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getPl_count() {
        return pl_count;
    }

    public String getIs_zang() {
        return is_zang;
    }

    public void setIs_zang(String is_zang) {
        this.is_zang = is_zang;
    }

    public String getIs_cang() {
        return is_cang;
    }

    public void setIs_cang(String is_cang) {
        this.is_cang = is_cang;
    }

    public String getIs_guan() {
        return is_guan;
    }

    public void setIs_guan(String is_guan) {
        this.is_guan = is_guan;
    }

    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }
}
