/*
 * Models one feed post and serves as the click handler for its item views. onClick first matches
 * the praise, comment and share view ids, then uses the view's tag to open the author page, the
 * reward flow, the place, the rewarder list, the comments or the action popup, which gets this
 * same object as its listener. Liking goes through praise(), which calls the server and reports
 * the outcome only through an RxBus notification. The getters build display strings and create the
 * comment, like and reward lists lazily, and the Parcelable part writes and reads the fields in a
 * fixed order.
 */
package com.peldetia.www.top6000.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.dynamic.ImageDynamicActivity;
import com.peldetia.www.top6000.ui.opus.CommentActivity;
import com.peldetia.www.top6000.ui.opus.LocusActivity;
import com.peldetia.www.top6000.ui.opus.RewardUserListActivity;
import com.peldetia.www.top6000.ui.reward.RewardActivity;
import com.peldetia.www.top6000.util.MyPop.LikeAndCommPopupWindow;
import com.peldetia.www.top6000.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.WApp;
import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A post of the feed (type 1 web, 2 images, 3 video) with its counts and the first comments,
 * likers and rewarders. It handles the clicks of its item and of its action popup.
 */
public class Dynamic implements Parcelable, View.OnClickListener {
    private long id;
    private int type;
    private User user;
    private String content;
    private List<Picture> photos;
    private String videoUrl;
    private Locus locus;
    private long ctime;
    private int likeCount;
    private int commentCount;
    private int rewardCount;
    private List<Comment> comments;
    private List<User> likes;
    private List<User> rewards;
    private boolean praise;

    /** Binding method: a tap on picture i opens the pictures of data at i. */
    public static void onItemClick(MultiImageView view, final Dynamic data) {
        // A null post removes any listener; otherwise the tapped position is passed on as the
        // picture index.
        view.setOnItemClickListener(data == null ? null : new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ImageDynamicActivity.start(v.getContext(), data, position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        int vid = view.getId();
        // View ids are checked before tags, so a view with one of these ids never reaches the tag
        // switch.
        if (vid == R.id.praise) {
            praise();
            return;
        }
        if (vid == R.id.comment) {
            CommentActivity.start(context, 2, id, 0);
            return;
        }
        if (vid == R.id.share) {
            // The shared image is the first photo's url, or Picture.Default when there are no
            // photos; the link is the post page built from ApiUrls.BASE_URL and the id.
            String image = photos != null && !photos.isEmpty() ? photos.get(0).getUrl() : Picture.Default;
            WApp.getInstance().share(context, content, ApiUrls.BASE_URL + "/Friend/index/id/" + id, image);
            return;
        }
        // Views without a tag are ignored, and an unknown tag falls through the switch with no
        // effect.
        if (view.getTag() == null) return;
        switch (view.getTag().toString()) {
            case "go_user_center":
                if (user != null) UI.toUserCenter(context, user.getId(), user.getRole());
                break;
            case "reward_dynamic":
                // Rewarding needs a logged-in user and is refused on one's own post, compared by
                // user id; a null author skips the self check.
                if (User.getCurrent() == null) ToastUtils.showMessage("请先登录");
                else if (user != null && user.getId() == User.getCurrent().getId()) ToastUtils.showMessage("不能打赏自己");
                else RewardActivity.start(context, 1, id);
                break;
            case "go_locus_detail":
                if (locus != null) LocusActivity.start(context, locus);
                break;
            case "go_reward":
                RewardUserListActivity.start(context, id, "friend_reward");
                break;
            case "go_comment":
                CommentActivity.start(context, 2, id, 0);
                break;
            case "show_action":
                LikeAndCommPopupWindow window = new LikeAndCommPopupWindow(context, this);
                // Places the popup to the left of the anchor by its own width and centres it
                // vertically. showAsDropDown starts just below the anchor, and moving up by (h +
                // H) / 2 puts the popup's centre at h / 2. With h = 40 and H = 60 the offset is
                // -50, so the popup spans -10 to 50 around the anchor's 0 to 40.
                window.showAsDropDown(view, -window.getMyWidth(), -(view.getHeight() + window.getMyHeight()) / 2);
                break;
        }
    }

    /**
     * Toggles the current user's like; posts notification 430 (liked) or 431 with the id.
     */
    private void praise() {
        if (User.getCurrent() == null) {
            ToastUtils.showMessage("请先登录");
            return;
        }
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where the toast and bus post happen; the two flatMap steps unwrap the response down to
        // the liked flag. praise and likeCount on this object are not updated here, because the
        // change travels only in the notification.
        ApiService.Creator.get().praiseDynamic(id)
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
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean liked) {
                        // A null result counts as not liked and posts 431.
                        RxBus.getDefault().post(new Notification(liked != null && liked ? 430 : 431, id));
                    }
                });
    }

    /**
     * Shared by all posts, so every test() call gets the next id, starting at 1.
     */
    private static long testId = 1;

    /**
     * Fills this post with sample data, an image post with one default picture and a sample
     * author, then returns this for chaining.
     */
    public Dynamic test() {
        id = testId++;
        type = 2;
        user = new User().test();
        content = "动态内容" + id;
        ctime = TimeUtils.currentTimeMillis();
        photos = new ArrayList<>();
        Picture picture = new Picture();
        picture.setUrl(Picture.Default);
        photos.add(picture);
        return this;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Picture> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Picture> photos) {
        this.photos = photos;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Locus getLocus() {
        return locus;
    }

    public void setLocus(Locus locus) {
        this.locus = locus;
    }

    public String getCreateTimeString() {
        // ctime is multiplied by 1000, so it is taken as seconds and formatted as milliseconds;
        // 1500 becomes 1,500,000.
        return TimeUtils.formatDate(ctime * 1000);
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public List<Comment> getComments() {
        // Created on first access so callers and the other getters can iterate without a null
        // check; later calls return the same list, which can be added to.
        if (comments == null) comments = new ArrayList<>();
        return comments;
    }

    public List<User> getLikes() {
        if (likes == null) likes = new ArrayList<>();
        return likes;
    }

    public List<User> getRewards() {
        if (rewards == null) rewards = new ArrayList<>();
        return rewards;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    /** The likers' nicks, each one opening that user's page. */
    public CharSequence getLikesUser() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (final User u : getLikes()) {
            // A full-width comma goes before every name but the first, so likers A and B give
            // "A，B", with clickable spans from 0 to 1 and from 2 to 3.
            if (builder.length() > 0) builder.append("，");
            int start = builder.length();
            builder.append(u.getNick() == null ? "" : u.getNick());
            // Each span captures its own user, so a tap opens that liker's page. The TextView
            // needs a movement method such as LinkMovementMethod for the spans to receive taps.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UI.toUserCenter(widget.getContext(), u.getId(), u.getRole());
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public String getMoreCommentCount() {
        // Shows the link only when more comments exist than are loaded. A commentCount of 5 with 2
        // loaded gives "查看全部5条评论", and 2 with 2 loaded gives an empty string.
        return commentCount > getComments().size() ? "查看全部" + commentCount + "条评论" : "";
    }

    public String getAllRewardCount() {
        return rewardCount + "人打赏";
    }

    public String getReward1() {
        return getReward(0);
    }

    public String getReward2() {
        return getReward(1);
    }

    public String getReward3() {
        return getReward(2);
    }

    private String getReward(int i) {
        // getRewards() runs first and creates the list if needed, so the direct rewards access
        // after it is never null. An index past the end gives null, for example getReward3 with
        // two rewarders.
        return getRewards().size() > i ? rewards.get(i).getAvatar() : null;
    }

    public Dynamic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here must match the reads in the Parcel constructor exactly; praise
        // travels as one byte, 1 for true.
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeParcelable(user, flags);
        dest.writeString(content);
        dest.writeTypedList(photos);
        dest.writeString(videoUrl);
        dest.writeParcelable(locus, flags);
        dest.writeLong(ctime);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(rewardCount);
        dest.writeByte(praise ? (byte) 1 : (byte) 0);
    }

    protected Dynamic(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        // Reads mirror writeToParcel one for one; nested objects are read with their own class
        // loaders, and photos are read through Picture.CREATOR.
        user = in.readParcelable(User.class.getClassLoader());
        content = in.readString();
        photos = in.createTypedArrayList(Picture.CREATOR);
        videoUrl = in.readString();
        locus = in.readParcelable(Locus.class.getClassLoader());
        ctime = in.readLong();
        likeCount = in.readInt();
        commentCount = in.readInt();
        rewardCount = in.readInt();
        praise = in.readByte() != 0;
    }

    public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
        @Override
        public Dynamic createFromParcel(Parcel source) {
            return new Dynamic(source);
        }

        @Override
        public Dynamic[] newArray(int size) {
            return new Dynamic[size];
        }
    };
}
