/*
 * Tries out a justified-row grid: GreedoLayoutManager places Test items in rows no taller than a
 * third of the screen width, and it sizes each item from the aspect ratio that
 * sizeCalculatorDelegate reads from the adapter's list. Each load, first or later, waits one
 * second and then supplies 30 new Test objects; page 1 replaces the list and later pages append.
 * The layout manager reads the adapter and the adapter's binding reads the layout manager, so
 * layoutManager is built in onCreate before the adapter is attached.
 */
package com.peldetia.www.top6000.ui.splash;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityTestBinding;
import com.peldetia.www.top6000.databinding.ItemTestBinding;
import com.peldetia.www.top6000.model.Test;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.layout.GreedoLayoutManager;
import org.wb.frame.layout.GreedoLayoutSizeCalculator;
import org.wb.frame.layout.Size;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.Utils;
import org.wb.frame.view.PagingRecyclerView;

public class TestActivity extends WActivity<ActivityTestBinding> {
    GreedoLayoutManager layoutManager;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    private PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(final int page) {
            getBinding().content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<Test> list = new ArrayList<>();
                    for (int i = 0; i < 30; i++) {
                        list.add(new Test());
                    }
                    if (page == 1) {
                        adapter.setList(list);
                    } else {
                        // When items exist and the last row is taller than the one-third cap, that
                        // row's item count is taken before appending, and those items are then
                        // rebound so their sizes are recomputed with the new items present. With
                        // 30 items and 2 in the last row, adding 30 gives 60, so positions 60 - 30
                        // - 2 = 28 and 29 are notified as changed.
                        int count = 0;
                        if (adapter.getItemCount() > 0 &&
                                layoutManager.getLastRowHeight() > Utils.getScreenWidth() * 1 / 3) {
                            count = layoutManager.getLastRowCount();
                            LogUtils.e("" + count);
                        }
                        adapter.addItems(list);
                        if (count > 0) {
                            adapter.notifyItemRangeChanged(adapter.getItemCount() - list.size() - count, count);
                        }
                    }
                    getBinding().content.setState(PagingRecyclerView.State.LoadSuccess);
                    getBinding().refresh.setRefreshing(false);
                }
            }, 1000);
        }
    };
    WAdapter<Test, ItemTestBinding> adapter =
            new WAdapter.SimpleAdapter<Test, ItemTestBinding>(17, R.layout.item_test) {
                @Override
                public void onBindViewHolder(WHolder<Test, ItemTestBinding> holder, int position) {
                    // Forces each item to the size the layout manager computed for its position; a
                    // null size keeps the view's existing layout params.
                    Size size = layoutManager.sizeForChildAtPosition(position);
                    if (size != null) {
                        holder.getBinding().getRoot().setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
                    }
                    super.onBindViewHolder(holder, position);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer math caps row height at a third of the screen width, so a 1080 px wide screen
        // gives 360 px.
        int maxHeight = Utils.getScreenWidth() * 1 / 3;
        layoutManager = new GreedoLayoutManager(sizeCalculatorDelegate, maxHeight);

        // 初始化下拉刷新
        getBinding().refresh.setOnRefreshListener(refreshListener);
        // 初始化分页
        getBinding().content.setLayoutManager(layoutManager);
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);

    }

    @Override
    public int layoutId() {
        return R.layout.activity_test;
    }

    /**
     * Field initializers run at construction, before onCreate, so this delegate already exists
     * when the layout manager is built, even though it is declared further down.
     */
    GreedoLayoutSizeCalculator.SizeCalculatorDelegate sizeCalculatorDelegate =
            new GreedoLayoutSizeCalculator.SizeCalculatorDelegate() {
                @Override
                public double aspectRatioForIndex(int index) {
                    // An index past the end of the list gets ratio 0.
                    return index < adapter.getItemCount()
                            ? adapter.getList().get(index).getAspectRatio() : 0;
                }
            };
}
