/*
 * Holds one model's card as parsed from the server and shares it: the first picture (or
 * Picture.Default when there is none), the title and a page address built from user_id go to
 * WApp's share.
 */
package com.peldetia.www.top6000.model;

import android.app.Activity;

import com.peldetia.www.top6000.api.ApiUrls;

import java.util.List;

import org.wb.frame.WApp;

/**
 * A model's card: measurements and up to seven pictures (img, order "0".."6").
 */
public class UserCard {
    private long user_id;
    private String title;
    private String name;
    private int sex;
    private String age;
    private String chest;
    private String waist;
    private String butt;
    private List<ImgBean> img;

    public void shareCard(Activity activity) {
        // Takes img.get(0) as listed, not the entry whose order is "0". A null or empty list falls
        // back to Picture.Default.
        String image = img != null && !img.isEmpty() ? img.get(0).getUrl() : Picture.Default;
        // The link is BASE_URL, then /Home/index/id/, then the id. For example, user_id 42 gives
        // BASE_URL + "/Home/index/id/42".
        WApp.getInstance().share(activity, title, ApiUrls.BASE_URL + "/Home/index/id/" + user_id, image);
    }

    public long getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getChest() {
        return chest;
    }

    public String getWaist() {
        return waist;
    }

    public String getButt() {
        return butt;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public static class ImgBean {
        private String order;
        private String url;

        public String getOrder() {
            return order;
        }

        public String getUrl() {
            return url;
        }
    }
}
