/*
 * Lists the user's HarvestAddress entries and lets the user add, edit, delete or mark one as
 * default. When opened through startForResult it also works as a picker that returns the tapped
 * address. Data comes only from getData, which replaces the whole list and marks the paging view
 * NoMore, so there is one page. Pull-to-refresh, a successful default change and any RESULT_OK
 * from a started activity only switch the PagingRecyclerView to its Refresh state; getData itself
 * is called only from the load-more listener. Row buttons reach the server through deleteAddress
 * and setDefaultAddress, each reducing the reply to a status code.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivitySelfHarvestAddressBinding;
import com.peldetia.www.top6000.databinding.MyShippingAddressBinding;
import com.peldetia.www.top6000.model.HarvestAddress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.view.PagingRecyclerView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfHarvestAddressActivity extends WActivity<ActivitySelfHarvestAddressBinding> {
    /**
     * True only when started via startForResult; onCreate reads it to decide whether tapping a row
     * returns it to the caller.
     */
    boolean result;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Fetches nothing itself; it only switches the paging list to Refresh, as
            // onActivityResult and a successful setDefaultAddress also do.
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    };
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            // The page number is ignored: getData always requests the full list and then sets the
            // view to NoMore.
            getData();
        }
    };

    WAdapter.SimpleAdapter<HarvestAddress, MyShippingAddressBinding> adapter = new WAdapter.SimpleAdapter<HarvestAddress, MyShippingAddressBinding>
            (3, R.layout.my_shipping_address) {
        @Override
        protected void initHolder(WHolder<HarvestAddress, MyShippingAddressBinding> holder, int
                viewType) {
            super.initHolder(holder, viewType);
            // All rows share one clickListener, which tells the three registered views apart by
            // view id.
            holder.setClickListener(clickListener);
            holder.setClick(holder.getBinding().defaults, holder.getBinding().edit, holder.getBinding().delete);
        }
    };

    WHolder.OnClickListener<HarvestAddress, MyShippingAddressBinding> clickListener = new WHolder
            .OnClickListener<HarvestAddress, MyShippingAddressBinding>() {
        @Override
        public void onClick(final WHolder<HarvestAddress, MyShippingAddressBinding> holder, View v) {
            switch (v.getId()) {
                case R.id.edit:
                    // Passes the row's HarvestAddress to the editor; the add_address tag in
                    // onClick passes null instead.
                    EditHarvestAddressActivity.start(SelfHarvestAddressActivity.this, holder.getBinding().getData());
                    break;
                case R.id.delete:
                    // Deletion waits for the dialog's positive button; the negative button has no
                    // listener and just dismisses the dialog.
                    new AlertDialog.Builder(SelfHarvestAddressActivity.this).setMessage("是否删除该收获地址？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteAddress(holder.getBinding().getData());
                                }
                            }).setNegativeButton("取消", null).show();
                    break;
                case R.id.defaults:
                    // A request is sent only when the defaults view reports unchecked at this
                    // moment; a row already reporting checked sends nothing.
                    if (!holder.getBinding().defaults.isChecked()) {
                        setDefaultAddress(holder);
                    }
                    break;
            }
        }
    };

    WAdapter.OnItemClickListener<HarvestAddress, MyShippingAddressBinding> itemClickListener = new WAdapter
            .OnItemClickListener<HarvestAddress, MyShippingAddressBinding>() {
        @Override
        public void onItemClick(WHolder<HarvestAddress, MyShippingAddressBinding> holder) {
            // Picker mode: the tapped address goes back under the "data" extra with RESULT_OK and
            // the screen closes.
            Intent intent = new Intent();
            intent.putExtra("data", holder.getBinding().getData());
            setResult(RESULT_OK, intent);
            finish();
        }
    };


    public static void start(Context context) {
        Intent starter = new Intent(context, SelfHarvestAddressActivity.class);
        context.startActivity(starter);
    }

    /**
     * Needs a WActivity rather than any Context because it calls startActivityForResult; the
     * "result" extra turns on picker mode.
     */
    public static void startForResult(WActivity context, int requestCode) {
        Intent starter = new Intent(context, SelfHarvestAddressActivity.class);
        starter.putExtra("result", true);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the bar gets a top padding of getStateHeight(); this call also sets
        // its left, right and bottom padding to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // Read after super.onCreate; if result is still false at this point, rows get no item
        // listener and tapping them returns nothing.
        if (result) {
            adapter.setItemClickListener(itemClickListener);
        }
        getBinding().refresh.setColorSchemeResources(R.color.colorAccent);
        getBinding().refresh.setOnRefreshListener(refreshListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public void getParams(Intent intent) {
        result = intent.getBooleanExtra("result", false);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_self_harvest_address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity returning RESULT_OK, whatever its request code, moves the list to Refresh.
        if (resultCode == RESULT_OK) {
            getBinding().content.setState(PagingRecyclerView.State.Refresh);
        }
    }

    @Override
    public void onClick(View view) {
        // Only views with a tag are handled; "add_address" opens the editor with no address, and
        // other tags do nothing.
        if(view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "add_address":
                    EditHarvestAddressActivity.start(this, null);
                    break;
            }
        }

    }

    private void getData() {
        // Drops the previous load's subscription first so the field holds only the newest request.
        resetSubscription();
        // observeOn comes before both flatMap steps, so FlatMapResponse and FlatMapTopRes run on
        // the main thread and hand the subscriber the unwrapped List<HarvestAddress>.
        subscription = ApiService.Creator.get().getHarvestAddress().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<List<HarvestAddress>>())
                .subscribe(new Subscriber<List<HarvestAddress>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null throwable still gets a generic message; in both cases the list
                        // shows LoadFail and the refresh spinner stops.
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                        getBinding().content.setState(PagingRecyclerView.State.LoadFail);
                        getBinding().refresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<HarvestAddress> harvestAddresses) {
                        // The list is replaced, never appended, and NoMore marks it complete after
                        // this single load.
                        adapter.setList(harvestAddresses);
                        getBinding().content.setState(PagingRecyclerView.State.NoMore);
                        getBinding().refresh.setRefreshing(false);
                    }
                });
    }

    private void deleteAddress(final HarvestAddress data) {
        // Not stored in subscription, so resetSubscription in getData does not affect a pending
        // delete.
        ApiService.Creator.get().deleteAddres(data.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new FlatMapResponse()).flatMap(new FlatMapVoid())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(Integer code) {
                        // FlatMapVoid reduces the reply to a status code; only 200 counts as
                        // success, and then the row is removed locally with no reload. showError
                        // also carries the success message.
                        if (code == 200) {
                            showError("删除成功");
                            adapter.remove(data);
                        } else {
                            showError("删除失败");
                        }
                    }
                });
    }

    private void setDefaultAddress(final WHolder<HarvestAddress, MyShippingAddressBinding> holder) {
        Map<String, String> map = new HashMap<>();
        // The row's id and a default value of "1" are sent as a string map.
        map.put("id", holder.getBinding().getData().getId());
        map.put("default", "1");
        ApiService.Creator.get().setDefaultAdd(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new FlatMapResponse()).flatMap(new FlatMapVoid())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(Integer code) {
                        if (code == 200) {
                            // On 200 no row is updated here; the list is switched to Refresh
                            // instead, the same as pull-to-refresh.
                            getBinding().content.setState(PagingRecyclerView.State.Refresh);
                        } else {
                            showError("操作失败");
                        }
                    }
                });
    }

}
