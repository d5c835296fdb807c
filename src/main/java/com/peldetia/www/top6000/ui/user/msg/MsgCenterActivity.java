/*
 * Hub for four message rows, each a BGABadgeTextView whose click opens its own screen. Badges are
 * refreshed on every resume. System messages are counted locally from Realm and dynamic ones come
 * from the server's isReadCount call. The private and reward rows never get a badge here.
 * resetSubscription runs before each new request is stored in the base class's subscription field.
 */
package com.peldetia.www.top6000.ui.user.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivityMsgCenterBinding;
import com.peldetia.www.top6000.model.IsReadCount;
import com.peldetia.www.top6000.model.PushMsg;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.mall.BillActivity;
import com.peldetia.www.top6000.ui.message.DynamicMessageActivity;
import com.peldetia.www.top6000.ui.message.PrivateMessageActivity;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import io.realm.Realm;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The message centre: dynamic messages, system messages, private chats and rewards (the earnings
 * of the bill), with unread badges.
 */
public class MsgCenterActivity extends WActivity<ActivityMsgCenterBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().msgDynamic.setText("动态消息");
        getBinding().msgSystem.setText("系统消息");
        getBinding().msgPrivate.setText("私信");
        getBinding().msgReward.setText("打赏");
        // All four rows share this activity's onClick, which compares view objects rather than
        // ids.
        getBinding().msgDynamic.setOnClickListener(this);
        getBinding().msgSystem.setOnClickListener(this);
        getBinding().msgPrivate.setOnClickListener(this);
        getBinding().msgReward.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Counting on every resume also updates the badges after the user returns from one of the
        // lists.
        super.onResume();
        User user = User.getCurrent();
        // Without a logged-in user, no badge is touched and no request is made.
        if (user == null) return;
        // Counts unread PushMsg rows of this user whose type is from 300 to 399; Realm's between
        // includes both ends. The count sets the system badge directly.
        badge(getBinding().msgSystem, Realm.getDefaultInstance().where(PushMsg.class).equalTo("cId", user.getId())
                .between("type", 300, 399).equalTo("read", false).findAll().size());
        resetSubscription();
        subscription = ApiService.Creator.get().isReadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<IsReadCount>>())
                .flatMap(new FlatMapTopRes<IsReadCount>())
                .subscribe(new Subscriber<IsReadCount>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so the dynamic badge keeps its previous state.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(IsReadCount count) {
                        // Only the user count from the response sets the dynamic badge; a null
                        // response leaves the badge unchanged.
                        if (count != null) badge(getBinding().msgDynamic, count.getUser());
                    }
                });
    }

    /**
     * A count of zero or less hides the badge; for example, 5 shows "5".
     */
    private static void badge(BGABadgeTextView view, int count) {
        if (count > 0) view.showTextBadge(String.valueOf(count));
        else view.hiddenBadge();
    }

    @Override
    public void onClick(View view) {
        // The fixed arguments "0" and 1 are passed on to those screens as they are.
        if (view == getBinding().msgDynamic) DynamicMessageActivity.start(this, "0");
        else if (view == getBinding().msgSystem) SystemMessageActivity.start(this);
        else if (view == getBinding().msgPrivate) PrivateMessageActivity.start(this);
        else if (view == getBinding().msgReward) BillActivity.start(this, 1);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_msg_center;
    }
}
