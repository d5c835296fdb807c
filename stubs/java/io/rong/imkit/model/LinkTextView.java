// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): a TextView whose web links are clickable and
// go to an OnLinkClickListener (through LinkTextViewMovementMethod).
package io.rong.imkit.model;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTextView extends TextView {
    public interface OnLinkClickListener {
        boolean onLinkClick(String link);
    }

    private OnLinkClickListener onLinkClickListener;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) text = "";
        SpannableString s = new SpannableString(text);
        Linkify.addLinks(s, Linkify.WEB_URLS);
        super.setText(s, BufferType.SPANNABLE);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        onLinkClickListener = listener;
    }

    public static class LinkTextViewMovementMethod extends LinkMovementMethod {
        private static LinkTextViewMovementMethod instance;

        public static LinkTextViewMovementMethod getInstance() {
            if (instance == null) instance = new LinkTextViewMovementMethod();
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event);
            Layout layout = widget.getLayout();
            if (layout == null) return false;
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
            if (links.length == 0) return false;
            OnLinkClickListener l = widget instanceof LinkTextView ? ((LinkTextView) widget).onLinkClickListener : null;
            if (l == null || !l.onLinkClick(links[0].getURL())) links[0].onClick(widget);
            return true;
        }
    }
}
