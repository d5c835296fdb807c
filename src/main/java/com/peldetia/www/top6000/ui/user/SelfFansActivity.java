/*
 * Lists the fans of the user whose id arrives in the "id" extra, as a list with pull-to-refresh
 * that is paged by item offset through getMyFans. Each row shows a follow checkbox driven by the
 * user's "follow" extra value. Notifications with code 120 or 121 rewrite that value for matching
 * users and redraw their rows. The title depends on whether the id is the current user's.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.CompoundButton;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivitySelfFansBinding;
import com.peldetia.www.top6000.databinding.ItemFansFavoriteBinding;
import com.peldetia.www.top6000.model.User;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfFansActivity extends WActivity<ActivitySelfFansBinding> {

    /**
     * Read from the "id" extra in getParams. It defaults to 0 when the extra is absent and is sent
     * with every fans request.
     */
    private long userId;

    public static void start(Context context, long id) {
        Intent starter = new Intent(context, SelfFansActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public void getParams(Intent intent) {
        userId = intent.getLongExtra("id", 0);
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

    WAdapter.SimpleAdapter<User, ItemFansFavoriteBinding> adapter = new WAdapter.SimpleAdapter<User, ItemFansFavoriteBinding>(0, R.layout.item_fans_favorite) {
        @Override
        public void onBindViewHolder(WHolder<User, ItemFansFavoriteBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.getBinding().setData(getList().get(position));
            // Each bind sets both the checked state and the label from the "follow" value, since
            // recycled holders keep the previous row's checkbox. Only "1" counts as followed, and
            // a missing "follow" key would throw at equals. setChecked also fires the listener
            // from initHolder, which sets the same label.
            if(getList().get(position).getExtra().get("follow").equals("1")){
                holder.getBinding().checkbox.setChecked(true);
                holder.getBinding().checkbox.setText(R.string.followed);
            }else{
                holder.getBinding().checkbox.setChecked(false);
                holder.getBinding().checkbox.setText(R.string.follow);
            }
        }

        @Override
        protected void initHolder(WHolder<User, ItemFansFavoriteBinding> holder, int viewType) {
            super.initHolder(holder, viewType);
            // The listener only swaps the label to match the checked state; it sends no request
            // and does not update the user's "follow" value.
            holder.getBinding().checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        buttonView.setText(R.string.followed);
                    } else {
                        buttonView.setText(R.string.follow);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // A null current user, or an id that belongs to someone else, selects the other-user
        // title.
        if (User.getCurrent() != null && User.getCurrent().getId() == userId) {
            getBinding().title.setText("我的粉丝");
        } else {
            getBinding().title.setText("TA的粉丝");
        }
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(onLoadMoreListener);
        getBinding().refresh.setOnRefreshListener(onRefreshListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_self_fans;
    }

    /**
     * Pages by item offset: page 1 sends 0, and later pages send the number of rows already
     * loaded, for example 12 after one full page. The response is fetched on io, delivered on the
     * main thread and unwrapped by the two flatMap steps.
     */
    private void getData(final int page) {
        ApiService.Creator.get().getMyFans(userId, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes()).subscribe(new Subscriber<List<User>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Shows the error text, or a fallback when the throwable is null, then marks the
                // list LoadFail and stops the refresh spinner.
                if (e != null) {
                    e.printStackTrace();
                    showError(e.getMessage());
                } else {
                    showError("发生未知错误");
                }
                getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                getBinding().refresh.setRefreshing(false);
            }

            @Override
            public void onNext(List<User> users) {
                if (page == 1) {
                    adapter.setList(users);
                } else {
                    adapter.addItems(users);
                }
                // A null list or fewer than 12 users ends paging with NoMore; exactly 12 keeps
                // LoadSuccess.
                getBinding().content.setState((users == null || users.size() < 12) ? PagingRecyclerView.State.NoMore : PagingRecyclerView.State.LoadSuccess);
                getBinding().refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void call(Notification notification) {
        super.call(notification);
        // Code 120 sets follow to "1" and 121 sets it to "0"; other codes get only the base
        // handling. Every row whose user id matches is updated and redrawn through
        // onBindViewHolder, so duplicate entries of the same user stay in step.
        if(notification.getCode()==120||notification.getCode()==121){
            for(int i = 0;i<adapter.getList().size();i++){
                User item = adapter.getData(i);
                if(notification.getId()==item.getId()){
                    item.getExtra().put("follow",notification.getCode()==120?"1":"0");
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
