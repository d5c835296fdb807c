/*
 * Static navigation helpers, where each method opens one screen, so callers need not know activity
 * classes or their extras. All of them except toInterest hand off to the target activity's own
 * start method. A few make a choice first: a login check that sends the user to the login screen,
 * picks between two screens by role or by page, and a shortcut to the current user's own card. The
 * class has no fields and keeps no state between calls.
 */
package com.peldetia.www.top6000.ui;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.Tour;
import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.announce.AnnounceDetailActivity;
import com.peldetia.www.top6000.ui.announce.AnnounceSignUpActivity;
import com.peldetia.www.top6000.ui.announce.WhoSignedListActivity;
import com.peldetia.www.top6000.ui.magazine.MagazineDetailsActivity;
import com.peldetia.www.top6000.ui.main.MainActivity;
import com.peldetia.www.top6000.ui.main.SubscriptionActivity;
import com.peldetia.www.top6000.ui.model.ModelActivity;
import com.peldetia.www.top6000.ui.opus.OpusBigPictureActivity;
import com.peldetia.www.top6000.ui.opus.OpusDetailsActivity;
import com.peldetia.www.top6000.ui.publish.PublishAnnounceActivity;
import com.peldetia.www.top6000.ui.publish.PublishOpusActivity;
import com.peldetia.www.top6000.ui.tour.OrderDetailActivity;
import com.peldetia.www.top6000.ui.tour.TourDetailsActivity;
import com.peldetia.www.top6000.ui.user.EditSelfInfoActivity;
import com.peldetia.www.top6000.ui.user.LoginActivity;
import com.peldetia.www.top6000.ui.user.ModelCenterActivity;
import com.peldetia.www.top6000.ui.user.SelfFansActivity;
import com.peldetia.www.top6000.ui.user.SelfFocusActivity;
import com.peldetia.www.top6000.ui.user.ShoppingActivity;
import com.peldetia.www.top6000.ui.user.UserCardActivity;
import com.peldetia.www.top6000.ui.user.UserCenterActivity;

public class UI {
    public static void toMain(Context context) {
        MainActivity.start(context);
    }
    /**
     * Acts as a guard. It returns true when a user is logged in, so the caller can go on.
     * Otherwise it starts the login screen with requestCode and returns false, so the caller
     * should stop there.
     */
    public static boolean noNeedToLogin(WActivity context, int requestCode) {
        if (User.getCurrent() == null) {
            LoginActivity.start(context, requestCode);
            return false;
        }else {
            return true;
        }
    }
    /**
     * Starts login without checking whether someone is already logged in, unlike noNeedToLogin.
     */
    public static void toLogin(org.wb.frame.ui.WActivity context, int requestCode) {
        LoginActivity.start(context, requestCode);
    }
    public static void toInterest(Context context) {
        // The interests are the subscribed categories, picked from none.
        context.startActivity(new Intent(context, SubscriptionActivity.class)
                .putParcelableArrayListExtra("types", new ArrayList<Type>()));
    }

    public static void toUserCenter(Context context, long userId) {
        UserCenterActivity.start(context, userId);
    }

    /**
     * Role 2 (model) has its own centre; every other role opens the plain user centre.
     */
    public static void toUserCenter(Context context, long userId, int role) {
        if (role == 2) ModelCenterActivity.start(context, userId);
        else UserCenterActivity.start(context, userId);
    }

    public static void toSelfFocus(Context context, long userId) {
        SelfFocusActivity.start(context, userId);
    }

    public static void toSelfFans(Context context, long userId) {
        SelfFansActivity.start(context, userId);
    }

    /**
     * Page 0 opens the focus list. Every other value, negative ones included, opens the fans list.
     */
    public static void toSelfFocusFans(Context context, long userId, int page) {
        if (page == 0) toSelfFocus(context, userId);
        else toSelfFans(context, userId);
    }

    /**
     * Does nothing when no user is logged in. With a user, it opens that user's own card by id.
     */
    public static void toSelfInfo(Context context) {
        if (User.getCurrent() != null) UserCardActivity.start(context, User.getCurrent().getId());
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

    /**
     * Opens the big-picture view of the opus with a fixed third argument of 0.
     */
    public static void toOpus(Context context, Opus opus) {
        OpusBigPictureActivity.start(context, opus, 0);
    }

    public static void toModel(Context context) {
        ModelActivity.start(context);
    }

    /**
     * Opens the one-field editor; the typed text comes back as the "value" extra under requestCode.
     * inputType: 10001 text, 10002 number, 10003 e-mail.
     */
    public static void toEditSelInfo(org.wb.frame.ui.WActivity context, int requestCode, int inputType, String value, String title) {
        EditSelfInfoActivity.start(context, requestCode, inputType, value, title);
    }

    public static void toPublishOpus(Context context) {
        // Starts the publish screen with "opus" as the only non-null argument.
        PublishOpusActivity.start(context, null, "opus", null);
    }

    public static void toPublishAnnounce(Context context) {
        PublishAnnounceActivity.start(context);
    }

    public static void AnnounceDetail(Context context, Announce announce) {
        AnnounceDetailActivity.start(context, announce);
    }

    public static void toAnnounceSignUp(Context context, Announce announce) {
        AnnounceSignUpActivity.start(context, announce);
    }

    /**
     * The sign-up list is handed over as given. The method does not fetch it.
     */
    public static void toWhoSignedList(Context context, ArrayList<Announce.Person> whoSigns) {
        WhoSignedListActivity.start(context, whoSigns);
    }

    public static void toSelfShopping(Context context) {
        ShoppingActivity.start(context);
    }
}
