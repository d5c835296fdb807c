/*
 * Shows one announcement passed in the launching Intent and changes its buttons depending on who
 * is viewing. getParams reads the announcement, onCreate binds it, and displayButton runs again on
 * every resume to choose between the owner's controls and the public sign-up button. An owner can
 * stop sign-up after confirming a dialog. When the server accepts, the toggle is locked and the
 * announcement is posted on RxBus so the list screen can flag it. Other actions open the sign-up
 * form, share the announcement, or list the people who signed up.
 */
package com.peldetia.www.top6000.ui.announce;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityAnnounceDetailBinding;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.ArrayList;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.RxBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通告详情
 */
public class AnnounceDetailActivity extends WActivity<ActivityAnnounceDetailBinding> {

    public static void start(Context context, Announce announce) {
        Intent starter = new Intent(context, AnnounceDetailActivity.class);
        // The announcement travels as a parcelable extra under the key "announce", the same key
        // getParams reads back.
        starter.putExtra("announce", announce);
        context.startActivity(starter);
    }

    Announce announce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // Binds the announcement read in getParams; if the extra was missing, getParcelableExtra
        // gave null and null is bound.
        getBinding().setData(announce);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_announce_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Button state is worked out on each resume rather than once, so coming back from another
        // screen refreshes which buttons show.
        displayButton();
    }

    @Override
    public void getParams(Intent intent) {
        super.getParams(intent);
        announce = intent.getParcelableExtra("announce");
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null) return;
        switch (view.getTag().toString()) {
            case "go_sign_up_announce":
                UI.toAnnounceSignUp(AnnounceDetailActivity.this, announce);
                break;
            case "share_announce":
                announce.share(this);
                break;
            case "browse":
                // The raw cast needs getPerson() to return an ArrayList at runtime.
                UI.toWhoSignedList(this, (ArrayList) announce.getPerson());
                break;
            case "stop_sign":
                new AlertDialog.Builder(this)
                        .setTitle(" 确定要停止该通告的报名吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling undoes the check that the tap on stopWhoSign made, so
                                // the toggle matches the unchanged server state.
                                getBinding().stopWhoSign.setChecked(false);
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stopToSign(String.valueOf(announce.getId()));
                            }
                        })
                        .show();
                break;
        }

    }

    private void stopToSign(String id) {
        ApiService.Creator.get().stopSign(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new FlatMapResponse<String>())
                .flatMap(new FlatMapVoid<String>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else
                            showError("发生未知错误");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Only status 200 counts as stopped; any other code shows an error and
                        // leaves the toggle untouched.
                        if (integer == 200) {
                            getBinding().stopWhoSign.setChecked(true);
                            getBinding().stopWhoSign.setClickable(false);
                            getBinding().stopWhoSign.setText("已停止报名");
                            // The same Announce object is posted, and AnnounceActivity's
                            // subscriber matches it by id.
                            RxBus.getDefault().post(announce);
                        } else
                            showError("停止失败");
                    }
                });
    }

    public void displayButton() {
        // The viewer is treated as the owner only when logged in with a user id equal to the
        // announcement's user id. Owners get the stop and applicant controls instead of the
        // sign-up button.
        if (User.getCurrent() != null && User.getCurrent().getId() == announce.getUser().getId()) {
            getBinding().signUp.setVisibility(View.GONE);
            getBinding().bbtGroup.setVisibility(View.VISIBLE);
            // A stopped announcement shows the toggle checked, unclickable and labelled as
            // stopped; an open one keeps the layout's defaults.
            if (announce.isStopSign()) {
                getBinding().stopWhoSign.setChecked(announce.isStopSign());
                getBinding().stopWhoSign.setClickable(!announce.isStopSign());
                getBinding().stopWhoSign.setText("已停止报名");
            }
            if (announce.getPerson() != null)
                getBinding().browseApplicant.setText("查看报名人(" + announce.getPerson().size() + ")");
        } else {
            getBinding().bbtGroup.setVisibility(View.GONE);
            getBinding().signUp.setVisibility(View.VISIBLE);
            // Sign-up is enabled and coloured only when Announce.getdisTime(time) is positive;
            // otherwise the button keeps its layout state.
            if (Announce.getdisTime(announce.getTime()) > 0) {
                getBinding().signUp.setEnabled(true);
                getBinding().signUp.setText("我要报名");
                getBinding().signUp.setBackgroundResource(R.color.colorAccent);
            }

        }
    }
}
