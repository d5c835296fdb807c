/*
 * Shows the profile of the user whose id arrives in the intent, but only for role 2; any other
 * role is redirected through UI.toUserCenter and this screen closes. getData switches the layout
 * to a loading panel and fetches the user through ApiService. On success it binds the User and
 * reveals the body; on failure the panel shows a fail icon, and tapping the panel retries.
 * Notifications passed to call reload the page or flip the follow label when their id matches the
 * shown id. When the shown user is the signed-in user, the section labels change and the action
 * area is hidden.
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
import com.peldetia.www.top6000.databinding.ActivityModelCenterBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.dynamic.DynamicListActivity;
import com.peldetia.www.top6000.ui.opus.OpusListActivity;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModelCenterActivity extends WActivity<ActivityModelCenterBinding> {

    /**
     * Profile user id read from the "id" extra in getParams; 0 means the extra was absent, a case
     * start never lets through.
     */
    long id;

    /**
     * An id of 0 is ignored and no activity starts, so a profile cannot be opened without a user
     * id.
     */
    public static void start(Context context, long id) {
        if (id != 0) {
            Intent starter = new Intent(context, ModelCenterActivity.class);
            starter.putExtra("id", id);
            context.startActivity(starter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the height returned by getStateHeight is added to the bar as bottom
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, 0, 0, getStateHeight());
        }

        // Labels switch to first-person wording only when someone is signed in and the id is their
        // own; with no current user the default labels stay.
        if (User.getCurrent() != null && User.getCurrent().getId() == id) {
            getBinding().hintPhotos.setText("我的照片");
            getBinding().hintDynamic.setText("我的动态");
        }

        // The empty panel doubles as the retry control: after a load failure, tapping it runs
        // getData again.
        getBinding().empty.setOnClickListener(onClickListener);

        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getParams(Intent intent) {
        id = intent.getLongExtra("id", 0);
    }

    private void getData() {
        // Resets the panel to its loading look first, clearing any fail icon left by an earlier
        // attempt, so a retry looks the same as the first load.
        getBinding().hint.setCompoundDrawables(null, null, null, null);
        getBinding().hint.setText(R.string.hint_loading);
        getBinding().empty.setVisibility(View.VISIBLE);
        getBinding().body.setVisibility(View.GONE);
        // The response is unwrapped by FlatMapResponse and then FlatMapTopRes; an error at any
        // stage of the chain ends in onError.
        ApiService.Creator.get().getUserInfo(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<User>())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_fail);
                        getBinding().hint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        getBinding().hint.setText(R.string.hint_load_fail);
                    }

                    @Override
                    public void onNext(User user) {
                        // Only role 2 is shown here. A user with role 1, for example, is handed to
                        // UI.toUserCenter with that role, and this activity finishes.
                        if (user.getRole() != 2) {
                            UI.toUserCenter(ModelCenterActivity.this, user.getId(), user.getRole());
                            finish();
                        } else {
                            getBinding().setData(user);
                            // The action area is hidden when the loaded profile belongs to the
                            // signed-in user, and shown for anyone else or when nobody is signed
                            // in.
                            getBinding().action.setVisibility((User.getCurrent() != null && User.getCurrent().getId() == user.getId()) ? View.GONE : View.VISIBLE);
                            getBinding().empty.setVisibility(View.GONE);
                            getBinding().body.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_model_center;
    }

    @Override
    public void call(Notification notification) {
        // Code 110 for this same id reloads the whole profile; notifications for other ids are
        // ignored.
        if (notification.getCode() == 110) {
            if (notification.getId() == id)
                getData();
        }

        if (notification.getCode() == 120
                || notification.getCode() == 121) {
            //Follow or unfollow person
            if (notification.getId() == id) {
                // Updates the bound User's extra map in place ("1" followed, "0" not) and the
                // button text without a new request, relying on a User already bound by getData.
                getBinding().getData().getExtra().put("follow", notification.getCode() == 120 ? "1" : "0");
                getBinding().follow.setText(notification.getCode() == 120 ? R.string.followed : R.string.follow);
            }
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getData();
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "opus":
                    // The title prefix starts in first person and is replaced by the profile's
                    // nickname when the viewer is not the owner, including when nobody is signed
                    // in.
                    String title = "我";
                    if (User.getCurrent() == null || User.getCurrent().getId() != getBinding().getData().getId()) {
                        title = getBinding().getData().getNick();
                    }
                    OpusListActivity.start(this, id, title + "的作品", "img_list");
                    break;
                case "dynamic":
                    DynamicListActivity.start(this, id, 2);
                    break;
            }
        }
    }

}
