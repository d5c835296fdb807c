// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): a dialog with up to three linked
// wheels (level 2 follows level 1, level 3 follows both); "确定" hands the chosen indexes to the
// listener, "取消" just closes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int subCalSize = 17, contentSize = 18, option1, option2, option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder b;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    private OptionsPickerView(final Builder b) {
        this.b = b;
        Context c = b.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        Button cancel = button(c, "取消"), submit = button(c, "确定");
        View gap = new View(c);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            // NumberPicker wraps its wheel round once it holds enough values, unlike the library's
            // wheels, which do not loop unless made cyclic.
            wheels[i] = new NumberPicker(c);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(1, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(2, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.listener != null)
                    b.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
                dismiss();
            }
        });
        dialog = new Dialog(c);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private Button button(Context c, String text) {
        Button button = new Button(c);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.subCalSize);
        return button;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0, b.option1);
        wheels[1].setValue(Math.min(b.option2, wheels[1].getMaxValue()));
        fill(2, b.option3);
    }

    /** Refills wheel {@code level} (and the ones after it) for the current choice above it. */
    private void fill(int level, int select) {
        List<?> list = level == 0 ? items1
                : level == 1 ? at(items2, wheels[0].getValue())
                : (List<?>) at(at(items3, wheels[0].getValue()), wheels[1].getValue());
        NumberPicker w = wheels[level];
        String[] names = new String[list == null || list.isEmpty() ? 1 : list.size()];
        names[0] = "";
        for (int i = 0; list != null && i < list.size(); i++) names[i] = String.valueOf(list.get(i));
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(Math.min(select, names.length - 1));
        // NumberPicker has setTextSize only from API 29, so below that the content size is
        // ignored, while the library always applies it.
        if (Build.VERSION.SDK_INT >= 29) w.setTextSize(b.contentSize);
        w.setVisibility(list == null ? View.GONE : View.VISIBLE);
        if (level < 2) fill(level + 1, 0);
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
