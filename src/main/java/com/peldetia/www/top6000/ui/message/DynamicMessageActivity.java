/*
 * Shows a paged list of dynamic messages of one type, which start() passes in as the "type" extra.
 * Pull-to-refresh puts the PagingRecyclerView into its Refresh state, and the recycler's load-more
 * callback drives getData(page). getData requests 10 rows at an offset, then replaces or extends
 * the adapter list and sets the recycler's paging state. Each row is labelled and routed by its
 * genre code. Clearing calls clearDy, which reloads page 1 on success, as does a notification with
 * code 1991; pressing back posts notification 999.
 */
package com.peldetia.www.top6000.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.base.WAdapter;
import com.peldetia.www.top6000.base.WHolder;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivityDynamicMessageBinding;
import com.peldetia.www.top6000.databinding.ListItemDynamicBinding;
import com.peldetia.www.top6000.model.MessageList;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.util.ImageHelper;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.view.PagingRecyclerView;
import com.peldetia.www.top6000.view.emoji.utils.SpanStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.TimeUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @功能:动态消息activity，点赞/收藏/分享/回复/评论
 */

public class DynamicMessageActivity extends WActivity<ActivityDynamicMessageBinding> {

    @Override
    public int layoutId() {
        return R.layout.activity_dynamic_message;
    }

    /**
     * Holds only the latest non-empty batch (or the first page) from onNext, not every row shown.
     * The clear button checks this list.
     */
    List<MessageList> messageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The top padding of getStateHeight() is applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The loading indicator stays up until a list request completes or fails, since both paths
        // call dismissLoading.
        showLoading();
        // Pull-to-refresh does not fetch directly; mOnRefreshListener only changes the recycler's
        // state.
        getBinding().refresh.setOnRefreshListener(mOnRefreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    private String type;


    @Override
    public void getParams(Intent intent) {
        super.getParams(intent);
        Bundle params = intent.getExtras();
        // Expects the extras bundle written by start(). type is sent unchanged with every list
        // request and every clear request.
        type = (String) params.get("type");
    }

    //动态消息列表
    WAdapter<MessageList, ListItemDynamicBinding> adapter = new WAdapter.SimpleAdapter<MessageList, ListItemDynamicBinding>(2, R.layout.list_item_dynamic) {

        @Override
        public void onBindViewHolder(final WHolder<MessageList, ListItemDynamicBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            // Rows with no bound data are left as they are.
            if (holder.getBinding().getData() == null) return;
            //用户头像
            ImageHelper.loadAvatar(DynamicMessageActivity.this, holder.getBinding().ivImg, holder.getBinding().getData().getExtra().getSourceAvatar());
            ImageHelper.loadImage(DynamicMessageActivity.this, holder.getBinding().ivImg2, holder.getBinding().getData().getExtra().getLogo());
            if (holder.getBinding().getData().getExtra().getTime() != null) {
                // The time is read as a count of seconds and multiplied by 1000 before formatDate;
                // for example, "90" becomes 90000 ms.
                holder.getBinding().tvTime.setText(TimeUtils.formatDate(Long.valueOf(holder.getBinding().getData().getExtra().getTime()) * 1000));
            }
            // The codes labelled 评论 or 回复 show the content view, filled with emoji spans from
            // SpanStringUtils. The codes labelled 点赞, 分享 or 收藏 hide it. A genre that matches no
            // case leaves tvGener and the content view as they were. An empty content string
            // leaves the content text unchanged.
            if (holder.getBinding().getData().getExtra().getGenre() != null) {
                switch (holder.getBinding().getData().getExtra().getGenre()) {
                    case "PLYK":
                        holder.getBinding().tvGener.setText("评论了你的影刊");
                        holder.getBinding().content.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(holder.getBinding().getData().getExtra().getContent())) {
                            holder.getBinding().content.setText(SpanStringUtils.getEmotionContent(DynamicMessageActivity.this, holder.getBinding().content, holder.getBinding().getData().getExtra().getContent()));
                        }
                        break;
                    case "HFYK":
                        holder.getBinding().tvGener.setText("回复了你的影刊");
                        holder.getBinding().content.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(holder.getBinding().getData().getExtra().getContent())) {
                            holder.getBinding().content.setText(SpanStringUtils.getEmotionContent(DynamicMessageActivity.this, holder.getBinding().content, holder.getBinding().getData().getExtra().getContent()));
                        }
                        break;
                    case "DZYK":
                        holder.getBinding().tvGener.setText("点赞了你的影刊");
                        holder.getBinding().content.setVisibility(View.GONE);
                        break;
                    case "FXYK":
                        holder.getBinding().tvGener.setText("分享了你的影刊");
                        holder.getBinding().content.setVisibility(View.GONE);
                        break;
                    case "SCYK":
                        holder.getBinding().tvGener.setText("收藏了你的影刊");
                        holder.getBinding().content.setVisibility(View.GONE);
                        break;
                    case "PLZP":
                        holder.getBinding().tvGener.setText("评论了你的作品");
                        holder.getBinding().content.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(holder.getBinding().getData().getExtra().getContent())) {
                            holder.getBinding().content.setText(SpanStringUtils.getEmotionContent(DynamicMessageActivity.this, holder.getBinding().content, holder.getBinding().getData().getExtra().getContent()));

                        }
                        break;
                    case "HFZP":
                        holder.getBinding().tvGener.setText("回复了你的作品");
                        holder.getBinding().content.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(holder.getBinding().getData().getExtra().getContent())) {
                            holder.getBinding().content.setText(SpanStringUtils.getEmotionContent(DynamicMessageActivity.this, holder.getBinding().content, holder.getBinding().getData().getExtra().getContent()));
                        }
                        break;
                    case "DZZP":
                        holder.getBinding().tvGener.setText("点赞了你的作品");
                        holder.getBinding().content.setVisibility(View.GONE);
                        break;
                    case "FXZP":
                        holder.getBinding().tvGener.setText("分享了你的作品");
                        holder.getBinding().content.setVisibility(View.GONE);
                        break;
                    case "SCZP":
                        holder.getBinding().tvGener.setText("收藏了你的作品");
                        holder.getBinding().content.setVisibility(View.GONE);
                        break;
                    case "FXZY":
                        holder.getBinding().tvGener.setText("分享了你的主页");
                        holder.getBinding().content.setVisibility(View.GONE);
                        break;
                }
            }
            // The avatar and the name both open the user centre of getSourceId(). The listeners
            // read the holder's data when clicked, so they follow whatever item the holder is
            // bound to at that moment.
            holder.getBinding().ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UI.toUserCenter(DynamicMessageActivity.this, Long.valueOf(holder.getBinding().getData().getExtra().getSourceId()));
                }
            });
            holder.getBinding().tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UI.toUserCenter(DynamicMessageActivity.this, Long.valueOf(holder.getBinding().getData().getExtra().getSourceId()));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getBinding().getData().getExtra().getGenre() == null) return;
                    // The five codes labelled 影刊 open the magazine detail by getaId(), and the
                    // five labelled 作品 open the opus detail by getaId(). FXZY opens the user
                    // centre of getUserId(), not the source user. Any other genre does nothing.
                    switch (holder.getBinding().getData().getExtra().getGenre()) {
                        case "DZYK":
                        case "PLYK":
                        case "HFYK":
                        case "FXYK":
                        case "SCYK":
                            UI.toMagazineDetail(DynamicMessageActivity.this, Long.valueOf(holder.getBinding().getData().getExtra().getaId()));
                            break;
                        case "PLZP":
                        case "HFZP":
                        case "DZZP":
                        case "FXZP":
                        case "SCZP":
                            UI.toOpusDetail(DynamicMessageActivity.this, Long.valueOf(holder.getBinding().getData().getExtra().getaId()));
                            break;
                        case "FXZY":
                            UI.toUserCenter(DynamicMessageActivity.this, Long.valueOf(holder.getBinding().getData().getExtra().getUserId()));
                            break;
                    }
                }
            });
        }
    };
    OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Moves the recycler into its Refresh state; the refresh indicator is ended by
            // finishRefresh in getData's onNext or onError.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            // The page number supplied by PagingRecyclerView is passed straight to getData.
            getData(page);
        }
    };

    /**
     * Page 1 is requested at offset 0 and replaces the adapter list. Later pages use the adapter's
     * current item count as the offset and are appended; for example, after 20 rows, page 3 asks
     * for offset 20. Responses go through FlatMapResponse and then FlatMapTopRes before the
     * subscriber runs on the main thread.
     */
    private void getData(final int page) {
        Subscription subscribe = ApiService.Creator.get()
                .DyList(
                        type,
                        (page == 1 ? 0 : adapter.getItemCount()),
                        10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<MessageList>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // A failure marks the recycler LoadFail and ends pull-to-refresh as
                        // unsuccessful, leaving the rows already shown in place.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.finishRefresh(false);
                    }

                    @Override
                    public void onNext(List<MessageList> lists) {
                        // Replaces the list rather than appending. An empty later page keeps the
                        // previous batch.
                        if (page == 1 || (lists != null && lists.size() > 0)) messageList = lists;
                        // By now messageList holds the first page even when it is empty or null,
                        // so the clear button reports nothing to clear. An empty or null first
                        // page also swaps the list for the empty view, and any other first page
                        // swaps them back.
                        if (page == 1) {//第一页
                            if (lists == null || lists.size() == 0) {
                                getBinding().empty.setVisibility(View.VISIBLE);
                                getBinding().content.setVisibility(View.GONE);
                            } else {
                                getBinding().content.setVisibility(View.VISIBLE);
                                getBinding().empty.setVisibility(View.GONE);
                            }
                            adapter.setList(lists);
                        } else {
                            adapter.addItems(lists);
                        }
                        // A batch of 10 or more rows leaves further pages open. Fewer rows, such
                        // as 7, or a null batch sets NoMore.
                        getBinding().content.setState(lists != null && lists.size() >= 10 ? PagingRecyclerView.State.LoadSuccess : PagingRecyclerView.State.NoMore);
                        getBinding().refresh.finishRefresh(true);
                    }
                });
        // Registered with mCompositeSubscription together with the activity's other requests.
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by their tag string. Only the "clear" tag is handled, and untagged
        // views are ignored.
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "clear":
                    // Checks messageList rather than the adapter, so the result depends on the
                    // last batch that onNext kept.
                    if (messageList != null && messageList.size() > 0) {
                        clearDy();
                    } else {
                        ToastUtils.showError("消息已为空,无需清空");
                    }
                    break;
            }
        }
    }

    /**
     * @功能: 清空动态消息
     */
    private void clearDy() {
        // Only FlatMapResponse is applied here, so the subscriber receives the TopResponse itself
        // and checks its code.
        Subscription subscribe = ApiService.Creator.get()
                .clearDy(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .subscribe(new Subscriber<TopResponse<Void>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed clear calls showError with a null message.
                        ToastUtils.showError(null);
                    }

                    @Override
                    public void onNext(TopResponse<Void> res) {
                        // Only code 200 shows the returned info text and reloads page 1; any other
                        // code is dropped without feedback.
                        if (res.getCode() == 200) {
                            ToastUtils.showMessage(res.getInfo());
                            getData(1);
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Writes the "type" extra that getParams reads back.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, DynamicMessageActivity.class);

        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the base back handling, carrying code 999 and value 999L for other
        // subscribers.
        RxBus.getDefault().post(new Notification(999, 999L));
    }

    @Override
    public void call(Notification notification) {
        // The base handler runs first; code 1991 then reloads the list from page 1.
        super.call(notification);
        if (notification.getCode() == 1991) {
            getData(1);
        }
    }
}
