// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): hides/shows the system bars of an activity
// through its window flags and decor view visibility.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /**
     * Only the bars' visibility is set here; the library's init also applies status and navigation
     * bar colours and transparency.
     */
    public void init() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        boolean status = barHide == BarHide.FLAG_HIDE_BAR || barHide == BarHide.FLAG_HIDE_STATUS_BAR;
        boolean nav = barHide == BarHide.FLAG_HIDE_BAR || barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR;
        if (status) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (nav) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
