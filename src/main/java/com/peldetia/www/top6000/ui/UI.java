package com.peldetia.www.top6000.ui;

import android.content.Context;

import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.model.Tour;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.login.Login3Activity;
import com.peldetia.www.top6000.ui.magazine.MagazineDetailsActivity;
import com.peldetia.www.top6000.ui.main.MainActivity;
import com.peldetia.www.top6000.ui.opus.OpusDetailsActivity;
import com.peldetia.www.top6000.ui.splash.InterestActivity;
import com.peldetia.www.top6000.ui.tour.OrderDetailActivity;
import com.peldetia.www.top6000.ui.tour.TourDetailsActivity;
import com.peldetia.www.top6000.ui.user.FocusFansActivity;
import com.peldetia.www.top6000.ui.user.SelfInfoActivity;
import com.peldetia.www.top6000.ui.user.center.UserActivity;

/**
 * Static navigation entry points. Each one only forwards to the target activity's start method.
 */
public class UI {
    public static void toMain(Context context) {
        MainActivity.start(context);
    }
    /**
     * Returns true when a user is logged in. Otherwise it opens login with requestCode and returns
     * false, so the caller should stop its action.
     */
    public static boolean noNeedToLogin(WActivity context, int requestCode) {
        if (User.getCurrent() == null) {
            Login3Activity.start(context, requestCode);
            return false;
        }else {
            return true;
        }
    }
    /**
     * Opens login with no check of the current user.
     */
    public static void toLogin(WActivity context, int requestCode) {
        Login3Activity.start(context, requestCode);
    }
    public static void toInterest(Context context) {
        InterestActivity.start(context);
    }

    public static void toUserCenter(Context context, long userId) {
        UserActivity.start(context, userId);
    }

    public static void toSelfFocusFans(Context context, long userId, int page) {
        FocusFansActivity.start(context, userId, page);
    }

    public static void toSelfInfo(Context context) {
        SelfInfoActivity.start(context);
    }

    public static void toOpusDetail(Context context, long opusId) {
        OpusDetailsActivity.start(context, opusId);
    }

    public static void toMagazineDetail(Context context, long artId) {
        MagazineDetailsActivity.start(context, artId);
    }

    public static void toTourDetail(Context context, long artId, Tour tour) {
        TourDetailsActivity.start(context, artId, tour);
    }
    public static void toOrderDetails(Context context, String orderNumber) {
        OrderDetailActivity.start(context, orderNumber);
    }
}
