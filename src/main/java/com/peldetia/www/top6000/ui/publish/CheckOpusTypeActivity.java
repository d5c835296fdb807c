/*
 * Shows the work categories fetched from the server and returns the one the user taps. The list's
 * load-more callback calls getData, which runs the request off the main thread, unwraps the
 * response in two flatMap steps and replaces the adapter's list. Success and failure both stop the
 * pull-to-refresh spinner, and pulling to refresh only puts the list into its Refresh state. A
 * tapped row is returned as the "type" extra with RESULT_OK, using the image-quality layout with
 * its title set to 类别.
 */
package com.peldetia.www.top6000.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityCheckImageQualityBinding;
import com.peldetia.www.top6000.databinding.ItemTextBinding;
import com.peldetia.www.top6000.model.Type;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckOpusTypeActivity extends WActivity<ActivityCheckImageQualityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上添加标题栏padding
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().title.setText("类别");
        // The listeners and the adapter are declared below onCreate, but field initialisers run
        // when the object is built, so they are already set when onCreate uses them.
        adapter.setItemClickListener(itemClickListener);
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_check_image_quality;
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refreshing only changes the list state; in this class the data is fetched only by
            // getData, reached through the load-more callback.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int currentPage) {
            // The page number is ignored; each call fetches and shows the complete category list.
            getData();
        }
    };

    WAdapter.OnItemClickListener<Type, ItemTextBinding> itemClickListener = new WAdapter.OnItemClickListener<Type, ItemTextBinding>() {
        @Override
        public void onItemClick(WHolder<Type, ItemTextBinding> holder) {
            // The launching intent is reused as the result, so any extras the caller sent are
            // returned together with "type".
            Intent intent = getIntent();
            Type type = adapter.getData(holder.getAdapterPosition());
            intent.putExtra("type", type);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
    /**
     * Binding sets only the category name on the single text view of each row.
     */
    WAdapter<Type, ItemTextBinding> adapter = new WAdapter.SimpleAdapter<Type, ItemTextBinding>(0, R.layout.item_text) {

        @Override
        public void onBindViewHolder(WHolder<Type, ItemTextBinding> holder, int position) {
            holder.getBinding().text.setText(getList().get(position).getName());
        }
    };

    private void getData() {
        // observeOn comes before both flatMap steps, so the unwrapping runs on the main thread and
        // only the request itself runs on the io scheduler.
        ApiService.Creator.get()
                .getOpusType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<Type>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request keeps whatever list was already shown and marks the
                        // load as failed.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Type> types) {
                        // The new list replaces the old one, and the list is then marked as
                        // loaded.
                        adapter.setList(types);
                        getBinding().content.setState(PagingRecyclerView.State.LoadSuccess);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }
}
