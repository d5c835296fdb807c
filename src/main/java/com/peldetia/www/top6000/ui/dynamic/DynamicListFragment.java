/*
 * Shows a paged feed of dynamics from ApiService.getDynamicList for the type and id in its
 * arguments, and each row holds its own nested list of comments. Rows pick their content layout by
 * the dynamic's type. They bind the like, comment and reward areas from the counts in the model.
 * Refresh sets the Refresh state, the list calls getData with a page number, and page 1 replaces
 * while later pages append. call keeps loaded rows in step with notifications by editing the
 * matching Dynamic in place and redrawing its row.
 */
package com.peldetia.www.top6000.ui.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ItemDynamicBinding;
import com.peldetia.www.top6000.databinding.ItemDynamicCommentBinding;
import com.peldetia.www.top6000.databinding.PagingListBinding;
import com.peldetia.www.top6000.model.Comment;
import com.peldetia.www.top6000.model.Dynamic;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.opus.CommentActivity;
import com.peldetia.www.top6000.view.CircleMovementMethod;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WFragment;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicListFragment extends WFragment<PagingListBinding> {

    long id;
    int type;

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


    WAdapter<Dynamic, ItemDynamicBinding> adapter = new WAdapter.SimpleAdapter<Dynamic, ItemDynamicBinding>(3, R.layout.item_dynamic) {

        @Override
        public int getItemViewType(int position) {
            // The view type is the dynamic's own type, so a holder whose stub was inflated for one
            // type is reused only for rows of that same type.
            return getData(position).getType();
        }

        @Override
        protected void initHolder(WHolder<Dynamic, ItemDynamicBinding> holder, int viewType) {
            holder.getBinding().likes.setMovementMethod(CircleMovementMethod.getInstance());
            int res;
            // Type 2 gets the image content layout; every other value falls back to the
            // unknown-content layout.
            switch (viewType) {
                case 2:
                    res = R.layout.content_dynamic_image;
                    break;
                default:
                    res = R.layout.content_dynamic_unkown;
                    break;
            }
            holder.getBinding().content.getViewStub().setLayoutResource(res);
            // A ViewStub can be inflated only once, so the content layout stays fixed for the
            // holder's life. That is why the layout is chosen here, per view type, and not in
            // onBindViewHolder.
            holder.getBinding().content.getViewStub().inflate();
            holder.getBinding().comment.setLayoutManager(new LinearLayoutManager(getContext()));
            // Each holder gets its own comment adapter, which is refilled from the dynamic's
            // comments on every bind.
            holder.getBinding().comment.setAdapter(getCommentAdapter());
        }

        @Override
        public void onBindViewHolder(WHolder<Dynamic, ItemDynamicBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            Dynamic dynamic = getData(position);
            // The inflated content binding receives the dynamic under variable id 3, the same
            // number passed to the adapter constructor.
            holder.getBinding().content.getBinding().setVariable(3, dynamic);
            // The reward button shows when nobody is logged in or the viewer is not the author; it
            // hides on the viewer's own dynamic.
            holder.getBinding().reward.setVisibility(User.getCurrent() == null || User.getCurrent().getId() != dynamic.getUser().getId() ? View.VISIBLE : View.GONE);

            // With no likes and no comments the whole comment area is hidden. Otherwise the likes
            // and the comments are each shown only when their own count is non-zero.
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


            // "More comments" appears when the total count differs from the number of comments
            // loaded, for example a count of 5 with 3 in the list.
            holder.getBinding().moreComment.setVisibility(dynamic.getCommentCount() == dynamic.getComments().size() ? View.GONE : View.VISIBLE);

            ((WAdapter) holder.getBinding().comment.getAdapter()).setList(getData(position).getComments());
        }


    };

    public static DynamicListFragment newInstance(int type, long id) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("id", id);
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds a fresh comment adapter for one row. A tap on a comment finds the first loaded
     * dynamic whose comments contain it, compared by equals, and opens CommentActivity with that
     * dynamic's id and the comment's id. If no dynamic contains it, nothing happens.
     */
    private RecyclerView.Adapter getCommentAdapter() {
        WAdapter<Comment, ItemDynamicCommentBinding> adapter = new WAdapter.SimpleAdapter<Comment, ItemDynamicCommentBinding>(3, R.layout.item_dynamic_comment) {
            @Override
            protected void initHolder(WHolder<Comment, ItemDynamicCommentBinding> holder, int viewType) {
                super.initHolder(holder, viewType);
                holder.getBinding().content.setMovementMethod(CircleMovementMethod.getInstance());
            }
        };
        adapter.setItemClickListener(new WAdapter.OnItemClickListener<Comment, ItemDynamicCommentBinding>() {
            @Override
            public void onItemClick(WHolder<Comment, ItemDynamicCommentBinding> holder) {
                Comment comment = holder.getBinding().getData();
                for (Dynamic dynamic : DynamicListFragment.this.adapter.getList()) {
                    if (dynamic.getComments().contains(comment)) {
                        CommentActivity.start(getContext(), 2, dynamic.getId(), comment.getId());
                        break;
                    }
                }
            }
        });
        return adapter;
    }


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }


    @Override
    protected void getParams(Bundle args) {
        type = args.getInt("type");
        id = args.getLong("id");
    }

    @Override
    protected int layoutId() {
        return R.layout.paging_list;
    }

    @Override
    public void call(Notification notification) {
        // 130: dynamic published, 131: dynamic removed
        if (notification.getCode() == 130 || notification.getCode() == 131) {
            // For type 1 a publish or removal puts the list into Refresh state. For any other type
            // the rows are only redrawn from the data already held.
            if (type == 1) {
                refreshListener.onRefresh();
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // 4xx: changes to a single dynamic
        if (notification.getCode() > 400 && notification.getCode() < 500) {
            // Only the first loaded dynamic with the notification's id is changed, because the
            // method returns after it. A code in this range other than 410, 420, 430 or 431 still
            // redraws that row without changing it.
            for (int i = 0; i < adapter.getList().size(); i++) {
                Dynamic dynamic = adapter.getData(i);
                if (dynamic.getId() == notification.getId()) {
                    if (notification.getCode() == 410) {
                        dynamic.setRewardCount(dynamic.getRewardCount() + 1);
                        dynamic.getRewards().add(User.getCurrent());
                    }
                    if (notification.getCode() == 420) {
                        dynamic.setCommentCount(dynamic.getCommentCount() + 1);
                        // The new comment arrives as the notification's extra and is inserted at
                        // index 0, so it is listed first.
                        dynamic.getComments().add(0, (Comment) notification.getExtra());
                    }
                    if (notification.getCode() == 430) {
                        dynamic.setPraise(true);
                        dynamic.setLikeCount(dynamic.getLikeCount() + 1);
                        dynamic.getLikes().add(User.getCurrent());
                    }
                    if (notification.getCode() == 431) {
                        dynamic.setPraise(false);
                        dynamic.setLikeCount(dynamic.getLikeCount() - 1);
                        // Unliking lowers the count and removes only the first like whose user id
                        // matches the current user.
                        for (int j = 0; j < dynamic.getLikes().size(); j++) {
                            if (User.getCurrent().getId() == dynamic.getLikes().get(j).getId()) {
                                dynamic.getLikes().remove(j);
                                break;
                            }
                        }
                    }
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }


    /**
     * Paging matches the user list: the offset is 0 for page 1 and otherwise the number of rows
     * already loaded, and a reply under 12 items, or null, ends paging. A failed load only sets
     * LoadFail and stops the spinner; it shows no message.
     */
    private void getData(final int page) {
        ApiService.Creator.get().getDynamicList(type, id, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Dynamic>>())
                .flatMap(new FlatMapTopRes<List<Dynamic>>())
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
                        getBinding().content.setState(dynamics != null && dynamics.size() >= 12 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

}
