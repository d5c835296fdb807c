/*
 * Shows whether push messages are on for the current user and lets the user switch them with a
 * server call. At creation it shows a loading indicator and fetches the user's info. The
 * "information" entry in the user's extra map sets isOpen and picks which of the two icons is
 * visible. A tap on the view tagged "switch1" disables the controls and sends the opposite
 * setting. Only a successful reply flips isOpen and swaps the icons, and the tag "blacklist" opens
 * BlackListActivity instead.
 */
package com.peldetia.www.top6000.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivitySettingsMessageToggleBinding;
import com.peldetia.www.top6000.model.User;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageToggleActivity extends WActivity<ActivitySettingsMessageToggleBinding> {
    /**
     * Follows the server's "information" flag: true when it reads "0". The value changes only
     * after the server confirms a change, so a failed request keeps it.
     */
    public boolean isOpen;//设置推送是否开启
    /**
     * These are the values sent to setPushOpen: "0" turns push on and "1" turns it off, the same
     * encoding that setOpenImage reads back from "information".
     */
    protected String openPush = "0";
    protected String closePush = "1";

    @Override
    public int layoutId() {
        return R.layout.activity_settings_message_toggle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // The indicator started here is hidden in onCompleted or onError of the user-info request.
        showLoading();
        //开关设置初始值
        setOpenImage();
    }

    private void setOpenImage() {
        // With no user, or a user whose id is 0, no request is made, so isOpen keeps its default
        // of false.
        if (User.getCurrent() == null || User.getCurrent().getId() == 0) {
            return;
        }
        Subscription subscription = ApiService.Creator.get().getUserInfo(User.getCurrent().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showError(e.toString());

                        // When the lookup fails the "on" icon is shown, but isOpen is left
                        // unchanged.
                        getBinding().imDmPushOn.setVisibility(View.VISIBLE);
                        getBinding().imDmPush.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(User user) {
                        // If the extra map has no "information" entry, neither isOpen nor the
                        // icons are changed.
                        if (user.getExtra().get("information") != null) {
                            if (user.getExtra().get("information").equals("0")) {
                                isOpen = true;
                                getBinding().imDmPushOn.setVisibility(View.VISIBLE);
                                getBinding().imDmPush.setVisibility(View.GONE);
                            } else {
                                isOpen = false;
                                getBinding().imDmPushOn.setVisibility(View.GONE);
                                getBinding().imDmPush.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) return;
        // Views are matched by their tag string, and untagged views are ignored; "switch2" and
        // "switch3" are accepted but do nothing.
        switch (v.getTag().toString()) {
            case "blacklist":
                BlackListActivity.start(this);
                break;
            case "switch1":
                Log.e("tag", "isopen+::" + isOpen);
                // Both icons and the layout stay disabled until setPushOpen's onNext or onError
                // enables them again, so repeated taps cannot send overlapping requests.
                getBinding().imDmPush.setEnabled(false);
                getBinding().imDmPushOn.setEnabled(false);
                getBinding().layout.setEnabled(false);
                setPushOpen();
                break;
            case "switch2":
                break;
            case "switch3":
                break;
        }
    }

    private void setPushOpen() {
        // Sends the opposite of the current state. For example, with isOpen true, closePush "1" is
        // sent, and on success isOpen becomes false and imDmPush is shown.
        Subscription subscription = ApiService.Creator.get().setPushOpen(isOpen ? closePush : openPush)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .subscribe(new Subscriber<TopResponse<Void>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showError(throwable.toString());
                        getBinding().layout.setEnabled(true);
                        getBinding().imDmPush.setEnabled(true);
                        getBinding().imDmPushOn.setEnabled(true);
                    }

                    @Override
                    public void onNext(TopResponse<Void> data) {
                        // The flag flips only here, after the server has accepted the change; the
                        // three views are then enabled again and the server's info text is shown.
                        isOpen = !isOpen;
                        if (isOpen) {
                            getBinding().imDmPushOn.setVisibility(View.VISIBLE);
                            getBinding().imDmPush.setVisibility(View.INVISIBLE);
                        } else {
                            getBinding().imDmPushOn.setVisibility(View.INVISIBLE);
                            getBinding().imDmPush.setVisibility(View.VISIBLE);
                        }
                        getBinding().layout.setEnabled(true);
                        getBinding().imDmPush.setEnabled(true);
                        getBinding().imDmPushOn.setEnabled(true);
                        ToastUtils.showMessage(data.getInfo());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageToggleActivity.class);
        context.startActivity(starter);
    }
}
