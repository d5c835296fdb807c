/*
 * Shows the logged-in user's system messages from the local Realm store, newest first, and opens a
 * message's url in a web screen when it is tapped. When the paging list asks for more, getData
 * runs transaction, which queries the messages, marks them read, fills adapter and attaches
 * changeListener. From then on changeListener keeps adapter in step with the stored rows. The
 * query result is held in results, which clear() deletes from and onDestroy detaches from, so both
 * rely on transaction having run first.
 */
package com.peldetia.www.top6000.ui.user.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivitySystemMessageBinding;
import com.peldetia.www.top6000.databinding.ItemSystemMessageBinding;
import com.peldetia.www.top6000.model.PushMsg;
import com.peldetia.www.top6000.model.User;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.ui.web.WebActivity;
import org.wb.frame.view.PagingRecyclerView;

public class SystemMessageActivity extends WActivity<ActivitySystemMessageBinding> {
    public static void start(Context context) {
        Intent starter = new Intent(context, SystemMessageActivity.class);
        context.startActivity(starter);
    }

    /**
     * The whole result set is loaded at once, so every load-more request simply reruns the query.
     */
    PagingRecyclerView.OnLoadMoreListener loadMoreListener = new PagingRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore(int page) {
            getData();
        }
    };

    /**
     * Live query of the shown messages; null until transaction has run.
     */
    RealmResults<PushMsg> results;

    Realm.Transaction transaction = new Realm.Transaction() {
        @Override
        public void execute(Realm realm) {
            // Falls back to id 0 unless exactly one stored user is flagged as logged in; for
            // example, zero or two flagged users both give 0.
            long uId = 0;
            RealmResults<User> result = realm.where(User.class).equalTo("isLogin", true).findAll();
            if (result.size() == 1) uId = result.first().getId();
            // Messages for that user whose type lies in the 300 to 399 range, latest time first.
            results = realm.where(PushMsg.class).equalTo("cId", uId).between("type", 300, 399)
                    .findAllSorted("time", Sort.DESCENDING);
            // Done inside the write transaction so the read flags are stored, not just changed in
            // memory.
            for (PushMsg msg : results) if (!msg.isRead()) msg.setRead(true);
            adapter.setList(results.subList(0, results.size()));
            // Paging is ended since there is nothing further to fetch.
            getBinding().content.setState(PagingRecyclerView.State.NoMore);
            results.addChangeListener(changeListener);
        }
    };
    RealmChangeListener<RealmResults<PushMsg>> changeListener = new RealmChangeListener<RealmResults<PushMsg>>() {
        @Override
        public void onChange(RealmResults<PushMsg> results) {
            // A changed row count, for example after clear removes every row, needs a new list;
            // the same count only needs a redraw of the existing rows.
            if (adapter.getItemCount() != results.size()) adapter.setList(results.subList(0, results.size()));
            else adapter.notifyDataSetChanged();
        }
    };

    private void getData() {
        Realm.getDefaultInstance().executeTransaction(transaction);
        getBinding().content.setState(PagingRecyclerView.State.NoMore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        adapter.setItemClickListener(onItemClickListener);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setOnLoadMoreListener(loadMoreListener);
        getBinding().content.setAdapter(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "clear":
                    clear();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Realm from calling back into the adapter of a destroyed screen.
        if (results != null) results.removeChangeListener(changeListener);
    }

    private void clear() {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes exactly the rows in results; changeListener then sees the shorter result
                // and empties the list.
                results.deleteAllFromRealm();
            }
        });
    }

    WAdapter<PushMsg, ItemSystemMessageBinding> adapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_system_message);

    WAdapter.OnItemClickListener<PushMsg, ItemSystemMessageBinding> onItemClickListener = new WAdapter.OnItemClickListener<PushMsg, ItemSystemMessageBinding>() {
        @Override
        public void onItemClick(WHolder<PushMsg, ItemSystemMessageBinding> holder) {
            WebActivity.start(SystemMessageActivity.this, holder.getBinding().getData().getUrl());
        }
    };
}
