/*
 * Shows a list of image-quality choices fetched from the server and reports the one the user picks
 * back to the caller. The list is loaded by getData, which runs only from the load-more callback,
 * and each successful response replaces the adapter's whole list. Tapping a row calls submitChoose
 * with the row's adapter position and label. Once the server accepts the choice, the activity puts
 * the label into the launching intent as "Quality", sets RESULT_OK and finishes. Every request
 * subscription is added to the inherited mCompositeSubscription.
 */
package com.peldetia.www.top6000.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.base.WAdapter;
import com.peldetia.www.top6000.base.WHolder;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityCheckImageQualityBinding;
import com.peldetia.www.top6000.databinding.ItemTextBinding;
import com.peldetia.www.top6000.model.Type;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.view.PagingRecyclerView;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckImageQualityActivity extends WActivity<ActivityCheckImageQualityBinding> {

    /**
     * Each row shows the name of the Type at its position. The contents come only from getData's
     * adapter.setList call, so the rows always match the latest successful response.
     */
    WAdapter<Type, ItemTextBinding> adapter = new WAdapter.SimpleAdapter<Type, ItemTextBinding>(0, R.layout.item_text) {
        @Override
        public void onBindViewHolder(WHolder<Type, ItemTextBinding> holder, int position) {
            holder.getBinding().text.setText(getList().get(position).getName());
        }
    };

    /**
     * The server receives the row's adapter position, not an id from the Type, so the order of the
     * list returned by clarity() decides which quality each row selects. The displayed text is
     * passed along only so it can be returned to the caller.
     */
    WAdapter.OnItemClickListener<Type, ItemTextBinding> itemClickListener = new WAdapter.OnItemClickListener<Type, ItemTextBinding>() {
        @Override
        public void onItemClick(WHolder<Type, ItemTextBinding> holder) {
            submitChoose(holder.getAdapterPosition(), holder.getBinding().text.getText().toString());
        }
    };

    /**
     * A pull-to-refresh only switches the list into its Refresh state; the spinner is stopped
     * later by getData's onNext or onError.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    /**
     * The page number is ignored: every call fetches and shows the complete list again instead of
     * appending a page.
     */
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData();
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_check_image_quality;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the top bar is padded down by getStateHeight(); on older versions it
        // keeps its layout padding.
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().title.setText("图片质量");

        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);

        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
    }

    private void getData() {
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so the callbacks below can touch views. FlatMapResponse and FlatMapTopRes unwrap the
        // response into the List<Type> that onNext receives.
        Subscription subscription = ApiService.Creator.get().clarity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<List<Type>>())
                .subscribe(new Subscriber<List<Type>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is marked LoadFail and the refresh spinner is
                        // stopped, while rows from an earlier load stay in place.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Type> types) {
                        // The new list replaces the old one rather than being appended, and both
                        // the paging state and the spinner are reset in the same step.
                        adapter.setList(types);
                        getBinding().content.setState(PagingRecyclerView.State.LoadSuccess);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void submitChoose(int position, final String text) {
        // The position is sent as the new image-quality setting. FlatMapVoid turns the reply into
        // the Integer given to onNext, whose value is not inspected here.
        Subscription subscription = ApiService.Creator.get().imgClarity(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapVoid())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showError(null);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtils.showMessage("设置成功");
                        // The launching intent is reused as the result intent, so the caller gets
                        // back any extras it sent plus "Quality" holding the chosen label.
                        Intent data = getIntent();
                        data.putExtra("Quality", text);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
