/*
 * Builds the picker layout in code: a vertical white panel holding a button bar and a
 * NumberPicker. The picker's numeric range is the item indices, and its displayed values are the
 * item strings. The PopupWindow is focusable and can be dismissed by touching outside it. Only the
 * 确定 handler reports back, passing the picker's current index to the listener; 取消 and outside taps
 * close the popup without any callback.
 */
package com.peldetia.www.top6000.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A wheel of options in a popup at the bottom of parent: title, the wheel, and 取消/确定; 确定
 * reports the chosen position.
 */
public class PickerUtil {

    /**
     * position is an index into the items list that was passed to alertBottomWheelOption.
     */
    public interface OnWheelViewClick {
        void onClick(View view, int position);
    }

    public static void alertBottomWheelOption(View parent, Context context, String title, ArrayList<String> items, final OnWheelViewClick listener) {
        // No items means no popup and no callback, since the picker cannot have an empty range.
        if (items == null || items.isEmpty())
            return;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DrawUtil.dip2px(12);
        TextView cancel = text(context, "取消", pad);
        TextView head = text(context, title, pad);
        head.setGravity(Gravity.CENTER);
        TextView sure = text(context, "确定", pad);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title fill the space between the two buttons, which
        // keeps them at the edges.
        bar.addView(head, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);
        final NumberPicker wheel = new NumberPicker(context);
        // The picker's numbers run from 0 to size - 1, and each shows the string at that index. So
        // the value read on 确定 is a list position; three items give 0, 1 and 2.
        wheel.setDisplayedValues(items.toArray(new String[items.size()]));
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        // Wrapping is off, so the first and last items act as hard stops.
        wheel.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // raising the keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow handles outside touches through its background, so a transparent background
        // is set alongside setOutsideTouchable.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so anything the listener opens
                // appears after this popup is gone. The picker still holds its value when it is
                // read.
                window.dismiss();
                if (listener != null)
                    listener.onClick(v, wheel.getValue());
            }
        });
        // Anchored at the bottom of the window that holds parent; parent only supplies that
        // window.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the shared text style for both buttons and the title: 16 sp with equal padding on
     * every side.
     */
    private static TextView text(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
