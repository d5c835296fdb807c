/*
 * Wraps one PopupWindow built around the given content view in the constructor; showAt and dismiss
 * both act on that same window.
 */
package org.wb.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A full-width popup with the given content, shown at the bottom of a parent view. */
public class PopupHelper {

    private final PopupWindow popupWindow;

    public PopupHelper(View content) {
        // The last argument makes the popup focusable, so it takes key events such as back while
        // shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background set together with outside-touchable lets a touch outside the popup close
        // it; the transparent color keeps the content's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void showAt(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
