/*
 * Lists the accounts followed by the user whose id is passed in, with a follow checkbox on each
 * row, in a paging RecyclerView with pull-to-refresh. start puts the id in the "id" extra,
 * getParams reads it into userId, and onCreate uses it to pick the title, so it must be set before
 * onCreate compares it. getData pages through that user's follow list by offset. call keeps the
 * rows in step with follow changes by rewriting the "follow" extra of matching users on codes 120
 * and 121.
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
import com.peldetia.www.top6000.databinding.ActivitySelfFocusBinding;
import com.peldetia.www.top6000.databinding.ItemFansFavoriteBinding;
import com.peldetia.www.top6000.model.User;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.LogUtils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfFocusActivity extends WActivity<ActivitySelfFocusBinding>{

    /**
     * Id of the user whose follow list is shown. It is 0 when the extra is missing and is sent
     * unchanged to getMyFollow.
     */
    private long userId;

    public static void start(Context context, long id){
        Intent starter = new Intent(context, SelfFocusActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public void getParams(Intent intent) {
        userId = intent.getLongExtra("id", 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the bar is padded down by getStateHeight so it clears the status bar.
        if (Build.VERSION.SDK_INT >= 19){
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }

        // The first title is used only when a current user exists and its id equals userId. A null
        // current user or a different id gets the second title.
        if (User.getCurrent() != null && User.getCurrent().getId() == userId){
            getBinding().title.setText("我的关注");
        } else {
            getBinding().title.setText("TA的关注");
        }

        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(onLoadMoreListener);
        getBinding().refresh.setOnRefreshListener(onRefreshListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);

        getBinding().content.setAdapter(adapter);
    }

    /**
     * Only switches the list into Refresh. The spinner is cleared in getData's onNext or onError.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);

        }
    };

    /**
     * Forwards each page number to getData, where page 1 means reload from offset 0.
     */
    PagingRecyclerView.OnLoadMoreListener onLoadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_self_focus;
    }

    /**
     * Each user must carry a "follow" key in getExtra, because its value is compared during every
     * bind. The checkbox is set from that value on each bind, so a recycled row always shows the
     * current item's state.
     */
    WAdapter.SimpleAdapter<User, ItemFansFavoriteBinding> adapter = new WAdapter.SimpleAdapter<User, ItemFansFavoriteBinding>(0, R.layout.item_fans_favorite) {

        @Override
        public void onBindViewHolder(WHolder<User, ItemFansFavoriteBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.getBinding().setData(getList().get(position));
            // Only "1" counts as followed; any other value shows the unchecked follow label.
            if (getList().get(position).getExtra().get("follow").equals("1")){
                holder.getBinding().checkbox.setChecked(true);
                holder.getBinding().checkbox.setText(R.string.followed);
            } else {
                holder.getBinding().checkbox.setChecked(false);
                holder.getBinding().checkbox.setText(R.string.follow);
            }
        }

        @Override
        protected void initHolder(WHolder<User, ItemFansFavoriteBinding> holder, int viewType) {
            super.initHolder(holder, viewType);
            // Attached once per holder. It only swaps the label: it sends no request and does not
            // write to the user's extra. setChecked in onBindViewHolder also fires it, after which
            // the bind sets the same text again.
            holder.getBinding().checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        buttonView.setText(R.string.followed);
                    } else {
                        buttonView.setText(R.string.follow);
                    }
                }
            });
        }

    };

    private void getData(final int page) {
        // Requests the follow list of userId. The offset is 0 for page 1, otherwise the current
        // row count, so after 24 rows page 3 asks from offset 24.
        ApiService.Creator.get().getMyFollow(userId, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<List<User>>())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception's message when there is one, and a fixed fallback
                        // text for a null throwable.
                        if (e != null){
                            e.printStackTrace();
                            showError(e.getMessage());
                        }else {
                            showError("发生未知错误");
                        }

                        // Existing rows stay; the list is marked LoadFail so it can retry, and the
                        // spinner stops.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<User> users) {
                        LogUtils.e(page + "++++++++++++++++++++++");
                        // Page 1 replaces the rows and later pages append, so a refresh drops
                        // everything loaded before.
                        if (page == 1){
                            adapter.setList(users);
                        } else {
                            adapter.addItems(users);
                        }
                        // At least 12 users keeps paging open with LoadSuccess. Fewer, or a null
                        // list, gives NoMore, so 11 users ends the list.
                        getBinding().content.setState(users != null && users.size() >= 12 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }


    @Override
    public void call(Notification notification) {
        // The base handler runs first, then the follow-state sync below.
        super.call(notification);

        // Code 120 marks the notified user as followed and 121 as unfollowed. Every row whose id
        // equals notification.getId is changed and redrawn, so duplicate rows of one user are all
        // updated.
        if (notification.getCode() == 120 || notification.getCode() == 121){
            for (int i = 0; i < adapter.getList().size() ; i++) {
                User user = adapter.getData(i);
                if (notification.getId() == user.getId()){
                    // Writes the same "1"/"0" values that onBindViewHolder reads, so
                    // notifyItemChanged redraws the checkbox in its new state.
                    user.getExtra().put("follow", notification.getCode() == 120 ? "1" : "0");
                    adapter.notifyItemChanged(i);
                }
            }

        }

    }
}
