/*
 * Holds one advert that the splash screen stores as JSON and that get() reads back with Gson, so
 * its fields are filled only by that parsing. A tap on a view it listens to routes by type to a
 * web page, an opus, a magazine or a user page.
 */
package com.peldetia.www.top6000.model;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.splash.SplashActivity;

import org.wb.frame.ui.web.WebActivity;
import org.wb.frame.util.SpHelper;

/**
 * An advert: logo is its picture; a tap opens its target by type: 1 web page (url), 2 opus,
 * 3 magazine, 4 user (target = id).
 */
public class Banner implements View.OnClickListener {
    private long id;
    private String logo;
    private String name;
    private int type;
    private String url;
    private long target;

    /** The advert the splash saved last time, or null. */
    public static Banner get() {
        // Reads the JSON saved under the key "banner_logo" in the preferences scoped to
        // SplashActivity; when that is null or empty, get() returns null without parsing.
        String json = SpHelper.getString(SplashActivity.class, "banner_logo");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Banner.class);
    }

    @Override
    public void onClick(View view) {
        // Types other than 1 to 4 do nothing. Type 1 also does nothing when url is empty, and
        // types 2 to 4 pass target as the id.
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(url)) WebActivity.start(view.getContext(), url, name);
                break;
            case 2:
                UI.toOpusDetail(view.getContext(), target);
                break;
            case 3:
                UI.toMagazineDetail(view.getContext(), target);
                break;
            case 4:
                UI.toUserCenter(view.getContext(), target);
                break;
        }
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getTarget() {
        return target;
    }
}
