/*
 * Sets up the app's libraries once per process and keeps the app-wide state that screens share.
 * onCreate always runs Push.init, but the rest of the setup runs only in the main process, and
 * only outside the LeakCanary analyzer process. The class also gives the framework base its hooks:
 * the storage root, request headers, the activity lifecycle and sharing. Static members hold what
 * the old screens use: weak references to their open activities, a list of menu actions, and the
 * old-API login. That login is kept both in memory and in preferences, and saveLoginInfo,
 * clearLoginInfo and Logout keep the two in step.
 */
package com.peldetia.www.top6000;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.squareup.leakcanary.LeakCanary;
import com.peldetia.www.top6000.config.Push;
import com.peldetia.www.top6000.config.TopCacheKeyFactory;
import com.peldetia.www.top6000.config.TopRongContext;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.onekeyshare.OnekeyShare;
import com.peldetia.www.top6000.ui.LifeCycle;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.Action;
import org.wb.util.PreferenceStore;

import org.wb.frame.WApp;
import org.wb.frame.config.CrashHandler;
import org.wb.frame.config.NetConfig;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.LogUtils;

public class Application extends WApp {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug = true;
        Push.init(this);
        // Other processes of the app have names that differ from the package name, so they skip
        // init and do not repeat the library setup or the IM connection.
        if (getApplicationInfo().packageName.equals(getCurrentProcessName(getApplicationContext()))) {
            init();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must happen in attachBaseContext, before onCreate, so that classes in secondary dex
        // files can already be loaded when init touches the libraries.
        MultiDex.install(this);
    }

    private void init() {
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);

            // RongIM.init must come before TopRongContext.init, because TopRongContext's
            // constructor registers listeners on RongIM and calls RongIM.getInstance().
            RongIM.init(this);
            TopRongContext.init(this);

            SDKInitializer.initialize(getApplicationContext());

            Realm.init(this);
            // When the schema changes, the stored Realm data is deleted instead of migrated. That
            // includes whatever User.getCurrentFromRealm reads.
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .build();
            Realm.setDefaultConfiguration(config);

            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(getApplicationContext());
            LeakCanary.install(getInstance());
            // Images load through NetConfig's OkHttp client. Their disk cache lives in the "image"
            // folder under getRootFile, and TopCacheKeyFactory decides which URLs count as the
            // same cached image.
            Fresco.initialize(getInstance(),
                    OkHttpImagePipelineConfigFactory
                            .newBuilder(getApplicationContext(), NetConfig.getInstance().getClient())
                            .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(this)
                                    .setBaseDirectoryPath(new File(getRootFile(), "image"))
                                    .setVersion(2)
                                    .build())
                            .setCacheKeyFactory(TopCacheKeyFactory.getInstance())
                            .setDownsampleEnabled(true)
                            .build());
            // This runs last because it reads the user from Realm, which is configured just above.
            connectStoredLogin();
        }
    }

    /**
     * A start with a stored login, and a login made by registration or a password reset, connects
     * the IM with its token, as LoginActivity.connect does after a login; a rejected token logs
     * the user out.
     */
    public static void connectStoredLogin() {
        final User user = User.getCurrentFromRealm();
        // With no stored user, no IM connection is attempted.
        if (user == null) return;
        RongIM.connect(user.getRongToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                User.logout();
            }

            @Override
            public void onSuccess(String s) {
                // Registers the logged-in user's profile with the IM. Messages sent from now on
                // then carry it, because TopRongContext turns on attached user info.
                RongIM.getInstance().setCurrentUserInfo(user.toImUserInfo());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public File getRootFile() {
        // The folder is created on first use. Later calls return the same path.
        File file = new File(Environment.getExternalStorageDirectory(), "Top6000");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public WActivity.WLifeCycle getActivityLifeCycle() {
        return new LifeCycle();
    }

    @Override
    public Map<String, String> getHttpHeaders() {
        // The user is read again on every call, so headers follow the current login. With nobody
        // logged in, the map comes back empty.
        User user = User.getCurrentFromRealm();
        Map<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("client-id", user.getClient());
            map.put("access-token", user.getToken());
        }
        return map;
    }

    /*
    分享
     */
    @Override
    public void share(Context mContext, String describe, String linktrue, String image) {
        // The share SDK is initialised with the caller's context on every share, not once at
        // start.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.disableSSOWhenAuthorize();
        // 站点名称
        oks.setSite("Top6000摄影");
        // titleUrl 标题跳转链接
        oks.setTitleUrl(linktrue);
        // 分享链接
        oks.setUrl(linktrue);
        // siteUrl 分享内容的网站地址
        oks.setSiteUrl(linktrue);
        // 设置分享标题
        oks.setTitle("TOP6000");
        // 分享文本
        oks.setText(describe);
        // 添加网络图片
        if (TextUtils.isEmpty(image) == true) {
            // A null or empty image falls back to Picture.Default, so the share always has an
            // image URL.
            oks.setImageUrl(Picture.Default);
        } else {
            oks.setImageUrl(image);
        }
        // 启动分享GUI
        oks.show(mContext);
    }

    // The old screens: their open activities, menu actions and login (beans.User + login_info preferences).
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();
    static { com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag); } // the old screens keep their own tags on image views
    /**
     * Replaced as a whole by saveActions and returned as the same list object by getActions.
     */
    private static List<Action> actions = new ArrayList<>();

    public static Context getContext() {
        return getInstance();
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    public static void addActivity(Activity activity) {
        // Weak references let closed activities be garbage-collected. Entries are removed only by
        // Logout.
        activities.add(new WeakReference<>(activity));
    }

    /** The newest added screen still open, or null. */
    public static Activity getTopActivity() {
        // Walks from the newest entry to the oldest. For example, with [A, B finishing, C
        // collected] it skips C and B and returns A.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()) return a;
        }
        return null;
    }

    public static List<Action> getActions() {
        return actions;
    }

    public static void saveActions(List<Action> list) {
        // A null list becomes an empty one, so getActions never returns null.
        actions = list == null ? new ArrayList<Action>() : list;
    }

    /** Sets the current old-API login in memory. */
    public static void setLoginInfo(String userId, String accessToken, String clientId, String rongToken, String nick) {
        com.peldetia.www.top6000.beans.User.setInstance(userId, accessToken, clientId, nick).setRongcloud_token(rongToken);
    }

    /** Sets the login and keeps it in the preferences the old screens read at start. */
    public static void saveLoginInfo(String userId, String accessToken, String clientId, String rongToken, String nick) {
        // The in-memory login is set first. The preferences then copy the same values for the old
        // screens' next start.
        setLoginInfo(userId, accessToken, clientId, rongToken, nick);
        Context c = getAppContext();
        PreferenceStore p = PreferenceStore.getInstance(ApiUrls.PREFS_NAME);
        p.putString(c, ApiUrls.KEY_USER_ID, userId);
        p.putString(c, ApiUrls.KEY_ACCESS_TOKEN, accessToken);
        p.putString(c, ApiUrls.KEY_CLIENT_ID, clientId);
        p.putString(c, ApiUrls.KEY_USER_NICK, nick);
        p.put(c, ApiUrls.KEY_IS_LOGIN, true);
        p.put(c, ApiUrls.KEY_LOGGED_IN, true);
        // The IM token goes into its own "rc_token" store, not into PREFS_NAME.
        PreferenceStore.getInstance("rc_token").putString(c, "token_value", rongToken);
    }

    /** Forgets the login (model.User's too) and closes the open old screens. */
    public static void Logout() {
        // The login is forgotten before the screens are finished. The list is then cleared, so
        // getTopActivity returns null until a screen is added again.
        User.logout();
        for (WeakReference<Activity> r : activities) {
            Activity a = r.get();
            if (a != null && !a.isFinishing()) a.finish();
        }
        activities.clear();
    }

    /** Forgets the old screens' login; model.User.logout calls it, so both sessions end together. */
    public static void clearLoginInfo() {
        Context c = getAppContext();
        PreferenceStore p = PreferenceStore.getInstance(ApiUrls.PREFS_NAME);
        // Only the login flags and tokens are reset; the user id and nick stay in the preferences.
        p.put(c, ApiUrls.KEY_IS_LOGIN, false);
        p.put(c, ApiUrls.KEY_LOGGED_IN, false);
        p.putString(c, ApiUrls.KEY_ACCESS_TOKEN, "");
        p.putString(c, ApiUrls.KEY_CLIENT_ID, "");
        PreferenceStore.getInstance("rc_token").putString(c, "token_value", "");
        com.peldetia.www.top6000.beans.User.clear();
    }

}
