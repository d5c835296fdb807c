/*
 * Lists users fetched page by page from getUserList, called with 2 as its first argument, and
 * keeps each row's follow flag in step with notifications. Swipe-to-refresh only sets the list's
 * state to Refresh, and each load-more callback calls getData with its page number. Page 1
 * replaces the adapter's contents and later pages append to them. Each response sets the list to
 * LoadSuccess or NoMore and stops the refresh spinner, and tapping a row opens that user's center.
 */
package com.peldetia.www.top6000.ui.model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityModelBinding;
import com.peldetia.www.top6000.databinding.ItemCameramanBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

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

public class ModelActivity extends WActivity<ActivityModelBinding> {

    public static void start(Context context){
        Intent intent=new Intent(context,ModelActivity.class);
        context.startActivity(intent);
    }

    /**
     * The swipe does not call getData itself. It hands control to the paging list by setting its
     * state to Refresh.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    /**
     * Page numbers come from PagingRecyclerView, and getData treats page 1 as a full reload.
     */
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };

    WAdapter<User,ItemCameramanBinding> adapter=new WAdapter.SimpleAdapter<>(3,R.layout.item_cameraman);

    WAdapter.OnItemClickListener<User, ItemCameramanBinding> itemClickListener = new WAdapter.OnItemClickListener<User,ItemCameramanBinding>() {
        @Override
        public void onItemClick(WHolder<User, ItemCameramanBinding> holder) {
            // The user is read from the row's binding, and the fixed value 2 is passed as the last
            // argument.
            UI.toUserCenter(ModelActivity.this, holder.getBinding().getData().getId(), 2);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        adapter.setItemClickListener(itemClickListener);

        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);

        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public void call(Notification notification) {
        // Code 120 stores "1" and code 121 stores "0" under the "follow" extra of matching users,
        // and every other code is ignored. The loop has no break, so every row with that id is
        // updated and redrawn.
        if (notification.getCode() == 120 || notification.getCode() == 121) {
            for (int i=0;i<adapter.getList().size();i++){
                User user=adapter.getData(i);
                if (notification.getId() == user.getId()) {
                    user.getExtra().put("follow",notification.getCode() == 120?"1":"0");
                    adapter.notifyItemChanged(i);
                }
            }
        }

    }




    @Override
    public int layoutId() {
        return R.layout.activity_model;
    }

    private void getData(final int page){
        // The offset is 0 for page 1 and the adapter's current item count otherwise, so after two
        // full pages of 12, page 3 asks from offset 24. observeOn comes before both flatMaps, so
        // the response unwrapping and all callbacks run on the main thread, where views may be
        // touched.
        ApiService.Creator.get().getUserList(2,page==1?0:adapter.getItemCount())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<User>>()).flatMap(new FlatMapTopRes<List<User>>())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load marks the list LoadFail and stops the spinner. The message
                        // is shown only when an exception is present.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                        if (e!=null)showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<User> users) {
                        if (page==1) {
                            adapter.setList(users);
                        }else{
                            adapter.addItems(users);
                        }
                        // Twelve or more users keeps paging open. Fewer, or a null list, gives
                        // NoMore, so a batch of 7 ends the list.
                        getBinding().content.setState(users!=null&&users.size()>=12?PagingRecyclerView.State.LoadSuccess:PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

}
