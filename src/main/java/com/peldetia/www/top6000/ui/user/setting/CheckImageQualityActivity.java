/*
 * Shows the image quality options fetched from the server in a pull-to-refresh paging list and
 * saves the one the user taps. Loading is driven by the list's load-more callback, which fetches
 * the whole option list each time and replaces the adapter contents; the refresh gesture only
 * switches the list into its Refresh state. Tapping a row sends its position to the server. On
 * status 200 the row's text goes back to the caller as the "Quality" extra with RESULT_OK, and the
 * screen closes.
 */
package com.peldetia.www.top6000.ui.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityCheckImageQualityBinding;
import com.peldetia.www.top6000.databinding.ItemTextBinding;
import com.peldetia.www.top6000.model.Type;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckImageQualityActivity extends WActivity<ActivityCheckImageQualityBinding> {

    /**
     * The spinner started by the gesture is cleared in getData's success and failure callbacks.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };

    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().title.setText("图片质量");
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

    WAdapter.OnItemClickListener<Type, ItemTextBinding> itemClickListener = new WAdapter.OnItemClickListener<Type, ItemTextBinding>() {
        @Override
        public void onItemClick(WHolder<Type, ItemTextBinding> holder) {
            // The row's adapter position is what the server receives as the choice, so the list
            // order must match the server's numbering; the text is read from the bound view, not
            // from the list item.
            submitChoose(holder.getPosition(),holder.getBinding().text.getText());
        }
    };
    /**
     * Each row shows a Type's name in the item_text layout's text view.
     */
    WAdapter<Type, ItemTextBinding> adapter = new WAdapter.SimpleAdapter<Type, ItemTextBinding>(0, R.layout.item_text) {

        @Override
        public void onBindViewHolder(WHolder<Type, ItemTextBinding> holder, int position) {
            holder.getBinding().text.setText(getList().get(position).getName());
        }
    };

    private void getData() {
        // The request runs on the io scheduler and is handled on the main thread; the two flatMaps
        // turn the raw response into the List<Type> the subscriber takes.
        ApiService.Creator.get()
                .clarity()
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
                        // On failure the list shows LoadFail and the refresh spinner is stopped.
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<Type> items) {
                        //显示数据
                        adapter.setList(items);
                        // Success replaces the whole list and clears the spinner, mirroring
                        // onError.
                        getBinding().content.setState(PagingRecyclerView.State.LoadSuccess);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

    public void submitChoose(int po, final CharSequence text) {
        // The previous submit subscription is reset before the new one is stored in subscription.
        resetSubscription();
        subscription = ApiService.Creator.get()
                .imgClarity(po)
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
//                        提示错误
                        showError("操作失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer status) {
                        // Only status 200 counts as saved; the caller's own intent is reused as
                        // result data, now carrying the chosen text.
                        if (status == 200) {
                            ToastUtils.showMessage("设置成功");
                            final Intent intent = getIntent();
                            intent.putExtra("Quality", text.toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }else {
                            showError("操作失败");
                        }
                    }
                });
    }
}
