/*
 * Holds one magazine with its counts, flags and nested lists, and offers the actions its screens
 * trigger: praise, report, opening the praiser list and sharing. The network actions return or
 * register their Subscription so the caller can cancel them. praise reports its result only
 * through an RxBus notification and does not change isLike or likeCount here. The list getters
 * return the stored lists as they are, so they may be null.
 */
package com.peldetia.www.top6000.model;

import android.app.Activity;

import com.like.LikeButton;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.ui.opus.RewardUserListActivity;

import java.util.List;

import org.wb.frame.WApp;
import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A magazine (travel story): head, paragraphs, first comments, praisers and tags; url is its
 * web page for sharing.
 */
public class Magazine {
    private long id;
    private User user;
    private String title;
    private String summary;
    private String cover;
    private String music;
    private String url;
    private int browseCount;
    private int likeCount;
    private int isLike;
    private int isCollect;
    private List<Praise> praise;
    private List<Paragraph> paragraph;
    private List<Comment> comment;
    private List<Type> tags;

    /**
     * Sends the like button's new state; the result is posted as notification 250 (praised) or
     * 251 with the magazine id. Nothing is sent (null) without a user or on one's own magazine.
     */
    public Subscription praise(final LikeButton likeButton) {
        // Returns null before any request when nobody is logged in, the author is unknown or the
        // author is the current user, so callers must check the result before keeping it.
        if (User.getCurrent() == null || user == null || user.getId() == User.getCurrent().getId()) {
            return null;
        }
        // Runs on the io scheduler and delivers on the main thread, where the button and toast are
        // touched.
        return ApiService.Creator.get().praiseMagazine(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<Boolean>())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the button is set back to the stored isLike, where 1 means
                        // liked, so it does not keep showing the unconfirmed state.
                        likeButton.setLiked(isLike == 1);
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean praised) {
                        // A null result counts as not praised and posts 251.
                        RxBus.getDefault().post(new Notification(praised != null && praised ? 250 : 251, id));
                    }
                });
    }

    /** Opens the list of users who praised it. */
    public void toPraise(Activity activity) {
        RewardUserListActivity.start(activity, id, "photoMagazine_praise");
    }

    /** Reports a comment of this magazine with the chosen reason. */
    public Subscription report(Long commentId, String reason) {
        // The comment id and reason go with the first argument 1. The success toast comes from
        // onCompleted, after the response has been unwrapped without error.
        return ApiService.Creator.get().report(1, commentId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<Void>())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        ToastUtils.showMessage("举报成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Void v) {
                    }
                });
    }

    /** Shares the magazine page and tells the server, tagged with where it was shared from. */
    public void BottomShare(Activity activity, CompositeSubscription subscriptions, String tag) {
        // The share sheet opens first, with cover as its image, or Picture.Default when cover is
        // null; the server call then runs on io.
        WApp.getInstance().share(activity, title, url, cover != null ? cover : Picture.Default);
        // Results and errors are ignored, and since no callback touches a view, nothing is moved
        // to the main thread. Adding the call to subscriptions lets the caller cancel it together
        // with the rest.
        subscriptions.add(ApiService.Creator.get().share(String.valueOf(id), tag)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                }));
    }

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public String getMusic() {
        return music;
    }

    public String getUrl() {
        return url;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getAllLikeCount() {
        // Example: a likeCount of 12 gives "12人赞过".
        return likeCount + "人赞过";
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<Praise> getPraise() {
        return praise;
    }

    public void setPraise(List<Praise> praise) {
        this.praise = praise;
    }

    public List<Paragraph> getParagraph() {
        return paragraph;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public List<Type> getTags() {
        return tags;
    }
}
