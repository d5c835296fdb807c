/*
 * Detects a tap on the right-hand compound drawable by checking the x position of a release and
 * hands it to a listener instead of the text field.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An EditText whose right-hand compound drawable is a button (e.g. show/hide the password).
 */
public class XEditText extends AppCompatEditText {

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    private DrawableRightListener drawableRightListener;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        drawableRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the compound drawables is the right one, in the order left, top, right,
        // bottom.
        Drawable right = getCompoundDrawables()[2];
        // Only a release counts, and only within the drawable's width in from the right padding;
        // width 500, padding 20 and a 40-wide icon accept x from 440 up.
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && drawableRightListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            drawableRightListener.onDrawableRightClick(this);
            return true;
        }
        // Any other touch, or any touch without an icon or listener, gets the normal EditText
        // handling.
        return super.onTouchEvent(event);
    }
}
