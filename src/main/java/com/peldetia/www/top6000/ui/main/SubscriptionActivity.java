/*
 * Lets the user edit a list of subscribed categories in two four-column grids: the top grid holds
 * the chosen types passed in through the "types" extra, and the bottom grid holds the remaining
 * types fetched from the server. The editable toggle gates every change: while it is checked,
 * tapping moves an item between the grids and long-press dragging reorders the chosen grid. Chosen
 * types that the server list lacks are recorded in fixed and can be neither removed nor dragged.
 * Unchecking the toggle posts the chosen ids, and on success the list goes back to the caller and
 * the screen closes.
 */
package com.peldetia.www.top6000.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivitySubscriptionBinding;
import com.peldetia.www.top6000.databinding.ItemOpusTagBinding;
import com.peldetia.www.top6000.model.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.databinding.ViewDefaultTagBinding;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.DensityUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscriptionActivity extends WActivity<ActivitySubscriptionBinding> {
    /**
     * Chosen types read from the "types" extra; getData compares them with the server list, and
     * save reads their ids and returns them.
     */
    private ArrayList<Type> chose;
    /**
     * Chosen types that the server list did not contain. getData fills it, and it is checked
     * before removing an item, dragging it or drawing its delete icon.
     */
    private List<Type> fixed = new ArrayList<>();
    /**
     * Opens the screen with an empty chosen list, so every server type lands in the bottom grid
     * and fixed stays empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SubscriptionActivity.class)
                .putParcelableArrayListExtra("types", new ArrayList<Type>()));
    }
    /**
     * Entering edit mode only relabels the button, while leaving it triggers save. In both cases
     * the chosen grid is rebound so its delete icons appear or disappear with the new mode.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                buttonView.setText("完成");
            } else {
                buttonView.setText("编辑");
                save();//保存结果
            }
            choseAdapter.notifyDataSetChanged();
        }
    };
    /**
     * In edit mode, moves a tapped chosen type back to the bottom grid unless it is in fixed. The
     * item is read from the chosen grid before remove, because remove shifts the positions.
     */
    WAdapter.OnItemClickListener<Type, ViewDefaultTagBinding> choseItemClickListener = new WAdapter.OnItemClickListener<Type, ViewDefaultTagBinding>() {
        @Override
        public void onItemClick(WHolder<Type, ViewDefaultTagBinding> holder) {
            if (getBinding().editable.isChecked()) {
                Type type = choseAdapter.getData(holder.getAdapterPosition());
                if (fixed.contains(type)) {
                    showError("不能移除该分类");
                } else {
                    allAdapter.addItem(type);
                    choseAdapter.remove(holder.getAdapterPosition());
                }
            }
        }
    };

    WAdapter<Type, ViewDefaultTagBinding> choseAdapter = new WAdapter.SimpleAdapter<Type, ViewDefaultTagBinding>(0, R.layout.view_default_tag) {
        @Override
        public void onBindViewHolder(WHolder<Type, ViewDefaultTagBinding> holder, int position) {
            holder.getBinding().tag.setText(getData(position).getName());
            Drawable drawable = null;
            // The icon is set to 11dp square because setCompoundDrawables draws with the
            // drawable's own bounds. In every other case the drawable stays null, which clears an
            // icon left on a recycled view.
            if (getBinding().editable.isChecked() && !fixed.contains(getData(position))) {
                drawable = getResources().getDrawable(R.mipmap.ic_delete);
                drawable.setBounds(0, 0, DensityUtils.dp2px(11), DensityUtils.dp2px(11));
            }
            holder.getBinding().tag.setCompoundDrawables(null, null, drawable, null);
        }
    };
    /**
     * In edit mode, moves a tapped type from the bottom grid into the chosen grid. Nothing here
     * marks it fixed, so it can be removed or dragged again.
     */
    WAdapter.OnItemClickListener<Type, ItemOpusTagBinding> allItemClickListener = new WAdapter.OnItemClickListener<Type, ItemOpusTagBinding>() {
        @Override
        public void onItemClick(WHolder<Type, ItemOpusTagBinding> holder) {
            if (getBinding().editable.isChecked()) {
                choseAdapter.addItem(allAdapter.getData(holder.getAdapterPosition()));
                allAdapter.remove(holder.getAdapterPosition());
            }
        }
    };
    /**
     * The bottom grid shows names only and has no edit-mode decoration.
     */
    WAdapter<Type, ItemOpusTagBinding> allAdapter = new WAdapter.SimpleAdapter<Type, ItemOpusTagBinding>(0, R.layout.item_opus_tag) {
        @Override
        public void onBindViewHolder(WHolder<Type, ItemOpusTagBinding> holder, int position) {
            holder.getBinding().tag.setText(getData(position).getName());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().editable.setOnCheckedChangeListener(checkedChangeListener);

        getBinding().chose.setNestedScrollingEnabled(false);
        getBinding().chose.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().chose.setAdapter(choseAdapter);
        // Only the chosen grid gets drag support; the bottom grid has no touch helper.
        touchHelper.attachToRecyclerView(getBinding().chose);
        choseAdapter.setItemClickListener(choseItemClickListener);

        getBinding().all.setNestedScrollingEnabled(false);
        getBinding().all.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().all.setAdapter(allAdapter);
        allAdapter.setItemClickListener(allItemClickListener);

        // Filling the chosen grid and requesting the server list are posted to the body view, so
        // they run after onCreate returns rather than during it.
        getBinding().body.post(new Runnable() {
            @Override
            public void run() {
                choseAdapter.setList(chose);
                getData();
            }
        });
    }

    @Override
    public void getParams(Intent intent) {
        super.getParams(intent);
        // Same key that start and Tab1Fragment write and that save sends back in its result.
        chose = intent.getParcelableArrayListExtra("types");
    }


    /**
     * Fetches every type on the io scheduler, delivers results on the main thread, and the two
     * flatMaps unwrap the response into a List<Type>.
     */
    private void getData() {
        ApiService.Creator.get().getOpusType()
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
                        // On failure the bottom grid stays empty and fixed is never filled.
                        showError("获取分类错误");
                    }

                    @Override
                    public void onNext(List<Type> types) {
                        for (Type type : chose) {
                            if (types.contains(type)) {
                                types.remove(type);
                            } else {
                                fixed.add(type);
                            }
                        }
                        allAdapter.setList(types);
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_subscription;
    }

    /**
     * Drag callback for the chosen grid: drags are allowed in all four directions and swipes in
     * none.
     */
    ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // A move is refused when either the dragged item or the item it would swap with is
            // fixed, so fixed items keep their positions.
            if (fixed.contains(choseAdapter.getData(viewHolder.getAdapterPosition())) || fixed.contains(choseAdapter.getData(target.getAdapterPosition()))) {
                return false;
            }
            // The backing list is swapped first, then the adapter is notified, so the move
            // animation matches the data.
            Collections.swap(choseAdapter.getList(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            choseAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Read at each gesture, so long-press dragging works only while the toggle is checked.
            return getBinding().editable.isChecked();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    });

    /**
     * Joins the ids of chosen types with commas, skipping negative ids, and posts the string.
     * Example: ids [3, -1, 7] give "3,7".
     */
    private void save() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < chose.size(); i++) {
            if (chose.get(i).getId() >= 0) {
                // A comma goes before every id except the first, because the builder is still
                // empty only before the first append.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(chose.get(i).getId());
            }
        }
        subscription = ApiService.Creator.get().saveSubscription(stringBuilder.toString())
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
                        showError("保存订阅失败");
                        // Re-checking the toggle fires checkedChangeListener with isChecked true,
                        // which restores edit mode without saving again, so unchecking retries the
                        // save.
                        getBinding().editable.setChecked(true);
                    }

                    @Override
                    public void onNext(Integer i) {
                        // Only the value 200 returns the result and closes; any other value leaves
                        // the screen open with edit mode off.
                        if (i == 200) {
                            Intent intent = new Intent();
                            // The order the user dragged into is kept in the returned list, which
                            // Tab1Fragment.onActivityResult reads.
                            intent.putParcelableArrayListExtra("types", chose);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
}
