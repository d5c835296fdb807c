/*
 * Shows a paged feed of dynamics with pull-to-refresh, where each row holds a type-specific
 * content area and a nested list of comments. getData builds ten test items locally and emits them
 * after a one-second delay. It replaces the adapter contents for page 1 and appends for later
 * pages. The row adapter ties each view type to one inflated content layout, and every row owns
 * its own comment adapter created by getCommentAdapter.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivitySelfDynamicBinding;
import com.peldetia.www.top6000.databinding.ItemDynamicBinding;
import com.peldetia.www.top6000.databinding.ItemDynamicCommentBinding;
import com.peldetia.www.top6000.model.Comment;
import com.peldetia.www.top6000.model.Dynamic;
import com.peldetia.www.top6000.view.CircleMovementMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.LogUtils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelfDynamicActivity extends WActivity<ActivitySelfDynamicBinding> {


    /**
     * Checked and cleared in getData; while true, the next load fails once. It starts false, so
     * loads succeed unless it is set.
     */
    boolean isFirst = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, SelfDynamicActivity.class);
        context.startActivity(starter);
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Fetches nothing itself; it only switches the list into the Refresh state.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData(page);
        }
    };
    WAdapter<Dynamic, ItemDynamicBinding> adapter = new WAdapter.SimpleAdapter<Dynamic, ItemDynamicBinding>(3, R.layout.item_dynamic) {
        @Override
        public int getItemViewType(int position) {
            // Returns the item's own type, so RecyclerView only reuses a holder for rows of the
            // same type. This matters because initHolder inflates the content stub once per holder
            // with a layout picked by that type.
            return getData(position).getType();
        }

        // Runs once per new holder, so everything set here is fixed for the holder's lifetime: the
        // movement method on likes, the inflate listener that logs the content binding, the
        // content layout, and a fresh comment adapter.
        @Override
        protected void initHolder(WHolder<Dynamic, ItemDynamicBinding> holder, int viewType) {
            holder.getBinding().likes.setMovementMethod(CircleMovementMethod.getInstance());
            holder.getBinding().content.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    ViewDataBinding dataBinding = DataBindingUtil.getBinding(inflated);
                    LogUtils.e(dataBinding.toString());
                }
            });
            int res;
            // Maps view types to content layouts: 1 web, 2 image, 3 video; any other value, such
            // as 0 or 7, falls back to the unknown-content layout.
            switch (viewType) {
                case 1:
                    res = R.layout.content_dynamic_web;
                    break;
                case 2:
                    res = R.layout.content_dynamic_image;
                    break;
                case 3:
                    res = R.layout.content_dynamic_video;
                    break;
                default:
                    res = R.layout.content_dynamic_unkown;
                    break;
            }
            holder.getBinding().content.getViewStub().setLayoutResource(res);
            // A ViewStub can be inflated only once, so the layout resource must be set before this
            // call and cannot change for this holder later.
            holder.getBinding().content.getViewStub().inflate();
            holder.getBinding().comment.setLayoutManager(new LinearLayoutManager(SelfDynamicActivity.this));
            // Each row gets its own comment adapter instance, because onBindViewHolder replaces
            // that adapter's list with the row's comments.
            holder.getBinding().comment.setAdapter(getCommentAdapter());
        }

        @Override
        public void onBindViewHolder(WHolder<Dynamic, ItemDynamicBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            Dynamic dynamic = getData(position);
            // The content binding exists only after the stub was inflated in initHolder, so the
            // dynamic is bound into it here on every bind.
            holder.getBinding().content.getBinding().setVariable(3, dynamic);
            // Visibility is set on both branches on every bind because holders are recycled. With
            // 0 likes and 0 comments the whole comment body is hidden; with 4 likes and 0 comments
            // the body and likes show but the comment list is hidden.
            if (dynamic.getLikeCount() == 0 && dynamic.getCommentCount() == 0) {
                holder.getBinding().commentBody.setVisibility(View.GONE);
            } else {
                holder.getBinding().commentBody.setVisibility(View.VISIBLE);
                if (dynamic.getLikeCount() == 0) {
                    holder.getBinding().likes.setVisibility(View.GONE);
                } else {
                    holder.getBinding().likes.setVisibility(View.VISIBLE);
                }
                if (dynamic.getCommentCount() == 0) {
                    holder.getBinding().comment.setVisibility(View.GONE);
                } else {
                    holder.getBinding().comment.setVisibility(View.VISIBLE);
                }
            }
            // Shows the more-comments control only when the item has more comments than it
            // carries, for example a count of 5 with 3 loaded. A null comments list would throw
            // here.
            holder.getBinding().moreComment.setVisibility(dynamic.getCommentCount() > dynamic.getComments().size() ? View.VISIBLE : View.GONE);
            ((WAdapter) holder.getBinding().comment.getAdapter()).setList(getData(position).getComments());
        }
    };

    WAdapter.OnItemClickListener<Dynamic, ItemDynamicBinding> itemClickListener = new WAdapter.OnItemClickListener<Dynamic, ItemDynamicBinding>() {
        @Override
        public void onItemClick(WHolder<Dynamic, ItemDynamicBinding> holder) {

        }
    };

    private RecyclerView.Adapter getCommentAdapter() {
        // Built fresh on each call; the movement method is applied to each comment's content once,
        // when its holder is created.
        WAdapter<Comment, ItemDynamicCommentBinding> adapter = new WAdapter.SimpleAdapter<Comment, ItemDynamicCommentBinding>(3, R.layout.item_dynamic_comment) {
            @Override
            protected void initHolder(WHolder<Comment, ItemDynamicCommentBinding> holder, int viewType) {
                super.initHolder(holder, viewType);
                holder.getBinding().content.setMovementMethod(CircleMovementMethod.getInstance());
            }
        };
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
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
    public int layoutId() {
        return R.layout.activity_self_dynamic;
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * The page number only decides between replacing and appending. The ten items come from
     * Dynamic.test() on every call and do not depend on page.
     */
    private void getData(final int page) {
        List<Dynamic> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new Dynamic().test());
        }
        Observable.just(list)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Dynamic>, Observable<List<Dynamic>>>() {
                    @Override
                    public Observable<List<Dynamic>> call(List<Dynamic> dynamics) {
                        if (isFirst) {
                            isFirst = false;
                            // Clears the flag before failing, so only one load fails. The error
                            // carries a null throwable, which onError does not use.
                            return Observable.error(null);
                        }
                        return Observable.just(dynamics);
                    }
                })
                .subscribe(new Subscriber<List<Dynamic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Dynamic> dynamics) {
                        if (page == 1) {
                            adapter.setList(dynamics);
                        } else {
                            adapter.addItems(dynamics);
                        }
                        // Always reports LoadSuccess and never NoMore, whatever the number of
                        // items.
                        getBinding().content.setState(PagingRecyclerView.State.LoadSuccess);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }
}
