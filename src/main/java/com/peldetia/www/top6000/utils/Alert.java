package com.peldetia.www.top6000.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * One message dialog at a time, with a cancel and an OK button.
 */
public class Alert {
    private static AlertDialog dialog;

    public static void show(Context context, String message, DialogInterface.OnClickListener ok) {
        dismiss();
        Alert alert = new Alert();
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton("取消", new Alert$1(alert))
                .setPositiveButton("确定", new Alert$2(alert, ok))
                .show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
