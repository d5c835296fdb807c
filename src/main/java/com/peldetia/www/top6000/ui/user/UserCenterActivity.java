/*
 * Shows a user's profile for the id passed in the intent. A loading hint shows while the user info
 * is fetched; a failure turns it into a fail hint, and tapping the empty view retries. A success
 * fills the header and a tabbed pager. A user with role 2 is handed to another screen and this one
 * closes, while follow and unfollow notifications for the same id update the stored follow flag
 * and button text.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityUserCenterBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCenterActivity extends WActivity<ActivityUserCenterBinding> {
    /**
     * User shown here, read from the "id" extra with a default of 0.
     */
    long id;
    UserCenterAdapter userCenterAdapter;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    /**
     * An id of 0 opens nothing, which matches the default that getParams uses when the extra is
     * missing.
     */
    public static void start(Context context, long id) {
        if (id == 0)
            return;
        Intent starter = new Intent(context, UserCenterActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().body.setMinHeight(getStateHeight());
            getBinding().tail.setPadding(0, 0, 0, getStateHeight());
        }
        getBinding().empty.setOnClickListener(onClickListener);
        getData();
    }

    @Override
    public void getParams(Intent intent) {
        id = intent.getLongExtra("id", 0);
    }

    private void getData() {
        // Each load resets the hint to plain loading text, clearing the fail icon a previous error
        // set, and hides the body until data arrives.
        getBinding().hint.setCompoundDrawables(null, null, null, null);
        getBinding().hint.setText(R.string.hint_loading);
        getBinding().empty.setVisibility(View.VISIBLE);
        getBinding().body.setVisibility(View.GONE);
        ApiService.Creator.get().getUserInfo(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the empty view stays visible with the fail icon, and its
                        // click listener calls getData again.
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_fail);
                        getBinding().hint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        getBinding().hint.setText(R.string.hint_load_fail);
                    }

                    @Override
                    public void onNext(User user) {
                        // Role 2 users are passed to UI.toUserCenter with 2 and this screen
                        // finishes, so nothing is bound for them here.
                        if (user.getRole() == 2) {
                            UI.toUserCenter(UserCenterActivity.this, user.getId(), 2);
                            finish();
                            return;
                        }
                        getBinding().setData(user);
                        // A new adapter, keyed by id, is built on every successful load.
                        getBinding().content.setAdapter(userCenterAdapter = new UserCenterAdapter(getSupportFragmentManager(), id));
                        getBinding().body.setCanScroll(userCenterAdapter);
                        getBinding().tab.setupWithViewPager(getBinding().content);
                        // The action area is hidden only when the shown user is the signed-in
                        // user; it stays visible when no one is signed in.
                        getBinding().action.setVisibility(User.getCurrent() != null && User.getCurrent().getId() == user.getId() ? View.GONE : View.VISIBLE);
                        getBinding().empty.setVisibility(View.GONE);
                        getBinding().body.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void call(Notification notification) {
        // 120: 关注, 121: 取消关注
        if ((notification.getCode() == 120 || notification.getCode() == 121)
                && notification.getId() == id) {
            // Only the follow entry in the extra map and the button text change: 120 stores "1"
            // and 121 stores "0".
            getBinding().getData().getExtra().put("follow", notification.getCode() == 120 ? "1" : "0");
            getBinding().follow.setText(notification.getCode() == 120 ? R.string.followed : R.string.follow);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on the follow and fan counts open their lists for this id; other tags are ignored.
        if (view.getTag()!=null) {
            switch (view.getTag().toString()) {
                case "follow_count":
                    UI.toSelfFocus(this, id);
                    break;
                case "fans_count":
                    UI.toSelfFans(this, id);
                    break;
            }
        }
    }
}
