/*
 * Holds one shared instance and a process-wide flag. allowMobileNetwork sets the flag and
 * showNetworkDialog reads it, so once the flag is set, later calls skip the dialog and run ok
 * immediately.
 */
package com.peldetia.www.top6000.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.peldetia.www.top6000.Application;

/**
 * Dialogs shown over the newest open screen (Application.addActivity).
 */
public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();
    /**
     * Static, so it lasts until the process ends and starts false after a restart. The dialog's
     * buttons never set it; the ok listener must call allowMobileNetwork for the question to stop
     * appearing.
     */
    private static boolean mobileNetworkAllowed;

    public static DialogHelper getInstance() {
        return instance;
    }

    /** The user agreed to load over the mobile network in this run. */
    public static void allowMobileNetwork() {
        mobileNetworkAllowed = true;
    }

    /** Asks whether to go on over the mobile network; asked once a run. */
    public void showNetworkDialog(DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        Activity activity = Application.getTopActivity();
        // With no screen available to host a dialog, the answer is taken as yes rather than
        // dropped.
        if (mobileNetworkAllowed || activity == null) {
            // ok is called directly with a null dialog, so listeners must not rely on that
            // argument, and ok itself must not be null.
            ok.onClick(null, DialogInterface.BUTTON_POSITIVE);
            return;
        }
        // The dialog is not cancelable, so back and outside taps can't close it. If cancel is
        // null, that button just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("当前为移动网络，继续浏览将消耗流量，是否继续？")
                .setPositiveButton("继续", ok)
                .setNegativeButton("取消", cancel)
                .setCancelable(false)
                .show();
    }
}
