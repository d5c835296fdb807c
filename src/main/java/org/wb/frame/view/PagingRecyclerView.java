/*
 * A RecyclerView that wraps its adapter to add a footer and asks a listener for pages. setState
 * drives the cycle: Refresh asks for page 1; after LoadSuccess, reaching the last row asks for
 * page + 1; LoadFail lets a tap on the footer ask for the same page again; NoMore stops further
 * requests. The loading flag ensures only one request is pending, and the caller must answer every
 * onLoadMore with setState, or paging stops. The first request waits until both listener and
 * adapter are set.
 */
package org.wb.frame.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * RecyclerView that pages: Refresh asks for page 1, reaching the end in LoadSuccess asks for the next
 * page, a footer shows loading / failed (tap to retry) / no more.
 */
public class PagingRecyclerView extends RecyclerView {

    public enum State {Refresh, LoadSuccess, LoadFail, NoMore}

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }

    /**
     * View type that marks the footer; the inner adapter's view types must differ from it.
     */
    private static final int FOOT_TYPE = 0x7ff0f00f;
    /**
     * Null until the first load is set up; then Refresh until the caller reports a result.
     */
    private State state;
    private int page;
    /**
     * True from a request until setState reports its result; blocks further requests meanwhile.
     */
    private boolean loading;
    private boolean hasBottom = true;
    private OnLoadMoreListener onLoadMoreListener;
    private WrapAdapter wrapAdapter;
    /**
     * Every footer view created so far, so updateFoot can refresh all of them, including recycled
     * ones.
     */
    private final java.util.List<LinearLayout> footViews = new java.util.ArrayList<>();

    public PagingRecyclerView(Context context) {
        this(context, null);
    }

    public PagingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        // Setting the listener may start the first load, as may setAdapter; whichever comes second
        // triggers it.
        firstLoad();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The given adapter is wrapped; getAdapter() returns the wrapper, not the one passed in.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        firstLoad();
    }

    public void setHasBottom(boolean hasBottom) {
        if (this.hasBottom == hasBottom) return;
        this.hasBottom = hasBottom;
        // The item count changes by one, so the whole list is refreshed.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public State getState() {
        return state;
    }

    public int getPage() {
        return page;
    }

    public void setState(State state) {
        this.state = state;
        // Refresh resets to page 1 and asks at once, so calling it again reloads from the top.
        if (state == State.Refresh) {
            page = 1;
            loading = true;
            updateFoot();
            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(page);
            return;
        }
        loading = false;
        updateFoot();
        // Posted so the new rows are laid out first: a short page that leaves the last row on
        // screen then asks for the next page without any scrolling.
        if (state == State.LoadSuccess) post(new Runnable() {
            @Override
            public void run() {
                checkLoadMore();
            }
        });
    }

    /** the first page is asked for once the listener and the adapter are both set */
    private void firstLoad() {
        // Marks Refresh now so this runs once; the request itself is posted.
        if (state == null && onLoadMoreListener != null && wrapAdapter != null) {
            state = State.Refresh;
            post(new Runnable() {
                @Override
                public void run() {
                    // Skips the request if a Refresh already ran (page is then 1), so the first
                    // page is not asked for twice.
                    if (state == State.Refresh && page == 0) setState(State.Refresh);
                }
            });
        }
    }

    private void checkLoadMore() {
        // Loads more only after a success and with no request pending.
        if (state != State.LoadSuccess || loading || onLoadMoreListener == null || wrapAdapter == null) return;
        int count = wrapAdapter.getItemCount();
        if (count == 0 || getChildCount() == 0) return;
        View last = getChildAt(getChildCount() - 1);
        // The count includes the footer when hasBottom, so the last child must be the footer (or
        // last row) and the list must be unable to scroll further or have that view's top on
        // screen. Example: 20 rows plus footer, footer at position 20 showing, so page goes from 1
        // to 2.
        if (getChildAdapterPosition(last) >= count - 1 && (!canScrollVertically(1) || last.getTop() < getHeight())) {
            loading = true;
            page++;
            updateFoot();
            onLoadMoreListener.onLoadMore(page);
        }
    }

    private void retry() {
        if (state != State.LoadFail || onLoadMoreListener == null) return;
        loading = true;
        updateFoot();
        // Asks for the same page number that failed; max(page, 1) covers a failure before the
        // first request.
        onLoadMoreListener.onLoadMore(Math.max(page, 1));
    }

    private View newFootView() {
        LinearLayout foot = new LinearLayout(getContext());
        foot.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        foot.setPadding(pad, pad, pad, pad);
        foot.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(getContext());
        text.setPadding(pad, 0, 0, 0);
        foot.addView(text);
        foot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        foot.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // updateFoot runs on the new view so it shows the current state before first display.
        footViews.add(foot);
        updateFoot();
        return foot;
    }

    private void updateFoot() {
        // Treated as busy, with spinner and loading text, while a request is pending or before any
        // result has come.
        boolean busy = loading || state == null || state == State.Refresh;
        String text = busy ? "正在加载..." : state == State.LoadFail ? "加载失败，点击重试" : state == State.NoMore ? "没有更多了" : "上拉加载更多";
        for (LinearLayout foot : footViews) {
            foot.getChildAt(0).setVisibility(busy ? VISIBLE : GONE);
            ((TextView) foot.getChildAt(1)).setText(text);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The user's adapter; positions below its count pass straight to it, and the footer takes
         * the one after.
         */
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Only the start and end positions are forwarded, for one item.
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        boolean isFoot(int position) {
            // With hasBottom off there is no footer and every position belongs to the inner
            // adapter.
            return hasBottom && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (hasBottom ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFoot(position) ? FOOT_TYPE : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The footer holder is an empty anonymous subclass, since ViewHolder is abstract.
            if (viewType == FOOT_TYPE) return new ViewHolder(newFootView()) {
            };
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer is never bound; its text comes from updateFoot.
            if (!isFoot(position)) inner.onBindViewHolder(holder, position);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, java.util.List<Object> payloads) {
            if (!isFoot(position)) inner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Footer holders are not passed to the inner adapter, which never created them.
            if (holder.getItemViewType() != FOOT_TYPE) inner.onViewRecycled(holder);
        }
    }
}
