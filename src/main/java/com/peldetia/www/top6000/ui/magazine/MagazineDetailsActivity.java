/*
 * Shows one electronic magazine, fetched by the id in the launching intent, as a single vertical
 * RecyclerView: a head row, one row per paragraph, a comment title row with tags and likers, up to
 * four comment rows, a more row and an optional row of recommended magazines. Loading is chained.
 * getMagazineDetails stores mMagazine, then getRecommendMagazine runs calculateIndex, which fills
 * the shared position fields and size that the adapter reads, and only then attaches the adapter
 * and starts background music. RxBus notifications handled in call either patch the cached
 * magazine or reload it. Lifecycle callbacks pause, resume and release the player, and onResume
 * marks the opening message as read.
 */
package com.peldetia.www.top6000.ui.magazine;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.base.WAdapter;
import com.peldetia.www.top6000.base.WHolder;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivityMagazineDetailsBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailCommentBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailCommentMoreBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailCommentTitleBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailHeadBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailParagraphBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailRecommendBinding;
import com.peldetia.www.top6000.databinding.ItemMagazineDetailRecommendItemBinding;
import com.peldetia.www.top6000.databinding.ItemOpusDetailPraiseBinding;
import com.peldetia.www.top6000.databinding.ItemViewStubBinding;
import com.peldetia.www.top6000.model.Comment;
import com.peldetia.www.top6000.model.Magazine;
import com.peldetia.www.top6000.model.Paragraph;
import com.peldetia.www.top6000.model.Praise;
import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.util.GlideApp;
import com.peldetia.www.top6000.util.ImageHelper;
import org.wb.frame.util.ToastUtils;
import com.peldetia.www.top6000.util.TopGlideUrl;
import org.wb.frame.util.Utils;
import com.peldetia.www.top6000.view.emoji.utils.SpanStringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.MediaPlayer.IPlayerListener;
import org.wb.frame.MediaPlayer.MediaPlayUtil;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.view.BottomSheet.BottomSheet;
import org.wb.frame.view.BottomSheet.BottomSheetListener;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电子杂志详情
 */

public class MagazineDetailsActivity extends WActivity<ActivityMagazineDetailsBinding> implements View.OnClickListener {
    /**
     * View type codes returned by getMagazineItemViewType; they also key the RecycledViewPool
     * limits set in onCreate, so each code needs a distinct value.
     */
    public static final int HEAD = 1;//头部
    public static final int PARAGRAPH = 2;
    public static final int COMMENT_TITLE = 3;
    public static final int COMMENT = 4;
    public static final int COMMENT_MORE = 5;
    public static final int RECOMMEND = 6;

    /**
     * Number of liker avatars shown before PraiseAdapter adds its trailing more item.
     */
    private static final int MAX_PRAISE_COUNT = 6;
    /**
     * calculateIndex gives comments at most this many rows; the rest are reached through the more
     * row.
     */
    private static final int MAX_VISABLE_COMMENTS_SIZE = 4;//默认可见的评论个数
    /**
     * Read from the "id" extra; it is sent to the detail request and used to drop this magazine
     * from the recommendations.
     */
    private long id;//跳转页面的id
    /**
     * Read from the "nId" extra, which start never sets, so it stays 0 unless another launcher
     * supplies it. A non-zero value enables read marking in onResume and a plain finish in
     * onBackPressed.
     */
    private long nId;
    /**
     * Compared against fixed codes in onResume to choose between setRead and setSysRead.
     */
    private String genre;//跳转的页面类型 先存放 用以事后阅读点的统计
    private Magazine mMagazine;
    /**
     * Filled in getRecommendMagazine and handed as a whole to the nested RecommendAdapter when the
     * recommend row binds.
     */
    private List<Magazine> list_recommend;//推荐列表
    /**
     * Created lazily in play and set back to null by releasePlayer, so every use checks it for
     * null first.
     */
    private MediaPlayUtil mediaPlayUtil = null;
    /**
     * Rotation for the floating music button, built once in play or onPlay and dropped in
     * releasePlayer.
     */
    private Animation rotate;
    /**
     * Read once in onCreate; paragraph pictures take this width, with their height derived from
     * the aspect ratio.
     */
    private int screenWidth;

    /**
     * Adapter positions written by calculateIndex. With no comments, start and end stay 0, which
     * never matches a comment row because getMagazineItemViewType tests HEAD at position 0 first.
     */
    private int mIndexStartComment;
    private int mIndexEndComment;
    private int mIndexCommentTitle;
    private int mIndexEndParagraph;
    private int mIndexCommentMore;
    private static final int mIndexHead = 0;//头部// 位置只有一个位置
    /**
     * Item count for the main adapter: calculateIndex sets it to the more row position plus one,
     * and getRecommendMagazine adds one when recommendations remain.
     */
    private int size; //总条目数

    @Override
    public int layoutId() {
        return R.layout.activity_magazine_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the bar gets a top padding of getStateHeight() so its content starts
        // below that height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        showLoading();
        screenWidth = Utils.getScreenWidth();
        getBinding().content.setHasBottom(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Detached children go back to the shared pool instead of being dropped, which the
        // per-type limits below rely on.
        layoutManager.setRecycleChildrenOnDetach(true);
        getBinding().content.setLayoutManager(layoutManager);
        // Pool caps per view type. Paragraphs and recommendations get larger pools because many
        // can scroll past, while head, title and more appear once each. Comments get 4, matching
        // MAX_VISABLE_COMMENTS_SIZE.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(HEAD, 1);
        viewPool.setMaxRecycledViews(PARAGRAPH, 30);
        viewPool.setMaxRecycledViews(COMMENT_TITLE, 1);
        viewPool.setMaxRecycledViews(COMMENT, 4);
        viewPool.setMaxRecycledViews(COMMENT_MORE, 1);
        viewPool.setMaxRecycledViews(RECOMMEND, 20);
        getBinding().content.setRecycledViewPool(viewPool);
        // Toolbar like button. When no user is logged in, no magazine is loaded, or the author is
        // the current user, the button is reset to not liked before Magazine.praise is asked to
        // handle the click.
        getBinding().iconPraise.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (User.getCurrent() == null
                        || mMagazine == null || mMagazine.getUser().getId() == User.getCurrent().getId()) {
                    likeButton.setLiked(false);
                }
                // The reset above happens before this return, so a tap made before loading
                // finishes does not leave the button liked.
                if (mMagazine == null) return;
                Subscription subscription = mMagazine.praise(likeButton);
                // A null subscription from praise is not added to the composite.
                if (subscription != null) {
                    mCompositeSubscription.add(subscription);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                Subscription subscription = mMagazine.praise(likeButton);
                if (subscription != null) {
                    mCompositeSubscription.add(subscription);
                }
            }
        });
        // All of these views route to onClick below. Settings and both share views open the share
        // sheet, both comment views open the comment screen, and the bar scrolls the list to the
        // top.
        getBinding().settings.setOnClickListener(this);
        getBinding().bar.setOnClickListener(this);
        getBinding().layoutComment.setOnClickListener(this);
        getBinding().iconComment.setOnClickListener(this);
        getBinding().layoutShare.setOnClickListener(this);
        getBinding().iconShare.setOnClickListener(this);
        getMagazineDetails();
    }

    /**
     * 获取电子杂志详情
     */
    private void getMagazineDetails() {
        // Fetches the magazine on the io scheduler and delivers it on the main thread; the two
        // flatMaps unwrap the response envelopes so onNext receives the Magazine itself. It is
        // called again after a comment is deleted and on several notifications, to refresh the
        // page.
        Subscription subscription = ApiService.Creator.get()
                .getMagazineDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Magazine>>())
                .flatMap(new FlatMapTopRes<Magazine>())
                .subscribe(new Subscriber<Magazine>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load shows the error message, or a null one, and closes the
                        // screen, because the adapter is never attached without mMagazine.
                        if (e != null) {
                            e.printStackTrace();
                            ToastUtils.showError(e.getMessage());
                        } else {
                            ToastUtils.showError(null);
                        }
                        finish();
                    }

                    @Override
                    public void onNext(Magazine magazine) {
                        mMagazine = magazine;
                        // Bumps the browse count locally before binding, so a server count of 41
                        // displays as 42.
                        mMagazine.setBrowseCount(mMagazine.getBrowseCount() + 1);
                        getBinding().setData(mMagazine);
                        ImageHelper.loadAvatar(MagazineDetailsActivity.this, getBinding().avatarTitle, mMagazine.getUser());
                        getBinding().nickTitle.setText(mMagazine.getUser().getNick());
                        // setFollowState reads mMagazine, so it must run after the assignment
                        // above.
                        setFollowState(getBinding().follow);
                        // Recommendations are requested only after the detail arrives, because
                        // their subscriber calls calculateIndex on mMagazine and attaches the
                        // adapter.
                        getRecommendMagazine();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void getRecommendMagazine() {
        // Requests recommendations with arguments 1 and 4. Both outcomes recompute the indices and
        // show the list, so a failed request still shows the magazine, just without a recommend
        // row.
        Subscription subscription = ApiService.Creator.get()
                .getRecommendMagazine(1, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<List<Magazine>>>())
                .flatMap(new FlatMapTopRes<List<Magazine>>())
                .subscribe(new Subscriber<List<Magazine>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError both dismiss the loading indicator shown in
                        // onCreate.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // calculateIndex resets size without the recommend row, so on error that
                        // row is dropped even if an earlier load had it.
                        calculateIndex(mMagazine);
                        // The first load attaches the adapter and starts music; later reloads only
                        // notify, so play is not called again.
                        if (getBinding().content.getAdapter() == null) {
                            getBinding().content.setAdapter(adapter);
                            play(mMagazine.getMusic());

                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNext(List<Magazine> list) {
                        // calculateIndex must run before size is incremented, because it
                        // overwrites size.
                        calculateIndex(mMagazine);
                        if (list != null) {
                            // Drops the magazine currently shown so it is not recommended to
                            // itself; for example, ids 7, 9 and 12 with id 9 become 7 and 12.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == id) {
                                    list.remove(i);
                                }
                            }
                            list_recommend = list;
                            // The recommend row counts once, however many items remain, because it
                            // hosts its own horizontal list.
                            if (!list_recommend.isEmpty()) {
                                size++;
                            }
                        }
                        if (getBinding().content.getAdapter() == null) {
                            getBinding().content.setAdapter(adapter);
                            play(mMagazine.getMusic());
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * 长按评论：自己的评论可删除，他人的评论可举报
     */
    private void removeMagaPin(WHolder<Magazine, ItemViewStubBinding> holder, ItemMagazineDetailCommentBinding viewDataBinding,
                               Comment comment) {
        // The listener is replaced on every bind, so a recycled holder acts on the comment bound
        // to it last; the commenter check reads the binding's current comment.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (User.getCurrent() != null) {
                    if (User.getCurrent().getId() == viewDataBinding.getComment().getUser().getId()) {
                        EasyPopup popup = new EasyPopup(MagazineDetailsActivity.this)
                                .setContentView(R.layout.ping_layout)
                                //是否允许点击PopupWindow之外的地方消失
                                .setFocusAndOutsideEnable(true)
                                .setBackgroundDimEnable(false)
                                .createPopup();


                        TextView textView = (TextView) popup.getView(R.id.tv_delete);
                        textView.setText("删除");
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_delete_ping);
                        // setCompoundDrawables needs explicit bounds, so the icon gets its minimum
                        // size before being placed to the left of the text.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        View linearLayout = popup.getView(R.id.layout);
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the comment id and the magazine id as strings, in that
                                // order.
                                removePing(String.valueOf(viewDataBinding.getComment().getId()),
                                        String.valueOf(mMagazine.getId()));
                                popup.dismiss();
                            }
                        });
                        popup.showAtAnchorView(holder.itemView, 1, 0, 0, 0);

                    } else {
                        EasyPopup popup = new EasyPopup(MagazineDetailsActivity.this)
                                .setContentView(R.layout.ping_layout)
                                //是否允许点击PopupWindow之外的地方消失
                                .setFocusAndOutsideEnable(true)
                                .setBackgroundDimEnable(false)
                                .createPopup();

                        TextView textView = (TextView) popup.getView(R.id.tv_delete);
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_jubao);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        textView.setText("举报");
                        View linearLayout = popup.getView(R.id.layout);
                        linearLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openReportDialog(comment.getId());
                                popup.dismiss();
                            }
                        });
                        popup.showAtAnchorView(holder.itemView, 1, 0, 0, 0);
                    }
                }
                // Returning false leaves the long press unconsumed, as Android defines for this
                // callback.
                return false;
            }
        });

    }

    /**
     * 删除评论接口
     */
    private void removePing(String userId, String cpId) {
        Subscription subscription = ApiService.Creator.get()
                .deleteMagaPin(userId, cpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .subscribe(new Subscriber<TopResponse<Void>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TopResponse<Void> voidTopResponse) {
                        if (voidTopResponse.getCode() == 200) {
                            ToastUtils.showMessage("删除评论成功");
                            getMagazineDetails();
                            RxBus.getDefault().post(new Notification(1919,voidTopResponse.getCode()));
                        } else {
                            ToastUtils.showWarning(voidTopResponse.getInfo());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void call(Notification notification) {
        if (notification.getCode() == 120 || notification.getCode() == 121 || notification.getCode() == 122) {
            if (notification.getId() == mMagazine.getUser().getId()) {
                switch (notification.getCode()) {

                    case 120:
                        mMagazine.getUser().getExtra().put("follow", "1");
                        break;
                    case 121:
                        mMagazine.getUser().getExtra().put("follow", "0");
                        break;
                    case 122:
                        mMagazine.getUser().getExtra().put("follow", "2");
                        break;
                    default:
                        break;
                }
                setFollowState(getBinding().follow);
            }
        }

        // Code 250 for this magazine marks it liked, raises likeCount by one and puts the current
        // user's praise entry first, so the avatar strip shows it at the front. Only the comment
        // title row is redrawn, through the "praise" payload.
        if (notification.getCode() == 250 && notification.getId() == mMagazine.getId()) {
            getBinding().iconPraise.setLiked(true);
            mMagazine.setIsLike(1);
            mMagazine.setLikeCount(mMagazine.getLikeCount() + 1);
            getBinding().setData(mMagazine);
            if (mMagazine.getPraise() != null) {
                mMagazine.getPraise().add(0, new Praise(String.valueOf(User.getCurrent().getId()),
                        String.valueOf(User.getCurrent().getAvatar())));
            } else {
                List<Praise> list_temp = new ArrayList<>();
                list_temp.add(new Praise(String.valueOf(User.getCurrent().getId()),
                        String.valueOf(User.getCurrent().getAvatar())));
                mMagazine.setPraise(list_temp);
            }
            adapter.notifyItemChanged(mIndexCommentTitle, "praise");

        }
        // Code 251 reverses 250: the magazine is marked unliked, the count drops by one, and the
        // current user's entries are removed by matching the id string.
        if (notification.getCode() == 251 && notification.getId() == mMagazine.getId()) {
            getBinding().iconPraise.setLiked(false);
            mMagazine.setIsLike(0);
            mMagazine.setLikeCount(mMagazine.getLikeCount() - 1);
            getBinding().setData(mMagazine);
            for (int i = 0; i < mMagazine.getPraise().size(); i++) {
                if (String.valueOf(User.getCurrent().getId()).equals(mMagazine.getPraise().get(i).getId())) {
                    mMagazine.getPraise().remove(i);
                }
            }
            adapter.notifyItemChanged(mIndexCommentTitle, "praise");
        }
        if ((notification.getCode() == 310 || notification.getCode() == 311) && notification.getId() == mMagazine.getId()) {
            // 310 sets the collect flag to 1 and 311 sets it to 0.
            mMagazine.setIsCollect(notification.getCode() == 310 ? 1 : 0);
        }
        // 510 for this magazine closes the screen.
        if (notification.getCode() == 510 && notification.getId() == mMagazine.getId()) {
            finish();
        }

        // These codes trigger a full reload, which also refetches recommendations and recomputes
        // the indices.
        if (notification.getCode() == 1919) {
            getMagazineDetails();
        }
        if (notification.getCode() == 7230000) {
            getMagazineDetails();

        }

        if (notification.getCode() == 102410) {
            getMagazineDetails();

        }
    }

    /**
     * Lays out adapter positions from the magazine: head at 0, paragraphs at 1 to n, then the
     * title, comments and more row, with size one past more. For example, 3 paragraphs and 6
     * comments give endParagraph 3, title 4, comments 5 to 8 (capped at four), more 9 and size 10.
     * With 3 paragraphs and no comments: title 4, more 5, comment start and end left at 0, size 6.
     * Null or empty paragraphs leave endParagraph at 0, so the title sits at 1.
     */
    private void calculateIndex(Magazine magazine) {
        // All indices are reset first, so a reload with fewer comments does not keep stale
        // positions.
        mIndexEndParagraph = 0;
        mIndexCommentTitle = 0;
        mIndexStartComment = 0;
        mIndexEndComment = 0;
        mIndexCommentMore = 0;
        if (magazine.getParagraph() != null && magazine.getParagraph().size() != 0) {
            mIndexEndParagraph = magazine.getParagraph().size();//不包含标题的段落。条数＝段落
        }
        mIndexCommentTitle = mIndexEndParagraph + 1;//评论title
        if (magazine.getComment() != null && magazine.getComment().size() != 0) {
            mIndexStartComment = mIndexCommentTitle + 1;
            if (magazine.getComment().size() > MAX_VISABLE_COMMENTS_SIZE) {
                mIndexEndComment = mIndexStartComment + MAX_VISABLE_COMMENTS_SIZE - 1;
            } else {
                mIndexEndComment = mIndexStartComment + magazine.getComment().size() - 1;
            }
            mIndexCommentMore = mIndexEndComment + 1;
        } else {
            mIndexCommentMore = mIndexCommentTitle + 1;
        }
        size = mIndexCommentMore + 1;
    }

    /**
     * 获取指定位置的评论数据
     */
    private Comment getCommentByPosition(int layoutPosition) {
        if (mMagazine != null && mMagazine.getComment() != null) {
            return mMagazine.getComment().get(layoutPosition - mIndexStartComment);
        }
        return null;
    }

    /**
     * 获取指定位置的段落
     */
    private Paragraph getParagraphByPosition(int layoutPosition) {
        return mMagazine.getParagraph().get(layoutPosition - 1);
    }

    /**
     * Tests the ranges from calculateIndex in order. HEAD is checked first, which keeps position 0
     * from matching the zeroed comment range when there are no comments. Anything past the more
     * row is RECOMMEND, so with size from calculateIndex every position gets a non-zero type.
     */
    private int getMagazineItemViewType(int pos) {
        return pos == mIndexHead ? HEAD : pos > mIndexHead && pos <= mIndexEndParagraph ? PARAGRAPH :
                pos == mIndexCommentTitle ? COMMENT_TITLE : pos >= mIndexStartComment && pos <= mIndexEndComment ? COMMENT
                        : pos == mIndexCommentMore ? COMMENT_MORE : pos >= mIndexCommentMore ? RECOMMEND : 0;

    }

    /**
     * Main list adapter. Every row uses the same item_view_stub shell; initHolder inflates the
     * layout for the row's view type into the stub once per holder, and binding dispatches on the
     * class of the inflated binding rather than on position.
     */
    WAdapter.SimpleAdapter<Magazine, ItemViewStubBinding> adapter = new WAdapter.SimpleAdapter<Magazine, ItemViewStubBinding>
            (0, R.layout.item_view_stub) {
        @Override
        public int getItemViewType(int position) {
            return getMagazineItemViewType(position);
        }

        // size comes from calculateIndex plus the optional recommend row, not from the adapter's
        // own list.
        @Override
        public int getItemCount() {
            return size;
        }

        @Override
        protected void initHolder(final WHolder<Magazine, ItemViewStubBinding> holder, int viewType) {
            super.initHolder(holder, viewType);
            int res = 0;
            switch (viewType) {
                case HEAD:
                    res = R.layout.item_magazine_detail_head;
                    break;
                case PARAGRAPH:
                    res = R.layout.item_magazine_detail_paragraph;
                    break;
                case COMMENT_TITLE:
                    res = R.layout.item_magazine_detail_comment_title;
                    break;
                case COMMENT:
                    res = R.layout.item_magazine_detail_comment;
                    break;
                case COMMENT_MORE:
                    res = R.layout.item_magazine_detail_comment_more;
                    break;
                case RECOMMEND:
                    res = R.layout.item_magazine_detail_recommend;
                    break;
            }
            // Each holder is inflated for exactly one type, so it can only be rebound to rows of
            // that type; this is why the recycled pool is keyed by these view types.
            holder.getBinding().content.getViewStub().setLayoutResource(res);
            holder.getBinding().content.getViewStub().inflate();
            ViewDataBinding bindingContent = holder.getBinding().content.getBinding();
            // Only views registered through setClick reach the click listener below: the praise
            // area on the title row and the more area on the more row. The recommend row gets its
            // horizontal list and adapter here, once per holder.
            if (bindingContent instanceof ItemMagazineDetailCommentTitleBinding) {
                ItemMagazineDetailCommentTitleBinding binding = (ItemMagazineDetailCommentTitleBinding) bindingContent;
                holder.setClick(binding.layoutPraise);
            } else if (bindingContent instanceof ItemMagazineDetailCommentMoreBinding) {
                ItemMagazineDetailCommentMoreBinding binding = (ItemMagazineDetailCommentMoreBinding) bindingContent;
                holder.setClick(binding.layoutMore);
            } else if (bindingContent instanceof ItemMagazineDetailRecommendBinding) {
                ItemMagazineDetailRecommendBinding binding = (ItemMagazineDetailRecommendBinding) bindingContent;
                binding.content.setLayoutManager(new LinearLayoutManager(MagazineDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                binding.content.setAdapter(new RecommendAdapter());
            }

            // Routes registered clicks by view id. Author views open the author's user center, the
            // praise area calls toPraise, and the more area opens MagazineCommentActivity with the
            // whole magazine.
            holder.setClickListener(new WHolder.OnClickListener<Magazine, ItemViewStubBinding>() {
                @Override
                public void onClick(WHolder holder, View v) {
                    switch (v.getId()) {
                        case R.id.avatar:
                        case R.id.nick:
                        case R.id.tags:
                        case R.id.level:
                            UI.toUserCenter(MagazineDetailsActivity.this, mMagazine.getUser().getId());
                            break;
                        case R.id.layout_praise:
                            mMagazine.toPraise(MagazineDetailsActivity.this);
                            break;

                        case R.id.layout_more:
                            MagazineCommentActivity.start(MagazineDetailsActivity.this, mMagazine);
                            break;

                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(WHolder<Magazine, ItemViewStubBinding> holder, int position) {
            final ViewDataBinding viewDataBinding = holder.getBinding().content.getBinding();
            if (viewDataBinding instanceof ItemMagazineDetailHeadBinding) {
                ((ItemMagazineDetailHeadBinding) viewDataBinding).setData(mMagazine);
            } else if (viewDataBinding instanceof ItemMagazineDetailParagraphBinding) {

                Paragraph paragraph = getParagraphByPosition(position);
                if (paragraph != null) {
                    final ItemMagazineDetailParagraphBinding binding = (ItemMagazineDetailParagraphBinding) viewDataBinding;
                    binding.setData(paragraph);

                    // Default aspect ratio for a picture without a usable size. For example, a
                    // 1080x720 picture gives 1.5, so on a 1080-pixel screen the cover is 720 tall;
                    // without dimensions the height is 1080 / 1.67, about 646.
                    double scale = 1.67;
                    if (paragraph.getPicture() != null) {
                        binding.cover.setVisibility(View.VISIBLE);
                        if (paragraph.getPicture().getWidth() != 0 && paragraph.getPicture().getHeight() != 0)
                            scale = paragraph.getPicture().getWidth() * 1.0 / paragraph.getPicture().getHeight();
                        binding.cover.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / scale)));
                        String url = paragraph.getPicture().getUrl();
                        // Falls back to the small URL when the main one is null or empty.
                        if (url == null || TextUtils.isEmpty(url)) {
                            url = paragraph.getPicture().getUrl_small();
                        }
                        // Requests a bitmap at 0.9 size in RGB_565 to reduce memory, with the
                        // default magazine image used as placeholder and on error.
                        GlideApp.with(MagazineDetailsActivity.this)
                                .asBitmap()
                                .load(new TopGlideUrl(url))
                                .sizeMultiplier(0.9f)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .placeholder(R.mipmap.bg_default_magazine)
                                .error(R.mipmap.bg_default_magazine)
                                .into(new BitmapImageViewTarget(binding.cover) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        // Once loaded, the height is recomputed from the real
                                        // bitmap ratio, replacing the estimate based on the
                                        // reported dimensions.
                                        double scale = bitmap.getWidth() * 1.0 / bitmap.getHeight();
                                        binding.cover.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / scale)));
                                        binding.cover.setImageBitmap(bitmap);
                                    }
                                });
                    } else {
                        binding.cover.setVisibility(View.GONE);
                    }
                }

            } else if (viewDataBinding instanceof ItemMagazineDetailCommentTitleBinding) {
                ItemMagazineDetailCommentTitleBinding binding = (ItemMagazineDetailCommentTitleBinding) viewDataBinding;
                binding.setData(mMagazine);
                // Tags and their heading are hidden together when the magazine has no tag list.
                if (mMagazine.getTags() != null) {
                    binding.tags.setAdapter(new MagaZineTagAdapter(mMagazine.getTags()));
                    binding.titleTag.setVisibility(View.VISIBLE);
                    binding.tags.setVisibility(View.VISIBLE);
                } else {
                    binding.titleTag.setVisibility(View.GONE);
                    binding.tags.setVisibility(View.GONE);
                }
                // Mirrors the toolbar like button: without a user, or on one's own magazine, the
                // button is reset before praise is called. A new listener is set on every full
                // bind.
                binding.praiseIcon.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        if (User.getCurrent() == null || mMagazine.getUser().getId() == User.getCurrent().getId()) {
                            likeButton.setLiked(false);
                        }
                        Subscription s = mMagazine.praise(likeButton);
                        if (s != null) {
                            mCompositeSubscription.add(s);
                        }
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        Subscription s = mMagazine.praise(likeButton);
                        if (s != null) {
                            mCompositeSubscription.add(s);
                        }
                    }
                });
                // A fresh PraiseAdapter is created on each full bind and given likeCount, so it
                // can decide whether to append a more item.
                binding.contentPraise.setLayoutManager(new LinearLayoutManager(MagazineDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                PraiseAdapter praiseAdapter = new PraiseAdapter();
                praiseAdapter.setCount(mMagazine.getLikeCount());
                binding.contentPraise.setAdapter(praiseAdapter);
                if (mMagazine.getPraise() != null && !mMagazine.getPraise().isEmpty()) {
                    praiseAdapter.setList(mMagazine.getPraise());
                    binding.contentPraise.setVisibility(View.VISIBLE);
                } else {
                    binding.contentPraise.setVisibility(View.GONE);
                }
            } else if (viewDataBinding instanceof ItemMagazineDetailCommentBinding) {
                // Comment rows get the avatar, emoji-rendered content and target text, and the
                // long-press menu.
                final Comment comment = getCommentByPosition(position);
                if (comment != null) {
                    final ItemMagazineDetailCommentBinding binding = (ItemMagazineDetailCommentBinding) viewDataBinding;
                    binding.setComment(comment);
                    ImageHelper.loadAvatar(MagazineDetailsActivity.this, binding.avatar, comment.getUser());
                    binding.content.setText(SpanStringUtils.getEmotionContent(
                            MagazineDetailsActivity.this, binding.content, comment.getContent()));
                    binding.target.setText(SpanStringUtils.getEmotionContent(
                            MagazineDetailsActivity.this, binding.target, comment.getTargetString()));
                    removeMagaPin(holder, binding, comment);
                }
            } else if (viewDataBinding instanceof ItemMagazineDetailCommentMoreBinding) {
                ItemMagazineDetailCommentMoreBinding binding = (ItemMagazineDetailCommentMoreBinding) viewDataBinding;
                // The more link is visible only with more than four comments, even though the row
                // itself is always part of the list.
                if (mMagazine.getComment() != null && mMagazine.getComment().size() > MAX_VISABLE_COMMENTS_SIZE) {
                    binding.moreComment.setVisibility(View.VISIBLE);
                } else {
                    binding.moreComment.setVisibility(View.GONE);
                }

            } else if (viewDataBinding instanceof ItemMagazineDetailRecommendBinding) {
                ItemMagazineDetailRecommendBinding binding = (ItemMagazineDetailRecommendBinding) viewDataBinding;
                // Reuses the adapter created in initHolder and gives it the current
                // list_recommend.
                RecommendAdapter adapter = (RecommendAdapter) binding.content.getAdapter();
                adapter.setList(list_recommend);
            }

        }

        @Override
        public void onViewRecycled(final WHolder<Magazine, ItemViewStubBinding> holder) {
            if (holder.getBinding() instanceof ItemViewStubBinding) {
                if (!isFinishing()) {
                    final ViewDataBinding viewDataBinding = holder.getBinding().content.getBinding();
                    if ((viewDataBinding instanceof ItemMagazineDetailParagraphBinding)) {
                        GlideApp.with(MagazineDetailsActivity.this).clear(((ItemMagazineDetailParagraphBinding) viewDataBinding).cover);

                    }
                    if ((viewDataBinding instanceof ItemMagazineDetailCommentBinding)) {
                        GlideApp.with(MagazineDetailsActivity.this).clear(((ItemMagazineDetailCommentBinding) viewDataBinding).avatar);
                    }

                }
            }
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(WHolder<Magazine, ItemViewStubBinding> holder, int position, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                ViewDataBinding binding = holder.getBinding().content.getBinding();
                if (binding != null) {
                    // The ClassCastException catch covers the casts of contentPraise's adapter to
                    // PraiseAdapter.
                    try {
                        for (int i = 0; i < payloads.size(); i++) {
                            switch (payloads.get(i).toString()) {
                                case "praise":
                                    if (binding instanceof ItemMagazineDetailCommentTitleBinding) {
                                        ((ItemMagazineDetailCommentTitleBinding) binding).praiseIcon.setLiked(mMagazine.getIsLike() == 1);
                                        ((ItemMagazineDetailCommentTitleBinding) binding).countPraise.setText(mMagazine.getAllLikeCount());
                                        if (mMagazine.getPraise() != null && !mMagazine.getPraise().isEmpty()) {
                                            ((PraiseAdapter) ((ItemMagazineDetailCommentTitleBinding) binding).contentPraise.getAdapter()).setCount(mMagazine.getLikeCount());
                                            ((PraiseAdapter) ((ItemMagazineDetailCommentTitleBinding) binding).contentPraise.getAdapter()).setList(mMagazine.getPraise());
                                            ((ItemMagazineDetailCommentTitleBinding) binding).contentPraise.setVisibility(View.VISIBLE);
                                        } else {
                                            ((ItemMagazineDetailCommentTitleBinding) binding).contentPraise.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Horizontal strip of liker avatars for the title row. count holds the magazine's likeCount
     * and, together with MAX_PRAISE_COUNT, decides whether a seventh more item follows six
     * avatars.
     */
    public class PraiseAdapter extends WAdapter.SimpleAdapter<Praise, ItemOpusDetailPraiseBinding> {
        private int count;

        PraiseAdapter() {
            super(2, R.layout.item_opus_detail_praise);
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        protected void initHolder(WHolder<Praise, ItemOpusDetailPraiseBinding> holder, int viewType) {
            // Tapping any avatar, or the more item, calls toPraise on the magazine.
            holder.getBinding().layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMagazine.toPraise(MagazineDetailsActivity.this);
                }
            });
        }

        @Override
        public void onBindViewHolder(WHolder<Praise, ItemOpusDetailPraiseBinding> holder, int position) {

            final ItemOpusDetailPraiseBinding binding = holder.getBinding();
            // Position 6 is the extra item that getItemCount adds only when the list is shorter
            // than count; it shows the more view instead of an avatar.
            if (position != 6) {
                binding.avatar.setVisibility(View.VISIBLE);
                binding.more.setVisibility(View.GONE);
                // A missing entry falls back to the default avatar.
                if (getData(position) != null) {
                    ImageHelper.loadAvatar(MagazineDetailsActivity.this, binding.avatar, getData(position).getAvatar());
                } else {
                    ImageHelper.loadDefaultAvatar(MagazineDetailsActivity.this, binding.avatar);
                }
            } else {
                binding.avatar.setVisibility(View.GONE);
                binding.more.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onViewRecycled(WHolder<Praise, ItemOpusDetailPraiseBinding> holder) {
            if (holder.getBinding() instanceof ItemOpusDetailPraiseBinding) {
                GlideApp.with(MagazineDetailsActivity.this).clear(holder.getBinding().avatar);
            }
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            return getList() == null ? 0 : getList().size() < MAX_PRAISE_COUNT ? getList().size() : getList().size() >= count ? MAX_PRAISE_COUNT : MAX_PRAISE_COUNT + 1;
        }
    }

    /**
     * Inflates one TextView per tag for the FlowLayout, showing the type name and keeping the Type
     * itself as the view's tag.
     */
    private class MagaZineTagAdapter extends TagAdapter<Type> {
        MagaZineTagAdapter(List<Type> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Type type) {
            TextView tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_magazine_tag_details, parent, false);
            tagView.setText(type.getName());
            tagView.setTag(getItem(position));
            return tagView;
        }
    }

    /**
     * Horizontal list inside the recommend row; the adapter registers itself as its own item click
     * listener.
     */
    private class RecommendAdapter extends WAdapter.SimpleAdapter<Magazine, ItemMagazineDetailRecommendItemBinding>
            implements WAdapter.OnItemClickListener<Magazine, ItemMagazineDetailRecommendItemBinding> {

        RecommendAdapter() {
            super(2, R.layout.item_magazine_detail_recommend_item);
            setItemClickListener(this);
        }

        @Override
        public void onBindViewHolder(WHolder<Magazine, ItemMagazineDetailRecommendItemBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            final Magazine magazine = getData(position);
            if (magazine != null) {
                // Covers are loaded at 360 by 246 with a placeholder color.
                ImageHelper.loadImage(MagazineDetailsActivity.this, holder.getBinding().cover, magazine.getCover(),
                        360, 246,
                        R.color.image_placeholder, 1.0f);
            }
        }

        @Override
        public void onViewRecycled(WHolder<Magazine, ItemMagazineDetailRecommendItemBinding> holder) {
            if (holder.getBinding() instanceof ItemMagazineDetailRecommendItemBinding) {
                GlideApp.with(MagazineDetailsActivity.this).clear(holder.getBinding().cover);
            }
            super.onViewRecycled(holder);
        }

        @Override
        public void onItemClick(WHolder<Magazine, ItemMagazineDetailRecommendItemBinding> holder) {
            // Opens the detail screen for the tapped recommendation, looked up by the holder's
            // current adapter position.
            UI.toMagazineDetail(MagazineDetailsActivity.this, getList().get(holder.getAdapterPosition()).getId());
        }
    }

    /**
     * Hides the follow button on the current user's own magazine and shows it otherwise, including
     * when nobody is logged in. Its text and styling come from the author's follow data, which
     * call updates through the "follow" extra.
     */
    private void setFollowState(TextView view) {
        if (User.getCurrent() != null && User.getCurrent().getId() == mMagazine.getUser().getId())
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
        view.setText(mMagazine.getUser().getTextFollow());
        mMagazine.getUser().setFollowStatus(this, view);
    }


    /**
     * Puts only the "id" extra, so screens opened here have nId 0 and no genre.
     */
    public static void start(Context context, long id) {
        Intent starter = new Intent(context, MagazineDetailsActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public void getParams(Intent intent) {
        id = intent.getLongExtra("id", 0);
        nId = intent.getLongExtra("nId", 0);
        genre = intent.getStringExtra("genre");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar:
                // Tapping the bar scrolls the list back to the head.
                getBinding().content.smoothScrollToPosition(0);
                break;

            case R.id.settings:
            case R.id.layout_share:
            case R.id.icon_share:
                if (mMagazine != null)
                    mMagazine.BottomShare(this, mCompositeSubscription, "MagazineDetail");
                break;

            case R.id.layout_comment:
            case R.id.icon_comment:
                if (id != 0) {
                    MagazineCommentActivity.start(this, mMagazine);
                }
                break;
            // Becomes clickable only after the player reports onPrepared, which is where this
            // listener is attached.
            case R.id.floating_music:
                toggleMusic();
                break;
        }
    }

    /**
     * Does nothing for an empty URL. Otherwise it shows the floating button, creates the player
     * and the animation if needed, and starts playback unless the player is already playing; the
     * rotation starts from onPlay, not here.
     */
    private void play(String musicUrl) {
        if (!TextUtils.isEmpty(musicUrl)) {
            getBinding().floatingMusic.setVisibility(View.VISIBLE);
            if (mediaPlayUtil == null) {
                mediaPlayUtil = new MediaPlayUtil();
                mediaPlayUtil.addPlayListener(mPlayerListener);
            }
            if (rotate == null) {
                rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_magazine_floating_music);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
            }
            if (!mediaPlayUtil.isPlaying())
                mediaPlayUtil.play(musicUrl);
        }
    }

    /**
     * Player callbacks drive the floating button: it rotates while playing, stops rotating on
     * pause or stop, and on error everything is released.
     */
    IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onPreparing(String filePath) {

        }

        @Override
        public void onPrepared(String filePath) {
            getBinding().floatingMusic.setOnClickListener(MagazineDetailsActivity.this);
        }

        @Override
        public void onError(String filePath, int what, int extra) {
            releasePlayer();
        }

        @Override
        public void onComplete(String filePath) {

        }

        @Override
        public void onPause(String filePath) {
            // Notifies the head row with a payload that the partial bind ignores; clearing the
            // button's animation is what visibly stops the rotation.
            adapter.notifyItemChanged(0, "pause");
            getBinding().floatingMusic.clearAnimation();
        }

        @Override
        public void onStopped(String filePath) {
            adapter.notifyItemChanged(0, "pause");
            getBinding().floatingMusic.clearAnimation();
        }

        @Override
        public void onPlay(String filePath) {
            // The animation may have been dropped by releasePlayer, so it is rebuilt on demand.
            adapter.notifyItemChanged(0, "playing");
            if (rotate == null) {
                rotate = AnimationUtils.loadAnimation(MagazineDetailsActivity.this, R.anim.rotate_magazine_floating_music);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
            }
            getBinding().floatingMusic.setAnimation(rotate);
            getBinding().floatingMusic.startAnimation(rotate);
        }
    };

    /**
     * Flips between pause and resume; without a player it does nothing.
     */
    private void toggleMusic() {
        if (mediaPlayUtil != null) {
            if (mediaPlayUtil.isPlaying())
                mediaPlayUtil.pause();
            else mediaPlayUtil.resume();
        }
    }

    /**
     * Stops playback, detaches the listener and drops both the player and the animation, so a
     * later play starts from scratch.
     */
    private void releasePlayer() {
        if (mediaPlayUtil != null) {
            mediaPlayUtil.stop();
            mediaPlayUtil.removePlayListener(mPlayerListener);
            mediaPlayUtil = null;
        }
        getBinding().floatingMusic.clearAnimation();
        rotate = null;
    }

    @Override
    public void onResume() {
        if (mediaPlayUtil != null)
            mediaPlayUtil.resume();
        // 从消息进入时，按消息类型标记为已读
        if (nId != 0) {
            if (genre != null) {
                switch (genre) {
                    case "PLZP":
                    case "DZZP":
                    case "FXZP":
                    case "SCZP":
                    case "HFZP":
                    case "PLYK":
                    case "HFYK":
                    case "DZYK":
                    case "FXYK":
                    case "SCYK":
                    case "FXZY":
                        setRead();
                        break;
                    case "BSXX":
                    case "XSXX":
                    case "PTXX":
                    case "YKXX":
                    case "ZPXX":
                    case "YHXX":
                        setSysRead();
                        break;
                    default:
                        break;
                }
            }
        }
        super.onResume();
    }

    /**
     * Marks a system message read by nId; on code 200 it posts Notification(999, 999L), and
     * onError is empty.
     */
    private void setSysRead() {
        Subscription subscribe = ApiService.Creator.get()
                .setReadSys(String.valueOf(nId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .subscribe(new Subscriber<TopResponse<Void>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TopResponse<Void> voidTopResponse) {
                        if (voidTopResponse.getCode() == 200) {
                            RxBus.getDefault().post(new Notification(999, 999L));
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Works like setSysRead but calls setReadDy, used for the first group of genres in onResume.
     */
    private void setRead() {
        Subscription subscribe = ApiService.Creator.get()
                .setReadDy(String.valueOf(nId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .subscribe(new Subscriber<TopResponse<Void>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TopResponse<Void> voidTopResponse) {
                        if (voidTopResponse.getCode() == 200) {
                            RxBus.getDefault().post(new Notification(999, 999L));
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    @Override
    protected void onPause() {
        if (mediaPlayUtil != null)
            mediaPlayUtil.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Repeats the pause from onPause.
        if (mediaPlayUtil != null)
            mediaPlayUtil.pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down the activity.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * 打开举报
     */
    private void openReportDialog(long id) {
        new BottomSheet.Builder(this)
                .setSheet(R.menu.list_report)
                .setListener(bottomSheetListener)
                .object(id)
                .show();
    }

    /**
     * 底部弹出菜单
     */
    BottomSheetListener bottomSheetListener = new BottomSheetListener() {
        @Override
        public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object) {

        }

        @Override
        public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem item, @Nullable Object object) {
            // The object goes through String back to Long, and the chosen item's title is sent as
            // the report reason.
            Subscription subscription = mMagazine.report(Long.valueOf(String.valueOf(object)), item.getTitle().toString());
            mCompositeSubscription.add(subscription);
        }

        @Override
        public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object object, int dismissEvent) {

        }
    };

    @Override
    public void onBackPressed() {
        if (nId != 0) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
