/*
 * Pages through the user list from getUserList, called with 2 as its first argument, and shows it
 * in a padded vertical list. It keeps the rows' follow and reward extras in step with
 * notifications. Load-more callbacks run getData, which replaces the adapter on page 1 and appends
 * on later pages, while swipe-to-refresh only sets the list's state to Refresh. Each response sets
 * the list to LoadSuccess or NoMore and stops the spinner, and tapping a row opens that user's
 * center.
 */
package com.peldetia.www.top6000.ui.model;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ItemCameramanBinding;
import com.peldetia.www.top6000.databinding.PagingListBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.Utils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModelListFragment extends WFragment<PagingListBinding> {
    /**
     * The fragment takes no values, and the empty Bundle only gives it an arguments object.
     */
    public static ModelListFragment newInstance(){
        Bundle bundle=new Bundle();
        ModelListFragment f=new ModelListFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * The swipe hands control to the paging list by setting its state and does not call getData
     * itself.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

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
            // The value 2 is always passed as the last argument, the same value used as the first
            // argument of getUserList.
            UI.toUserCenter(getContext(),holder.getBinding().getData().getId(),2);
        }
    };

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        adapter.setItemClickListener(itemClickListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);

        // Adds 10 dp of padding on every side, converted to pixels and truncated to int.
        getBinding().content.setPadding((int) Utils.dp2px(10),(int) Utils.dp2px(10),(int)Utils.dp2px(10),(int)Utils.dp2px(10));
        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }

    @Override
    public void call(Notification notification) {
        // Code 120 sets the "follow" extra to "1", and code 121 sets it to "0".
        if (notification.getCode() == 120 || notification.getCode() == 121) {
            for (int i=0;i<adapter.getList().size();i++){
                User user=adapter.getData(i);
                if (notification.getId() == user.getId()) {
                    user.getExtra().put("follow",notification.getCode() == 120?"1":"0");
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // Code 110 sets the "reward" extra to "1". Since the codes differ, one notification can
        // match only one of the two blocks. Neither loop breaks, so every row with the matching id
        // is updated and redrawn.
        if(notification.getCode()==110){
            for (int i=0;i<adapter.getList().size();i++){
                User user=adapter.getData(i);
                if (notification.getId() == user.getId()) {
                    user.getExtra().put("reward","1");
                    adapter.notifyItemChanged(i);
                }
            }
        }

    }



    private void getData(final int page){
        // Offset 0 reloads from the start, and any later page starts at the current item count,
        // such as 36 after three full pages. The unwrapping and callbacks run on the main thread
        // because observeOn comes before the flatMaps.
        ApiService.Creator.get().getUserList(2,page==1?0:adapter.getItemCount())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<User>>()).flatMap(new FlatMapTopRes<List<User>>())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure marks the list LoadFail, stops the spinner, and shows the
                        // message when an exception is given.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                        if (e!=null)showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<User> users) {
                        // Page 1 replaces the rows, so a refresh drops everything loaded before
                        // it.
                        if (page==1) {
                            adapter.setList(users);
                        }else{
                            adapter.addItems(users);
                        }
                        // Twelve or more users keeps paging open. Fewer, or a null list, gives
                        // NoMore, so a batch of 5 ends the list.
                        getBinding().content.setState(users!=null&&users.size()>=12?PagingRecyclerView.State.LoadSuccess:PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }
}
