/*
 * Tracks one touch sequence at a time. A down event finds the span under the finger and marks it
 * with a grey background span. Moving off the span removes the mark, and lifting over the same
 * span fires its onClick. One shared instance serves every TextView, with the pressed state kept
 * in its fields.
 */
package com.peldetia.www.top6000.view;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Taps on ClickableSpans of a feed text (names in likes and comments): the pressed span is
 * highlighted and clicked on release; touches elsewhere are left to the item below.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    /**
     * Created on first use without locking, which relies on touch dispatch running on the main
     * thread.
     */
    private static CircleMovementMethod instance;
    /**
     * A single highlight object is reused, and setting it again moves it, so only one range is
     * highlighted at a time.
     */
    private final BackgroundColorSpan pressed = new BackgroundColorSpan(Color.parseColor("#CCCCCC"));
    /**
     * The span pressed in the current gesture. It is null when there is none, and after release.
     */
    private ClickableSpan span;

    public static MovementMethod getInstance() {
        if (instance == null)
            instance = new CircleMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            span = find(widget, buffer, event);
            if (span != null)
                buffer.setSpan(pressed, buffer.getSpanStart(span), buffer.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Claiming the down event only over a span matters, because returning false hands the
            // gesture to the parent item.
            return span != null;
        }
        // Later events of a gesture that didn't start on a span, or that has already lost its
        // span, are not consumed.
        if (span == null)
            return false;
        if (action == MotionEvent.ACTION_MOVE) {
            // Moving onto other text drops the highlight and the target. Later moves then hit the
            // null check above and return false.
            if (find(widget, buffer, event) != span)
                release(buffer);
            return true;
        }
        // Any other action, including UP or CANCEL, ends the gesture. The target is saved before
        // release clears the field, and only an UP still over that same span clicks it.
        ClickableSpan clicked = span;
        release(buffer);
        if (action == MotionEvent.ACTION_UP && find(widget, buffer, event) == clicked)
            clicked.onClick(widget);
        return true;
    }

    private void release(Spannable buffer) {
        buffer.removeSpan(pressed);
        // Also clears any text selection left in the buffer.
        Selection.removeSelection(buffer);
        span = null;
    }

    private ClickableSpan find(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null)
            return null;
        // Converts touch coordinates into layout space by subtracting padding and adding scroll.
        // For example, x = 120 with 16 px of left padding and no scroll becomes 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Touches past the end of a short line return null; otherwise getOffsetForHorizontal would
        // snap them to the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line))
            return null;
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap, the first one returned wins.
        return spans.length == 0 ? null : spans[0];
    }
}
