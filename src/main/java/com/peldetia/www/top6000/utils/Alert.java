/*
 * Keeps the single open dialog in a static field, so each show first closes the previous dialog.
 * Both buttons route through dismiss, which clears that field. The Alert created on each show is
 * only handed to the listener constructors. StatusCallback is a separate ErrorCallback that stores
 * a successful status result in preferences and shares no state with the dialog code.
 */
package com.peldetia.www.top6000.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.callback.ErrorCallback;
import com.squareup.okhttp.Request;
import org.wb.util.Logger;
import org.wb.util.PreferenceStore;

/**
 * One message dialog at a time, with a cancel and an OK button.
 */
public class Alert {
    /**
     * Holds the dialog, which is bound to its Context, until dismiss runs. It is null when nothing
     * is showing.
     */
    private static AlertDialog dialog;

    public static void show(Context context, String message, DialogInterface.OnClickListener ok) {
        // Without this, a leftover dialog's button could later call dismiss and close the newer
        // dialog through the shared field.
        dismiss();
        Alert alert = new Alert();
        // show() both builds and displays the dialog. Its result is stored so that dismiss can
        // reach it later, which means context must be able to host a window.
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton("取消", new DismissListener(alert))
                .setPositiveButton("确定", new OkListener(alert, ok))
                .show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    static class DismissListener
      implements DialogInterface.OnClickListener
    {
      DismissListener(Alert alert)
      {
      }
      /**
       * Every click just dismisses the dialog. The Alert argument is never kept.
       */
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        Alert.dismiss();
      }
    }

    static class OkListener
      implements DialogInterface.OnClickListener
    {
      /**
       * May be null; it is checked at click time.
       */
      final DialogInterface.OnClickListener positiveListener;

      OkListener(Alert alert, DialogInterface.OnClickListener listener)
      {
        positiveListener = listener;
      }
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // Dismisses first, then runs the caller's listener. With a null listener the click only closes
        // the dialog.
        Alert.dismiss();
        if (positiveListener != null)
          positiveListener.onClick(dialog, which);
      }
    }

    static final class StatusCallback extends ErrorCallback
    {
        /**
         * Request errors are ignored and the stored status is left unchanged.
         */
        @Override
        public void onError(Request request, Exception e){

        }
        @Override
        public void onResponse(final MyError data) {
            // The whole response is logged for every code, whether or not it succeeds.
            Logger.log(data.toString());
            // Only code 0 writes 1 under KEY_STATUS in STATUS_PREFS. Any other code leaves the stored
            // value as it was.
            if (data.getCode() == 0) {
                // Writes through the application context, so the write does not depend on any
                // screen still being alive.
                PreferenceStore.getInstance(ApiUrls.STATUS_PREFS).put(Application.getContext(), ApiUrls.KEY_STATUS, 1);
            }
        }
    }
}
