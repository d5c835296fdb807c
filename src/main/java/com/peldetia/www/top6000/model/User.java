/*
 * Serves both as the user record parsed from the server and as the app's session store. Each login
 * flow (password, third-party via ShareSDK, registration or password reset) runs its request off
 * the main thread and hands the result to SessionSubscriber, which saves a user with a token
 * through setCurrent. setCurrent replaces the stored Realm rows, caches the user in the static
 * current field and mirrors it to the older login store. getCurrent reads that cache and falls
 * back to Realm, while logout clears all of it.
 */
package com.peldetia.www.top6000.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.Push;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.reward.RewardActivity;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.wb.frame.WApp;
import org.wb.frame.config.Callback;
import org.wb.frame.config.Error;
import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.SpHelper;
import org.wb.frame.util.ToastUtils;

import retrofit2.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A user as the server sends it, and the session: the logged-in user is the one Realm row with
 * isLogin true, mirrored in memory by getCurrent(). Item layouts use it as their click handler.
 */
public class User extends RealmObject implements Parcelable, View.OnClickListener {
    /**
     * Primary key, so copyToRealmOrUpdate replaces an existing row with the same id instead of
     * adding a second one.
     */
    @PrimaryKey
    private long id;
    private String nick;
    private String avatar;
    private String cover;
    private int role;
    private int gender;
    private String phone;
    private String client;
    /**
     * Session credentials from the login reply; setCurrent stores them in Realm and passes token,
     * client and rongToken to Application.saveLoginInfo.
     */
    private String token;
    private String rongToken;
    private String lastTime;
    private Map<String, String> extra;
    private boolean isLogin;

    /**
     * In-memory cache of the session; null means either not loaded yet or logged out, and
     * getCurrent then asks Realm again.
     */
    private static User current;

    public static User getCurrent() {
        // While nobody is logged in, every call queries Realm again, because a null result is not
        // cached.
        if (current == null) {
            current = getCurrentFromRealm();
        }
        return current;
    }

    /**
     * Reads the stored user afresh (a detached copy), so it may be called from any thread.
     */
    public static User getCurrentFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        // Takes the first match; setCurrent and logout clear every User row first, so this class
        // keeps at most one row.
        RealmResults<User> result = realm.where(User.class).equalTo("isLogin", true).findAll();
        // copyFromRealm returns an unmanaged copy, so later edits to it do not touch the database
        // until setCurrent saves it.
        return result.size() == 0 ? null : realm.copyFromRealm(result.first());
    }

    private static void setCurrent(final User user) {
        // Set before the copy so that the isLogin query finds the stored row.
        user.isLogin = true;
        // An empty map guarantees extra is non-null, which SessionSubscriber relies on right after
        // this call.
        if (user.extra == null) user.extra = new HashMap<>();
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting every User row first keeps a single session row, even when the new user
                // has a different id.
                realm.delete(User.class);
                realm.copyToRealmOrUpdate(user);
            }
        });
        // The cache is replaced only after the transaction has committed, and it holds the same
        // unmanaged object that was copied in.
        current = user;
        // the old screens read the same login (beans.User and its preferences)
        Application.saveLoginInfo(String.valueOf(user.id), user.token, user.client, user.rongToken, user.nick);
    }

    /**
     * Changes the current user and stores the change.
     */
    public static void editCurrent(Action1<User> action) {
        // Edits the cached object in place, then setCurrent writes it back; with nobody logged in,
        // the action never runs.
        User user = getCurrent();
        if (user == null) return;
        action.call(user);
        setCurrent(user);
    }

    public static void logout() {
        // Captured before clearing, so the IM logout and notification 131 happen only when someone
        // was actually logged in.
        boolean was = getCurrent() != null;
        current = null;
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(User.class);
            }
        });
        Application.clearLoginInfo();
        // Resets the sign-in time and level that SessionSubscriber stored for the previous user.
        SpHelper.putLong(User.class, "sign_time", 0);
        SpHelper.putInt(User.class, "level", 0);
        if (was) {
            RongIM.getInstance().logout();
            RxBus.getDefault().post(new Notification(131, 0));
        }
    }

    public static Subscription login(String account, String password, Callback<User> callback) {
        // onStart runs synchronously on the calling thread, before the request is even built.
        callback.onStart();
        // Sends the push device token and the device's Android ID along with the credentials.
        return ApiService.Creator.get().login(account, password, Push.getDeviceToken(), deviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new SessionSubscriber(callback));
    }

    /**
     * Signs in with QQ, Wechat or SinaWeibo (ShareSDK platform name) and logs in on the server
     * with that account's token, uid, type (the platform name) and username.
     */
    public static Subscription loginByThird(final String platformName, Callback<User> callback) {
        callback.onStart();
        // Wraps the ShareSDK callback flow in an Observable. Authorization success emits one map
        // and completes, and an error passes through. A cancel becomes an Error with code 0, so
        // the callback's onFail sees it.
        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(final Subscriber<? super Map<String, String>> subscriber) {
                Platform platform = ShareSDK.getPlatform(platformName);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", p.getDb().getToken());
                        map.put("uid", p.getDb().getUserId());
                        map.put("type", platformName);
                        map.put("username", p.getDb().getUserName());
                        subscriber.onNext(map);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Platform p, int action, Throwable throwable) {
                        subscriber.onError(throwable);
                    }

                    @Override
                    public void onCancel(Platform p, int action) {
                        subscriber.onError(new Error(0, "已取消登录"));
                    }
                });
                // subscribeOn(io) applies to the whole chain, so this authorization starts on an
                // io thread, not on the caller's thread.
                platform.showUser(null);
            }
        }).flatMap(new Func1<Map<String, String>, Observable<Response<TopResponse<User>>>>() {
            @Override
            public Observable<Response<TopResponse<User>>> call(Map<String, String> map) {
                // The platform map is posted to the server login, whose reply goes through the
                // same unwrapping as the password login.
                return ApiService.Creator.get().loginByThird(map);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new SessionSubscriber(callback));
    }

    /**
     * path "regedit" registers, "find_pwd" sets a new password; a returned user with a token is
     * logged in.
     */
    public static Subscription resetPassword(String path, String account, String password, String code, Callback<User> callback) {
        callback.onStart();
        return ApiService.Creator.get().resetPassword(path, account, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new SessionSubscriber(callback));
    }

    private static String deviceId() {
        return Settings.Secure.getString(WApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Finishes every login-style request the same way: it stores a session when the server returns
     * a token, and it always reports to the callback.
     */
    private static class SessionSubscriber extends Subscriber<User> {
        private final Callback<User> callback;

        SessionSubscriber(Callback<User> callback) {
            this.callback = callback;
        }

        @Override
        public void onCompleted() {
            callback.onAfter();
        }

        @Override
        public void onError(Throwable e) {
            callback.onFail(Error.get(e));
            // onAfter follows onFail here, and onCompleted also calls it, so it runs once per
            // request whichever way the request ends.
            callback.onAfter();
        }

        @Override
        public void onNext(User user) {
            // A user without a token, such as a registration that does not log in, is passed to
            // onSuccess but not stored.
            if (user != null && user.getToken() != null) {
                setCurrent(user);
                // the me tab's sign-in time (seconds, kept in milliseconds) and level are this user's
                SpHelper.putLong(User.class, "sign_time", Long.valueOf(user.extra.get("sign_time")) * 1000);
                // Both extra values must be present as numeric text; Long.valueOf and
                // Integer.valueOf throw on null or on non-numbers.
                SpHelper.putInt(User.class, "level", Integer.valueOf(user.extra.get("level")));
            }
            callback.onSuccess(user);
        }
    }

    @Override
    public void onClick(View view) {
        // Views without a tag are ignored, and so are tags not listed below.
        if (view.getTag() == null) return;
        Context context = view.getContext();
        switch (view.getTag().toString()) {
            case "user_avatar":
            case "link":
            case "img0":
            case "img1":
            case "img2":
                // The avatar, the link and the three image slots all open this user's profile,
                // passing role along.
                UI.toUserCenter(context, id, role);
                break;
            case "follow":
                // With a null label the tapped view is not relabelled here; the RxBus notification
                // carries the change instead.
                follow(view, null);
                break;
            case "msg":
                if (checkOther()) RongIM.getInstance().startPrivateChat(context, String.valueOf(id), nick);
                break;
            case "reward":
                if (checkOther()) RewardActivity.start(context, 2, id);
                break;
            case "share":
                WApp.getInstance().share(context, nick, getHomeUrl(), avatar);
                break;
        }
    }

    /**
     * Blocks actions that need another logged-in user: when nobody is logged in, or when the user
     * taps their own card, it shows a toast and returns false.
     */
    private boolean checkOther() {
        if (getCurrent() == null) {
            ToastUtils.showMessage("请先登录");
            return false;
        }
        if (getCurrent().getId() == id) {
            ToastUtils.showMessage("不能对自己操作");
            return false;
        }
        return true;
    }

    /**
     * Toggles following this user; the answer (above 0 = now following) is posted as notification
     * 120 (followed) or 121 (not followed) with this user's id.
     */
    private void follow(final View view, final TextView label) {
        if (!checkOther()) return;
        // The view is disabled during the request to prevent double toggles; onCompleted and
        // onError both re-enable it.
        view.setEnabled(false);
        ApiService.Creator.get().followUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<Integer>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setEnabled(true);
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer state) {
                        // Any positive answer counts as following and is kept as its own text, so
                        // 2 stays "2" and shows as mutual; null or 0 stores "0".
                        boolean followed = state != null && state > 0;
                        getExtra().put("follow", followed ? String.valueOf(state) : "0");
                        if (label != null) label.setText(getTextFollow());
                        RxBus.getDefault().post(new Notification(followed ? 120 : 121, id));
                    }
                });
    }

    public CharSequence getTextFollow() {
        String follow = getExtra().get("follow");
        // Maps the stored state to the button text: "2" gives mutual, "1" gives following, and
        // anything else, including a missing value or "0", gives the follow prompt.
        return "2".equals(follow) ? "互相关注" : "1".equals(follow) ? "已关注" : "+ 关注";
    }

    public void setFollowStatus(Activity activity, final TextView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the TextView as the label so its text is refreshed after the answer.
                follow(v, view);
            }
        });
    }

    public void share(Activity activity) {
        // Falls back to Picture.Default when there is no avatar; the share in onClick passes
        // avatar as it is.
        WApp.getInstance().share(activity, nick + "的名片", getHomeUrl(), avatar != null ? avatar : Picture.Default);
    }

    private String getHomeUrl() {
        return ApiUrls.BASE_URL + "/Home/index/id/" + id;
    }

    /**
     * Static counter shared by all test() calls, so each test user gets the next id, counting up
     * from 1, for the life of the process.
     */
    private static long testId = 1;

    public User test() {
        id = testId++;
        nick = "用户" + id;
        avatar = Picture.Default;
        cover = Picture.Default;
        // Cycles the roles 1 to 3: id 1 gives 2, id 2 gives 3 and id 3 gives 1.
        role = (int) (id % 3) + 1;
        lastTime = "刚刚";
        return this;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    /** This user as the IM names them: id, nick and avatar (the default picture when none). */
    public UserInfo toImUserInfo() {
        // An empty or a null avatar falls back to Picture.Default, since TextUtils.isEmpty covers
        // both.
        return new UserInfo(String.valueOf(id), nick, Uri.parse(TextUtils.isEmpty(avatar) ? Picture.Default : avatar));
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClient() {
        return client;
    }

    public String getToken() {
        return token;
    }

    public String getRongToken() {
        return rongToken;
    }

    public String getLastTime() {
        return lastTime;
    }

    public Map<String, String> getExtra() {
        // Created on first access so follow() and others can store into it without a null check.
        if (extra == null) extra = new HashMap<>();
        return extra;
    }

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeString(cover);
        dest.writeInt(role);
        dest.writeInt(gender);
        dest.writeString(phone);
        dest.writeString(lastTime);
        // A size of -1 marks a null map, so the reader restores null rather than an empty map;
        // each entry follows as key, then value.
        dest.writeInt(extra == null ? -1 : extra.size());
        if (extra != null) for (Map.Entry<String, String> e : extra.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    protected User(Parcel in) {
        id = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        cover = in.readString();
        role = in.readInt();
        gender = in.readInt();
        phone = in.readString();
        lastTime = in.readString();
        int size = in.readInt();
        // A negative size leaves extra null, matching the writer's marker; the loop reads key,
        // then value, the order in which they were written.
        if (size >= 0) {
            extra = new HashMap<>();
            for (int i = 0; i < size; i++) extra.put(in.readString(), in.readString());
        }
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
