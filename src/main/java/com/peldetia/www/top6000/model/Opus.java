/*
 * Carries an opus from the server through the screens and lets it act on itself. praise() toggles
 * the server-side praise, records the answer in extra under is_zang and broadcasts it on RxBus,
 * and share() hands title, link and cover picture to the app's share helper. The getters turn raw
 * fields into display text: counts, type name, date and the first three rewarder avatars.
 * Parcelable support writes and reads every field in one fixed order, so an opus can travel
 * between Android components intact.
 */
package com.peldetia.www.top6000.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.config.FlatMapTopRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * An opus (a set of photos) with its author, place, counts and the rewarders shown in its head.
 */
public class Opus implements Parcelable {
    private long id;
    private String title;
    private String brief;
    private User user;
    private List<Picture> pictures;
    private Locus locus;
    private Type type;
    /**
     * Creation time in seconds; getCreateTimeString scales it to milliseconds.
     */
    private long ctime;
    private int commentCount;
    private int rewardCount;
    /**
     * Rewarders in display order; only the first three avatars are exposed, through getReward1 to
     * getReward3.
     */
    private List<User> rewards;
    private List<String> tags;
    /**
     * Free-form flags from the server, such as is_zang written by praise(); created lazily by
     * getExtra.
     */
    private Map<String, String> extra;

    /**
     * Toggles the current user's praise; the new state is posted as notification 230 (praised)
     * or 231 with the opus id.
     */
    public void praise() {
        // Without a logged-in user nothing is sent, and a toast asks the user to log in first.
        if (User.getCurrent() == null) {
            ToastUtils.showMessage("请先登录");
            return;
        }
        // The request runs on the io scheduler and results come back on the main thread. Because
        // observeOn comes before them, the unwrapping steps and the handlers below run on the main
        // thread and may touch toasts and views.
        ApiService.Creator.get().praiseOpus(id)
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
                    public void onNext(Boolean praised) {
                        // A null answer counts as not praised, so the stored flag and the posted
                        // code always agree.
                        boolean p = praised != null && praised;
                        getExtra().put("is_zang", p ? "1" : "0");
                        RxBus.getDefault().post(new Notification(p ? 230 : 231, id));
                    }
                });
    }

    public void share(Activity activity) {
        // Uses the first picture as the thumbnail, or Picture.Default when there are no pictures.
        String image = pictures != null && !pictures.isEmpty() ? pictures.get(0).getUrl() : Picture.Default;
        WApp.getInstance().share(activity, title, ApiUrls.BASE_URL + "/Cp/cp_x/id/" + id, image);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public User getUser() {
        return user;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    public Locus getLocus() {
        return locus;
    }

    public void setLocus(Locus locus) {
        this.locus = locus;
    }

    public String getTypeString() {
        return type == null ? "" : type.getName();
    }

    /**
     * ctime is in seconds, so it is multiplied by 1000 before formatting; for example, 1500000000
     * becomes 1500000000000 ms.
     */
    public String getCreateTimeString() {
        return TimeUtils.formatDate(ctime * 1000);
    }

    public String getAllCommentCount() {
        return "全部评论(" + commentCount + ")";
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

    /**
     * Returns the avatar of the rewarder at index i, or null when fewer than i+1 rewarders exist;
     * with two rewarders, getReward3 gives null.
     */
    private String getReward(int i) {
        return rewards != null && rewards.size() > i ? rewards.get(i).getAvatar() : null;
    }

    public List<String> getTags() {
        // Created on first access and kept, so callers can add to the returned list and the opus
        // sees the change.
        if (tags == null) tags = new ArrayList<>();
        return tags;
    }

    public Map<String, String> getExtra() {
        if (extra == null) extra = new HashMap<>();
        return extra;
    }

    public Opus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly; a new field must be
        // added at the same position in both.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(brief);
        dest.writeParcelable(user, flags);
        dest.writeTypedList(pictures);
        dest.writeParcelable(locus, flags);
        dest.writeParcelable(type, flags);
        dest.writeLong(ctime);
        dest.writeInt(commentCount);
        dest.writeInt(rewardCount);
        dest.writeTypedList(rewards);
        dest.writeStringList(tags);
        dest.writeMap(extra);
    }

    protected Opus(Parcel in) {
        id = in.readLong();
        title = in.readString();
        brief = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        pictures = in.createTypedArrayList(Picture.CREATOR);
        locus = in.readParcelable(Locus.class.getClassLoader());
        type = in.readParcelable(Type.class.getClassLoader());
        ctime = in.readLong();
        commentCount = in.readInt();
        rewardCount = in.readInt();
        rewards = in.createTypedArrayList(User.CREATOR);
        tags = in.createStringArrayList();
        // The map is created before readMap fills it, so a parcelled opus always has a non-null
        // extra.
        extra = new HashMap<>();
        in.readMap(extra, String.class.getClassLoader());
    }

    public static final Creator<Opus> CREATOR = new Creator<Opus>() {
        @Override
        public Opus createFromParcel(Parcel source) {
            return new Opus(source);
        }

        @Override
        public Opus[] newArray(int size) {
            return new Opus[size];
        }
    };
}
