/*
 * Lists the announcements the current user has signed up for, in a PagingRecyclerView with
 * pull-to-refresh. The swipe listener does not fetch anything itself; it only puts the list in the
 * Refresh state, and data is requested only when the list calls onLoadMore with a page number.
 * getData then replaces the adapter contents for page 1, appends for other pages and marks the
 * list NoMore after every response. Tapping a row opens RegistrationInfoActivity with that row's
 * Announce and its regSkinGone view.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityRegistrationBinding;
import com.peldetia.www.top6000.databinding.ItemRegistrationBinding;
import com.peldetia.www.top6000.model.Announce;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationActivity extends WActivity<ActivityRegistrationBinding> {
    public static void start(Context context) {
        Intent starter = new Intent(context, RegistrationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screanWidth = metric.widthPixels;
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(onLoadMoreListener);
        getBinding().content.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells RecyclerView that adapter changes do not change the view's own
        // size, so it can skip a full relayout on updates.
        getBinding().content.setHasFixedSize(true);
        getBinding().refresh.setOnRefreshListener(onRefreshListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        // The adapter and the listeners already exist here, because field initialisers run when
        // the object is constructed, before onCreate is called.
        getBinding().content.setAdapter(wAdapter);
        wAdapter.setItemClickListener(onItemClickListener);
    }


    private float screanWidth;

    @Override
    public int layoutId() {
        return R.layout.activity_registration;
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener onLoadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    /**
     * Adapter built on the item_registration layout, holding Announce items bound through
     * ItemRegistrationBinding.
     */
    WAdapter<Announce, ItemRegistrationBinding> wAdapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_registration);
    WAdapter.OnItemClickListener<Announce, ItemRegistrationBinding> onItemClickListener = new WAdapter.OnItemClickListener<Announce, ItemRegistrationBinding>() {
        @Override
        public void onItemClick(WHolder<Announce, ItemRegistrationBinding> holder) {
            // The Announce comes from the tapped row's binding, not from a list position, and the
            // row's regSkinGone view is passed along with it.
            RegistrationInfoActivity.start(RegistrationActivity.this, holder.getBinding().getData()
                    , holder.getBinding().regSkinGone);
        }
    };

    /**
     * page is used only to choose between setList for page 1 and addItems for any other page.
     */
    private void getData(final int page) {
        ApiService.Creator.get().getAnnouncementISignedUp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Announce>>())
                .flatMap(new FlatMapTopRes<List<Announce>>())
                .subscribe(new Subscriber<List<Announce>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the throwable's message, or a fixed message when it is null, then
                        // marks the list LoadFail.
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else showError("发生未知错误");
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        // The spinner has to be stopped on failure as well as on success, because
                        // the swipe gesture turned it on and nothing else in this class turns it
                        // off.
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Announce> data) {
                        if (page == 1) {
                            wAdapter.setList(data);
                        } else {
                            wAdapter.addItems(data);
                        }
                        // The request carries no page number and returns the whole list,
                        // so there is never another page to load.
                        getBinding().content.setState(PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

}
