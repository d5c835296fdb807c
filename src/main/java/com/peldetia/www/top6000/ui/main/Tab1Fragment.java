/*
 * Home tab: fetches a Tab1Model and fills a banner pager with its banners and a tabbed content
 * pager with its types. An empty panel serves as both the loading screen and the failure screen,
 * and tapping it retries while no model is bound. The subscription button either offers a login or
 * opens SubscriptionActivity with the current types, and the list that activity returns replaces
 * the pages. Notifications with code 130 or 131 reload everything.
 */
package com.peldetia.www.top6000.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.FragmentTab1Binding;
import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WFragment;
import org.wb.frame.util.LogUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Tab1Fragment extends WFragment<FragmentTab1Binding> {
    Tab1ContentAdapter contentAdapter;
    Tab1BannerAdapter bannerAdapter = new Tab1BannerAdapter();
    public static Tab1Fragment newInstance() {
        return new Tab1Fragment();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setMinimumHeight(getStateHeight());
        }
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        contentAdapter = new Tab1ContentAdapter(getChildFragmentManager());
        getBinding().banner.setAdapter(bannerAdapter);
        getBinding().indicator.setViewPager(getBinding().banner);
        getBinding().contents.setAdapter(contentAdapter);
        getBinding().tab.setupWithViewPager(getBinding().contents);

        getBinding().empty.setOnClickListener(onClickListener);
        getBinding().subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no current user, a dialog is shown instead, and its positive button opens
                // login with request code 100.
                if (User.getCurrent() == null) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("您还没有登陆，是否前去登陆？")
                            .setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    UI.toLogin(((WActivity) getActivity()), 100);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }else{
                    Intent intent = new Intent(getContext(), SubscriptionActivity.class);
                    // The extra needs an ArrayList, so the adapter's list is copied into one.
                    intent.putParcelableArrayListExtra("types", new ArrayList<>(contentAdapter.getTypes()));
                    // Request code 5000 is the one onActivityResult matches.
                    startActivityForResult(intent, 5000);
                }
            }
        });
        // Starts the first load through the same listener as a tap on the empty panel; the
        // listener ignores the view, so null is enough.
        onClickListener.onClick(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5000 that carries data is accepted. Its types replace the
        // pages, which Tab1ContentAdapter rebuilds by id.
        if(resultCode==Activity.RESULT_OK&&requestCode==5000&&data!=null){
            List<Type> types = data.getParcelableArrayListExtra("types");
            LogUtils.e(types.toString());
            contentAdapter.setTypes(types);
        }
    }

    /**
     * Loads only while no model is bound. After a success the panel is hidden, and after a failure
     * onError clears the model, so a tap retries.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getBinding().getModel() == null) {
                getData();
            }
        }
    };

    private void getData() {
        // Clears the failure icon from an earlier attempt before showing the loading text.
        getBinding().hint.setCompoundDrawables(null, null, null, null);
        getBinding().hint.setText(R.string.hint_loading);
        getBinding().empty.setVisibility(View.VISIBLE);
        getBinding().head.setVisibility(View.GONE);
        resetSubscription();
        subscription = ApiService.Creator.get().getTab1Model()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<Tab1Model>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_fail);
                        getBinding().hint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        getBinding().hint.setText(R.string.hint_load_fail);
                        // Clearing the model lets the next tap on the empty panel start a new
                        // request.
                        getBinding().setModel(null);
                        getBinding().empty.setVisibility(View.VISIBLE);
                        getBinding().head.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Tab1Model model) {
                        // Both adapters are filled before the model is bound and the head section
                        // is shown.
                        bannerAdapter.setBanners(model.getBanners());
                        contentAdapter.setTypes(model.getTypes());
                        getBinding().setModel(model);
                        getBinding().empty.setVisibility(View.GONE);
                        getBinding().head.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_tab1;
    }

    @Override
    public void call(Notification notification) {
        // Other codes are ignored. Codes 130 and 131 reload even when a model is already bound,
        // unlike the click listener.
        if (notification.getCode() == 130 || notification.getCode() == 131) {
            getData();
        }
    }
}
