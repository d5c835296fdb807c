/*
 * Shows toasts through the application context, so callers need no Context of their own. Every
 * public method ends in show(), which drops empty text; showError puts a generic message in its
 * place instead.
 */
package org.wb.frame.util;

import android.text.TextUtils;
import android.widget.Toast;

import org.wb.frame.WApp;

/**
 * Toasts without a Context (the application's is used).
 */
public class ToastUtils {

    public static void showMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showWarning(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String message, int duration) {
        show(message, duration);
    }

    //null或空时显示通用错误
    public static void showError(String error) {
        // The replacement runs before show(), so showError never shows nothing, unlike the other
        // methods given empty text.
        show(TextUtils.isEmpty(error) ? "发生未知错误" : error, Toast.LENGTH_SHORT);
    }

    private static void show(String message, int duration) {
        // Null or empty text shows no toast at all, not an empty one.
        if (!TextUtils.isEmpty(message))
            Toast.makeText(WApp.getInstance(), message, duration).show();
    }
}
