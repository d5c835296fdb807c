/*
 * Lists a magazine's comments and posts new ones. getData loads 10 comments at a time through the
 * list's load-more callback, with offset 0 for page 1 and the current item count after that.
 * Tapping a comment stores its id in pid, making the next send a reply. A successful send resets
 * pid, clears the input, puts the list back into Refresh and posts a Notification on RxBus. Every
 * request runs on io, delivers on the main thread and joins mCompositeSubscription.
 */
package com.peldetia.www.top6000.ui.magazine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.base.WAdapter;
import com.peldetia.www.top6000.base.WHolder;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivityMagazineCommentBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailCommentBinding;
import com.peldetia.www.top6000.model.Comment;
import com.peldetia.www.top6000.model.Magazine;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.util.GlideApp;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.view.PagingRecyclerView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All comments of a magazine, 10 at a time; writes a comment, or a reply to the tapped one.
 */
public class MagazineCommentActivity extends WActivity<ActivityMagazineCommentBinding> {
    /**
     * Magazine id from the intent; 0 when the extra is missing.
     */
    private long id;
    /**
     * Starts at 0 and is set by a row tap. It goes back to 0 only after a successful send, and it
     * is sent with every comment.
     */
    private long pid;

    public static void start(Activity context, Magazine magazine) {
        Intent starter = new Intent(context, MagazineCommentActivity.class);
        starter.putExtra("id", magazine.getId());
        context.startActivity(starter);
    }

    private final WAdapter.SimpleAdapter<Comment, ItemMagazineDetailCommentBinding> adapter = new WAdapter.SimpleAdapter<Comment, ItemMagazineDetailCommentBinding>(0, R.layout.item_magazine_detail_comment) {
        @Override
        public void onBindViewHolder(WHolder<Comment, ItemMagazineDetailCommentBinding> holder, int position) {
            Comment comment = getData(position);
            holder.getBinding().setComment(comment);
            // Pending bindings are flushed first, so the direct setText calls below are the last
            // writes to content and target.
            holder.getBinding().executePendingBindings();
            holder.getBinding().content.setText(comment.getContent());
            holder.getBinding().target.setText(comment.getTargetString());
            // The avatar is loaded only when the comment has a user.
            if (comment.getUser() != null)
                GlideApp.with(MagazineCommentActivity.this).load(comment.getUser().getAvatar()).into(holder.getBinding().avatar);
        }
    };

    @Override
    public void getParams(Intent intent) {
        id = intent.getLongExtra("id", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_magazine_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBinding().content.setState(PagingRecyclerView.State.Refresh);
            }
        });
        adapter.setItemClickListener(new WAdapter.OnItemClickListener<Comment, ItemMagazineDetailCommentBinding>() {
            @Override
            public void onItemClick(WHolder<Comment, ItemMagazineDetailCommentBinding> holder) {
                Comment comment = holder.getBinding().getComment();
                // A later tap on another comment replaces the target. Nothing but a successful
                // send clears it.
                pid = comment.getId();
                // The hint names the nick of the comment's user, or is left blank when the comment
                // has no user.
                getBinding().input.setHint("回复 " + (comment.getUser() == null ? "" : comment.getUser().getNick()));
            }
        });
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(new PagingRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // onCreate requests nothing itself; the first page arrives through this callback.
                getData(page);
            }
        });
        getBinding().content.setAdapter(adapter);
        // The activity is the send button's listener, so a send lands in onClick.
        getBinding().send.setOnClickListener(this);
    }

    private void getData(final int page) {
        // Page 1 uses offset 0; later pages use the loaded count. For example, 30 loaded comments
        // give offset 30, size 10.
        mCompositeSubscription.add(ApiService.Creator.get().getMagazineComment(id, page == 1 ? 0 : adapter.getItemCount(), 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Comment>>())
                .flatMap(new FlatMapTopRes<List<Comment>>())
                .subscribe(new Subscriber<List<Comment>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Comment> list) {
                        if (page == 1) adapter.setList(list);
                        else adapter.addItems(list);
                        // A full page of 10 allows more loading; fewer, or a null list, sets
                        // NoMore.
                        getBinding().content.setState(list != null && list.size() >= 10 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless the tapped view is send and UI.noNeedToLogin(this, 100) returns
        // true.
        if (view.getId() != R.id.send || !UI.noNeedToLogin(this, 100)) return;
        // The text is trimmed, so input made only of spaces counts as empty.
        String content = getBinding().input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showError("请输入评论内容");
            return;
        }
        // The reply target pid goes with the content. A value of 0 is sent when no row was tapped.
        mCompositeSubscription.add(ApiService.Creator.get().submitMagazineComment(id, pid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .flatMap(new FlatMapTopRes<Void>())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e == null ? "发生未知错误" : e.getMessage());
                    }

                    @Override
                    public void onNext(Void v) {
                        ToastUtils.showMessage("评论成功");
                        // Resetting pid makes the next send target no comment unless a row is
                        // tapped again.
                        pid = 0;
                        getBinding().input.setText(null);
                        getBinding().input.setHint("说点什么吧");
                        // Reloads the list so that the new comment shows up.
                        getBinding().content.setState(PagingRecyclerView.State.Refresh);
                        // Posts code 7230000 with the magazine id to every RxBus subscriber.
                        RxBus.getDefault().post(new Notification(7230000, id));
                    }
                }));
    }
}
