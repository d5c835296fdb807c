/*
 * Base activity that ties each screen to shared services: on create it subscribes itself to
 * notifications, reports each lifecycle step to one WLifeCycle hook, records itself under a
 * time-based id in a static registry, reads intent params and then binds its layout. The registry
 * holds weak references, so lookups by id or for the top entry return null once an activity is
 * collected, and onDestroy removes the entry. It also gives subclasses an error bar below the
 * status bar, a loading popup, a double-press exit on the last screen and hiding of the keyboard
 * on taps outside a focused EditText.
 */
package org.wb.frame.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;

import java.lang.ref.WeakReference;

import org.wb.frame.WApp;
import org.wb.frame.config.Notification;
import org.wb.frame.util.ToastUtils;

import rx.Subscription;
import rx.functions.Action1;

public abstract class WActivity<Bind extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener, Action1<Notification> {

    /**
     * Every registered WActivity keyed by its id from createId; LongSparseArray keeps keys sorted,
     * so the last index holds the highest id, and the weak references keep the registry from
     * holding activities alive.
     */
    private static volatile LongSparseArray<WeakReference<WActivity>> activities = new LongSparseArray<>();
    private PopLoading loading;
    private Bind binding;
    /**
     * Zero means no id yet; getId assigns one on first call.
     */
    private long id;
    /**
     * Set by the first back press on the last screen and cleared by resetExit two seconds later.
     */
    private volatile boolean exit = false;
    public Bind getBinding() {
        return binding;
    }

    /**
     * The activity is passed to Notification.register as its Action1 in onCreate, so notifications
     * arrive here; the base does nothing and subclasses override it.
     */
    @Override
    public void call(Notification notification) {

    }

    public Subscription notification;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notification = Notification.register(this);
        WLifeCycle.getInstance().onCreate(this, savedInstanceState);
        activities.put(getId(), new WeakReference<WActivity>(this));
        getParams(getIntent());
        if (layoutId() != 0)
            binding = DataBindingUtil.setContentView(this, layoutId());

    }

    @Override
    protected void onStart() {
        super.onStart();
        WLifeCycle.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WLifeCycle.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WLifeCycle.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WLifeCycle.getInstance().onStop(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is parsed before setIntent, so getParams gets it directly rather than
        // through getIntent().
        getParams(intent);
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Only when this is the sole registered activity does the first press show the press-again
        // toast and arm exit; a second press within 2000 ms, before resetExit runs, falls through
        // to super and closes it. With two or more registered activities each press goes straight
        // to super.
        if (activities.size() == 1 && !exit) {
            exit = true;
            ToastUtils.showMessage("再按一次退出程序");
            handler.postDelayed(resetExit, 2000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked and the event is always passed on to super, so hiding the
        // keyboard never swallows the touch.
        if (isShouldHideInput()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Subclasses return false to keep the keyboard open on outside taps.
     */
    protected boolean isShouldHideInput() {
        return true;
    }

    public Subscription subscription;
    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: notification subscription, lifecycle hook and registry entry
        // are released, then any subscription a subclass stored in the public field is dropped.
        notification.unsubscribe();
        WLifeCycle.getInstance().onDestroy(this);
        activities.remove(id);
        resetSubscription();
        super.onDestroy();
    }

    protected void resetSubscription() {
        // Unsubscribes only a live subscription and then clears the field, so a second call or an
        // empty field does nothing.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        subscription = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WLifeCycle.getInstance().onRestart(this);
    }

    //显示错误提示
    protected final void showError(String error) {
        // Null or empty text falls back to a generic unknown-error message; the bar anchors to the
        // binding root, or to the content frame when no layout was bound.
        String s = TextUtils.isEmpty(error) ? "发生未知错误" : error;
        TSnackbar bar = TSnackbar.make(binding == null ? findViewById(android.R.id.content) : binding.getRoot(), s, 0);

        final View barView = bar.getView();
        // From KitKat on the bar is padded down by the status bar height so its text sits below
        // the status bar; the text view is found by the library's own id to recolor it white on
        // translucent black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            barView.setPadding(0, getStateHeight(), 0, 0);
        barView.setBackgroundColor(Color.parseColor("#b3000000"));
        TextView textView = (TextView) barView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#ffffff"));

        bar.show();
    }

    //显示loading弹层
    protected final void showLoading() {
        // Created once and reused; the isShowing check keeps repeated calls from showing it twice,
        // and with MATCH_PARENT size at the top of the content frame it covers the screen.
        if (loading == null)
            loading = new PopLoading(this);
        if (!loading.isShowing())
            loading.showAtLocation((View) findViewById(android.R.id.content), Gravity.TOP, 0, 0);
    }

    //取消loading的等待弹层
    protected final void dismissLoading() {
        // Does nothing when the popup was never created or is already hidden.
        if (loading != null && loading.isShowing())
            loading.dismiss();
    }

    protected final boolean isLoadShowing() {
        return loading != null && loading.isShowing();
    }

    /**
     * Hook for subclasses to read extras; called from onCreate and again from onNewIntent.
     */
    public void getParams(Intent intent) {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only used to post resetExit; messages get no handling beyond the default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private final Runnable resetExit = new Runnable() {
        @Override
        public void run() {
            exit = false;
        }
    };

    //获取状态栏的高度
    protected int getStateHeight() {
        // Looks up the platform status_bar_height dimen by name and returns its pixel size, or -1
        // when no such resource id is found.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * rectangle. Example: an EditText at window position (0, 100) sized 300 by 50 spans x 0..300
     * and y 100..150; a tap at y = 200 returns true and hides the keyboard, a tap at (10, 120)
     * returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    protected void hideSoftInput(IBinder token) {
        // A null window token is ignored; HIDE_NOT_ALWAYS hides the keyboard unless it was shown
        // with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fits an android:onClick target in layouts and acts like the back key, double-press exit
     * included.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Layout resource bound in onCreate; return 0 for none.
     */
    public abstract int layoutId();

    /**
     * Single app-wide receiver of each WActivity lifecycle call, given the activity as its
     * Context.
     */
    public static abstract class WLifeCycle {
        private static WLifeCycle instance;
        private static WLifeCycle Default = new WLifeCycle() {
            @Override
            public void onCreate(Context context, Bundle savedInstanceState) {

            }

            @Override
            public void onStart(Context context) {

            }

            @Override
            public void onResume(Context context) {

            }

            @Override
            public void onPause(Context context) {

            }

            @Override
            public void onStop(Context context) {

            }

            @Override
            public void onDestroy(Context context) {

            }

            @Override
            public void onRestart(Context context) {

            }
        };

        /**
         * Resolved once: the app's hook from WApp.getActivityLifeCycle() if it returns one,
         * otherwise the no-op Default; the result is cached, so a hook supplied later is not
         * picked up.
         */
        static WLifeCycle getInstance() {
            if (instance == null)
                synchronized (WLifeCycle.class) {
                    if (instance == null)
                        instance = WApp.getInstance().getActivityLifeCycle();
                    if (instance == null)
                        instance = Default;
                }

            return instance;
        }

        public abstract void onCreate(Context context, Bundle savedInstanceState);

        public abstract void onStart(Context context);

        public abstract void onResume(Context context);

        public abstract void onPause(Context context);

        public abstract void onStop(Context context);

        public abstract void onDestroy(Context context);

        public abstract void onRestart(Context context);
    }

    /**
     * Fixed for the activity's life after the first call; createId cannot return 0 because it
     * starts from the current time.
     */
    protected final long getId() {
        if (id == 0)
            id = createId();
        return id;
    }

    //以当前时间为起点，取第一个未被占用的id
    private synchronized long createId() {
        // Example: if the clock reads 1000 and ids 1000 and 1001 are taken, the loop stops at
        // 1002.
        long id = System.currentTimeMillis();
        while (activities.indexOfKey(id) >= 0)
            id++;
        return id;
    }

    /**
     * Returns null when the id is unknown or its activity has been collected.
     */
    public static WActivity findActivityById(long id) {
        WeakReference<WActivity> reference = activities.get(id);
        if (reference != null && reference.get() != null)
            return reference.get();
        return null;
    }

    /**
     * The last index holds the highest id, which, since ids start from the clock, is normally the
     * newest activity; if that one was collected it returns null without trying earlier entries.
     */
    public static WActivity findTopActivity() {
        if (activities.size() != 0) {
            WeakReference<WActivity> reference = activities.valueAt(activities.size() - 1);
            if (reference != null && reference.get() != null)
                return reference.get();
        }
        return null;
    }
}
