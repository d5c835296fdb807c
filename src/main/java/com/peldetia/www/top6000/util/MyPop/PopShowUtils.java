/*
 * Static helpers that build, style and place each popup next to an anchor view. Each call creates
 * a new popup instance, so nothing is reused between calls.
 */
package com.peldetia.www.top6000.util.MyPop;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.peldetia.www.top6000.R;

public class PopShowUtils {
    /**
     * 点赞和评论显示
     */
    public static void showLikeAndCommPopupWindow(View mView,View.OnClickListener listener) {
        LikeAndCommPopupWindow action = new LikeAndCommPopupWindow(mView.getContext(),listener);
        action.setAnimationStyle(R.style.like_comment_popwindow_anim_style);
        int x = action.getMyWidth();
        int y = action.getMyHeight();
        // Shifts left by the popup width, so its right edge meets the anchor's left edge. The y
        // offset is |y - h| - y for anchor height h. A 40 px popup beside a 100 px anchor gives 20
        // below the anchor's bottom. A 100 px popup beside a 40 px anchor gives -40, aligning the
        // popup's top with the anchor's top.
        action.showAsDropDown(mView, -x, Math.abs(y - mView.getMeasuredHeight()) - y);
    }

    /**
     * 动态页面菜单
     */
    public static void showDynamicTitlePopupWindow(View mView,View.OnClickListener listener) {
        DynamicsTitleMenuPopupWindow dynamicsMenuPopupWindow = new DynamicsTitleMenuPopupWindow(mView.getContext(), listener);
        dynamicsMenuPopupWindow.setAnimationStyle(R.style.dynamic_menu_popwindow_anim_style);
        dynamicsMenuPopupWindow.showAsDropDown(mView, 0, 0);
    }
    /**
     * 支付窗口
     */
    public static void showPayMoney(View mView) {
        PayMoneyPopupWindow payMoneyPopupWindow=new PayMoneyPopupWindow(mView.getContext());
        payMoneyPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        payMoneyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        payMoneyPopupWindow.setAnimationStyle(R.style.dynamic_menu_popwindow_anim_style);
        // Full-width and bottom-anchored, with the anchor's height as the y offset. The
        // BitmapDrawable replaces the base class's transparent background.
        payMoneyPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, mView.getHeight());
    }
}
