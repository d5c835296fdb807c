/*
 * Builds and at once shows a titled AlertDialog with two buttons from the given texts and
 * listeners, in one call.
 */
package com.peldetia.www.top6000.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Two-button alert: the first text/listener is the negative button, the second the positive one.
 */
public class DialogUtils {

    public static void showAlert(Context context, String title, String message,
                                 String negative, DialogInterface.OnClickListener onNegative,
                                 String positive, DialogInterface.OnClickListener onPositive) {
        // A button with a null listener still closes the dialog when pressed; a button with null
        // or empty text is not shown.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, onNegative)
                .setPositiveButton(positive, onPositive)
                .show();
    }
}
