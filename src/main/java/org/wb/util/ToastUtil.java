/*
 * Shows short toasts; showMessage is the same call under another name.
 */
package org.wb.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        // The application context keeps the toast from holding on to an activity that may finish
        // while it shows.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }
}
