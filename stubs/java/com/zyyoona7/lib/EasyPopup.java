// Stand-in for EasyPopup 1.0.x (com.zyyoona7.lib): a PopupWindow built from a layout, shown next to
// an anchor view (vertical: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal:
// 0 centre, 1 left of, 2 right of, 3 align left, 4 align right), optionally dimming the window.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private final PopupWindow popup = new PopupWindow();
    private View content;
    private boolean focusAndOutside, dim;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        content = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dim = enable;
        return this;
    }

    public EasyPopup createPopup() {
        popup.setContentView(content);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDim(1f);
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) content.findViewById(viewId);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int[] ys = {-(ah + h) / 2, -(ah + h), 0, -ah, -h};
        int[] xs = {(aw - w) / 2, -w, aw, 0, aw - w};
        if (dim) setDim(0.7f);
        popup.showAsDropDown(anchor, xs[horizGravity] + x, ys[vertGravity] + y);
    }

    /**
     * Dimming here lowers the whole window's alpha, so the page fades rather than darkens; the
     * library instead draws a dim colour over the decor view.
     */
    private void setDim(float alpha) {
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
