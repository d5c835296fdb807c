/*
 * Builds every tag and the add button through item(), so all share one background, padding, margin
 * set and click listener; the listener passes the clicked view itself, and the add button is told
 * apart by its id. setTags rebuilds all children and re-appends the button last, while addTag
 * inserts before the button whenever it is attached, keeping it at the end.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

import java.util.List;

/**
 * Editable tags in a flow: one view per tag and, once setAddButtonText was called, an add button
 * (id -2) at the end. Clicks on tags and on the button go to the OnTagClickListener; toString()
 * gives the tags joined by commas.
 */
public class TagView extends FlowLayout {
    public static final int ADD_ID = -2;

    public interface OnTagClickListener {
        void onTagClick(View v);
    }

    private OnTagClickListener onTagClickListener;
    private TextView addButton;
    /**
     * One listener serves every child and reads the current callback on each click, so a callback
     * set later still reaches existing tags.
     */
    private final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onTagClickListener != null)
                onTagClickListener.onTagClick(v);
        }
    };

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags != null)
            for (String tag : tags)
                addTag(tag);
        // The button survives removeAllViews only through this field, so it is added again after
        // the new tags.
        if (addButton != null)
            addView(addButton);
    }

    public void addTag(String tag) {
        TextView view = item(tag);
        // Inserts before the button only while it is a child, else appends; with tags A, B and the
        // button, a new tag takes index 2 and the button moves to 3.
        int index = addButton != null && addButton.getParent() == this ? indexOfChild(addButton) : getChildCount();
        addView(view, index);
    }

    public void setAddButtonText(String text) {
        // The first call creates and attaches the button; later calls only change its text.
        if (addButton == null) {
            addButton = item(text);
            addButton.setId(ADD_ID);
            addView(addButton);
        } else {
            addButton.setText(text);
        }
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setBackgroundResource(R.drawable.tags_back_shap);
        // Six dp: a margin of that size on every side, padding of twice that horizontally and once
        // vertically.
        int pad = (int) (getResources().getDisplayMetrics().density * 6);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        view.setLayoutParams(lp);
        view.setOnClickListener(click);
        return view;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skips the add button and any non-TextView child, so only tag texts are joined; with
            // no tags the result is empty.
            if (child == addButton || !(child instanceof TextView))
                continue;
            if (sb.length() > 0)
                sb.append(",");
            sb.append(((TextView) child).getText());
        }
        return sb.toString();
    }
}
