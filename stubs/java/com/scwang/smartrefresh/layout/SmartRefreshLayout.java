// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): pulling the content down
// past a threshold while it is scrolled to the top starts a refresh (a progress bar shows and the
// listener is called) until finishRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private final ProgressBar header;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is ignored and the header hides at once; the library shows the result and closes
        // the header with an animation.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        if (header.getParent() == null)
            addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        header.setVisibility(VISIBLE);
        header.bringToFront();
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content == null || content == header || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > threshold() / 4 && contentAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The content never follows the finger here, while the library drags the content and
        // header along with the pull.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (ev.getY() - downY > threshold()) autoRefresh();
                return true;
        }
        return true;
    }

    private float threshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }
}
