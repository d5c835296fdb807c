/*
 * Holds the home tab's data behind getters only. The class has no setters or constructor, so every
 * getter returns null until something outside fills the fields.
 */
package com.peldetia.www.top6000.ui.main;

import com.peldetia.www.top6000.model.Banner;
import com.peldetia.www.top6000.model.Type;

import java.util.List;

/**
 * The home tab's page: the banners, the subscribed categories and the pictures of the five entries
 * (cameramen, image bank, models, announcements, mall).
 */
public class Tab1Model {
    private List<Banner> banners;
    private List<Type> types;
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String url5;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Type> getTypes() {
        return types;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    public String getUrl4() {
        return url4;
    }

    public String getUrl5() {
        return url5;
    }
}
