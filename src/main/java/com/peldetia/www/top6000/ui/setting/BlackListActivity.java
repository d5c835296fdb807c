/*
 * Loads the current user's blocked list from the server into an in-memory list. An anonymous
 * RecyclerView adapter shows that list with the platform's single-text row. Each row opens a
 * confirmation dialog; confirming calls removeBlackList, and on success that user is dropped
 * locally without a reload. Both requests run on the io scheduler, deliver on the main thread and
 * are added to the base class's composite subscription. The empty view is shown whenever the list
 * ends up empty after a load or a removal.
 */
package com.peldetia.www.top6000.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.TopResponse;
import com.peldetia.www.top6000.databinding.ActivitySettingsBlacklistBinding;
import com.peldetia.www.top6000.model.User;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The users I blocked; tapping one offers to take them off the list.
 */
public class BlackListActivity extends WActivity<ActivitySettingsBlacklistBinding> {
    /**
     * The adapter reads this list. It is changed only in onNext callbacks, which observeOn
     * delivers on the main thread, where binding also runs.
     */
    private final List<User> users = new ArrayList<>();

    public static void start(Activity context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // Field initialisers run at construction, before onCreate, so the adapter already exists
        // when it is attached here.
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(adapter);
        User me = User.getCurrent();
        // Without a logged-in user nothing loads, and the list and empty view stay as the layout
        // defines them.
        if (me != null) load(ApiService.Creator.get().getBlackList(me.getId()));
    }

    /**
     * The request comes in as a parameter, so any call returning this wrapped list type can go
     * through the same pipeline.
     */
    private void load(Observable<retrofit2.Response<TopResponse<List<User>>>> observable) {
        // The indicator is dismissed in both onCompleted and onError, so either end of the stream
        // hides it.
        showLoading();
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<List<User>>>())
                .flatMap(new FlatMapTopRes<List<User>>())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showError(e == null ? "发生未知错误" : e.getMessage());
                    }

                    @Override
                    public void onNext(List<User> list) {
                        // Clearing first keeps a repeated load from duplicating rows; a null list
                        // leaves the list empty.
                        users.clear();
                        if (list != null) users.addAll(list);
                        adapter.notifyDataSetChanged();
                        getBinding().empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    /**
     * The user passed in is the object taken from users in onBindViewHolder, so users.remove(user)
     * finds it even if User does not override equals.
     */
    private void remove(final User user) {
        mCompositeSubscription.add(ApiService.Creator.get().removeBlackList(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TopResponse<Void>>())
                .flatMap(new FlatMapTopRes<Void>())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e == null ? "发生未知错误" : e.getMessage());
                    }

                    @Override
                    public void onNext(Void v) {
                        // The row goes away only after the server confirms; on error the list
                        // stays as it was.
                        ToastUtils.showMessage("已移出黑名单");
                        users.remove(user);
                        adapter.notifyDataSetChanged();
                        getBinding().empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The root of
            // simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies on.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final User user = users.get(position);
            ((TextView) holder.itemView).setText(user.getNick());
            // The listener is set again on every bind, so a recycled row always acts on the user
            // now at its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative button has no listener and just closes the dialog.
                    new AlertDialog.Builder(BlackListActivity.this).setMessage("将" + user.getNick() + "移出黑名单？")
                            .setPositiveButton("移出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    remove(user);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };

    @Override
    public int layoutId() {
        return R.layout.activity_settings_blacklist;
    }
}
