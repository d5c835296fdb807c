/*
 * Lists the comments on one item and posts new ones or replies, choosing API paths and a
 * notification code from the type extra (1 or 2). start writes type, id and target into the
 * intent, and getParams reads them back. The paging list calls getData through its load-more
 * listener; pull-to-refresh only sets the list to its Refresh state. Tapping a comment makes it
 * the reply target. The keyboard's done action submits the text, puts the returned comment first,
 * sets RESULT_OK and posts a Notification on RxBus.
 */
package com.peldetia.www.top6000.ui.opus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityCommentBinding;
import com.peldetia.www.top6000.databinding.ItemOpusCommentBinding;
import com.peldetia.www.top6000.model.Comment;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.view.CircleMovementMethod;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.RxBus;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentActivity extends WActivity<ActivityCommentBinding> {

    /**
     * id is the item whose comments are listed and commented on; targetId is the comment being
     * replied to, 0 when no target extra was given.
     */
    long id;
    int type;
    long targetId;
    public static final int REQUESTCODE = 1000;

    public static void start(Context context, int type, long id, long target) {
        Intent starter = new Intent(context, CommentActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("id", id);
        starter.putExtra("target", target);
        // Only an Activity can start for a result; any other context starts the screen normally,
        // and no RESULT_OK reaches the caller.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(starter, REQUESTCODE);
        } else {
            context.startActivity(starter);
        }
    }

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
    /**
     * Every row hides its commentAll view and gives the user text view CircleMovementMethod.
     */
    WAdapter<Comment, ItemOpusCommentBinding> adapter = new WAdapter.SimpleAdapter<Comment, ItemOpusCommentBinding>(
            3, R.layout.item_opus_comment) {
        @Override
        protected void initHolder(WHolder<Comment, ItemOpusCommentBinding> holder, int viewType) {
            super.initHolder(holder, viewType);
            holder.getBinding().commentAll.setVisibility(View.GONE);
            holder.getBinding().user.setMovementMethod(CircleMovementMethod.getInstance());
        }
    };
    WAdapter.OnItemClickListener<Comment, ItemOpusCommentBinding> itemClickListener = new WAdapter.OnItemClickListener<Comment, ItemOpusCommentBinding>() {
        @Override
        public void onItemClick(WHolder<Comment, ItemOpusCommentBinding> holder) {
            // The next submission replies to the tapped comment, and the input hint switches to
            // the reply prefix plus that user's nick.
            targetId = holder.getBinding().getData().getId();
            getBinding().hintComment.setHint("回复:" + holder.getBinding().getData().getUser().getNick());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setItemClickListener(itemClickListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
        getBinding().editComment.setOnEditorActionListener(editorActionListener);
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only IME_ACTION_DONE submits; returning false leaves the event unconsumed, so the
            // framework's default done handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE)
                submitComment(v.getText().toString());
            return false;
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void getParams(Intent intent) {
        // Missing extras fall back to 0; a type other than 1 or 2 makes getPath and getSubmitPath
        // return null and getCode return 0.
        id = intent.getLongExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        targetId = intent.getLongExtra("target", 0);
        LogUtils.e(id + " " + targetId);
    }

    private void getData(final int page) {
        resetSubscription();
        // The offset is 0 for page 1 and otherwise the number of rows already shown; for example,
        // after 12 comments page 2 asks from offset 12.
        subscription = ApiService.Creator.get()
                .getCommentList(getPath(), id, page == 1 ? 0 : adapter.getItemCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<Comment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Comment> comments) {
                        // Page 1 replaces the list, and if the target comment passed to start is
                        // among them, the hint shows its author's nick.
                        if (page == 1) {
                            adapter.setList(comments);
                            if (comments != null)
                                for (Comment comment : comments) {
                                    if (targetId == comment.getId()) {
                                        getBinding().hintComment.setHint("回复:" + comment.getUser().getNick());
                                        break;
                                    }
                                }
                        } else adapter.addItems(comments);
                        // A batch of 12 or more means more may follow; a shorter or null batch,
                        // for example 7 comments, marks the list NoMore so paging stops.
                        getBinding().content.setState(comments != null && comments.size() >= 12 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

    private void submitComment(String content) {
        // Without a logged-in user nothing is sent; the dialog offers to open the login screen
        // with request code 100.
        if (User.getCurrent() == null) {
            new AlertDialog.Builder(this)
                    .setMessage("您还没有登陆，是否前去登陆？")
                    .setPositiveButton("登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UI.toLogin(CommentActivity.this, 100);
                        }
                    }).setNegativeButton("取消", null).show();
            return;
        }
        // The loading indicator is shown once the subscriber requests data, and doOnTerminate
        // dismisses it after either success or error.
        subscription = ApiService.Creator.get()
                .submitComment(getSubmitPath(), id, targetId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long requested) {
                        showLoading();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoading();
                    }
                })
                .subscribe(new Subscriber<Comment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to a generic message when the error is null.
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else showError("发生未知错误");
                    }

                    @Override
                    public void onNext(Comment comment) {
                        // RESULT_OK tells a caller that used startActivityForResult that a comment
                        // was added; the notification carries the type's code, this item's id and
                        // the new comment.
                        setResult(RESULT_OK);
                        RxBus.getDefault().post(new Notification(getCode(), id).setExtra(comment));
                        // The new comment is inserted at the top without reloading; targetId is
                        // not reset, so later submissions reply to the same target.
                        adapter.addItem(comment, 0);
                        getBinding().editComment.setText(null);
                    }
                });
    }

    /**
     * Maps type 1 to img_ping and type 2 to friend_ping for listing; any other type gives null.
     */
    private String getPath() {
        String path = null;
        switch (type) {
            case 1:
                path = "img_ping";
                break;
            case 2:
                path = "friend_ping";
                break;
        }
        return path;
    }

    /**
     * Same type mapping as getPath, using the _add endpoints for posting.
     */
    private String getSubmitPath() {
        String path = null;
        switch (type) {
            case 1:
                path = "img_ping_add";
                break;
            case 2:
                path = "friend_ping_add";
                break;
        }
        return path;
    }

    /**
     * Code 220 for type 1 and 420 for type 2, 0 otherwise; it is posted with each new comment.
     */
    private int getCode() {
        int code = 0;
        switch (type) {
            case 1:
                code = 220;
                break;
            case 2:
                code = 420;
                break;
        }
        return code;
    }
}
