/*
 * Lets the user build a post from picked photos plus an info header, reorder or delete the photos,
 * and publish it. Photos picked in the selector come back through onActivityResult and fill two
 * index-aligned lists: the picked Uris and the adapter's Picture list, which is also the post's
 * photo list. UploadManager uploads the files, and uploadListener matches each callback to its
 * Picture by file path to record progress and the returned id. publishDynamic sends the post only
 * when every photo has an id. Otherwise it queues the missing photos, shows loading and waits, and
 * the user taps publish again. The listener is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.peldetia.www.top6000.ui.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityPublishDynamicBinding;
import com.peldetia.www.top6000.databinding.ItemPublishOpusBinding;
import com.peldetia.www.top6000.model.Dynamic;
import com.peldetia.www.top6000.model.Locus;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.oss.OnUploadListener;
import com.peldetia.www.top6000.oss.UploadManager;
import com.peldetia.www.top6000.oss.UploadService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.NetConfig;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.ui.selectPicture.SelectPictureActivity;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.Utils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishDynamicActivity extends WActivity<ActivityPublishDynamicBinding> {
    /**
     * Picked Uris in the same order as the photo cells; delete and drag both edit this list at the
     * same index as the adapter list, and it is handed back to the picker as the current
     * selection.
     */
    List<Uri> selected = new ArrayList<>();
    /**
     * Holds the post's content, location and photos; it is bound to the header row and read by
     * publishDynamic.
     */
    Dynamic dynamic = new Dynamic();
    /**
     * Set when publish had to wait for uploads and never cleared afterwards; the upload callbacks
     * only close the loading dialog while it is true.
     */
    boolean isPublished;
    /**
     * Wraps the photo list with a header at position 0 and an add cell at the last position, so
     * list index = adapter position - 1; e.g. 3 photos give a count of 5, photos at positions 1 to
     * 3 and the add cell at 4.
     */
    WAdapter adapter = new WAdapter.SimpleAdapter(3, R.layout.item_publish_opus) {
        @Override
        public int getItemViewType(int position) {
            // The header gets view type -1, the trailing cell gets -2 and photo rows keep the base
            // type.
            if (position == 0) {
                return -1;
            } else if (position == getItemCount() - 1) {
                return -2;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + 2;
        }

        @Override
        public int holderLayout(int viewType) {
            // Only the header swaps layouts; the trailing cell and photo rows use the layout given
            // to SimpleAdapter.
            return viewType == -1 ? R.layout.edit_publish_dynamic_info : super.holderLayout(viewType);
        }

        @Override
        protected void initHolder(WHolder holder, int viewType) {
            super.initHolder(holder, viewType);
            // Only holders whose binding has a delete button get the click handler.
            if (holder.getBinding() instanceof ItemPublishOpusBinding) {
                holder.setClick(((ItemPublishOpusBinding) holder.getBinding()).delete);
                holder.setClickListener(new WHolder.OnClickListener() {
                    @Override
                    public void onClick(WHolder holder, View v) {
                        int position = holder.getAdapterPosition();
                        // Both lists drop index position - 1 so they stay aligned, while the
                        // notification uses the adapter position itself.
                        getList().remove(position - 1);
                        selected.remove(position - 1);
                        notifyItemRemoved(position);
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(WHolder holder, int position) {
            if (position == 0) {
                // The header and trailing cell bind variable 3 directly; photo rows shift the
                // position back by one before the base binding reads the list.
                holder.getBinding().setVariable(3, dynamic);
            } else if (position == getItemCount() - 1) {
                holder.getBinding().setVariable(3, null);
            } else {
                super.onBindViewHolder(holder, position - 1);
            }
        }
    };
    WAdapter.OnItemClickListener itemClickListener = new WAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(WHolder holder) {
            // Only the trailing add cell opens the picker, passing the current selection, 9 and
            // request code 1003, which onActivityResult handles.
            if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
                SelectPictureActivity.start(PublishDynamicActivity.this, (ArrayList<Uri>) selected, 9, 1003);
            }
        }
    };
    OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onProgress(File file, long currentSize, long totalSize) {
            Picture picture = findPictureByFile(file);
            if (picture != null) {
                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25, while 512 / 2048 would give 0.
                picture.setProgress((int)(100 * currentSize / totalSize));
            }
        }

        @Override
        public void onSuccess(File file, long id) {
            Picture picture = findPictureByFile(file);
            if (picture != null) {
                // Progress -2 marks success, which publishDynamic requires before it adds the id
                // to the request; -1 marks a failure.
                picture.setProgress(-2);
                picture.setId(id);
            }
            // After the last photo gets its id, loading closes, but the post is not sent here;
            // publish has to be tapped again.
            if (isPublished) {
                boolean isEnd = true;
                //所有图片都有上传ID后关闭加载框
                for (Picture p: dynamic.getPhotos()) {
                    if (p.getId() == 0) {
                        isEnd = false;
                        break;
                    }
                }
                if (isEnd) {
                    dismissLoading();
                }
            }
        }

        @Override
        public void onFailure(File file, org.wb.frame.config.Error error) {
            Picture picture = findPictureByFile(file);
            if (picture != null) {
                picture.setProgress(-1);
            }
            // A failed photo keeps id 0, so close the loading dialog and let publish be tapped again.
            if (isPublished) {
                dismissLoading();
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishDynamicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any upload can be queued in onActivityResult, so every callback
        // reaches this listener.
        UploadManager.getInstance().register(uploadListener);

        adapter.setItemClickListener(itemClickListener);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Four columns: the header spans all of them, while each photo and the add cell take one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0)
                    return 4;
                return 1;
            }
        });
        getBinding().content.setLayoutManager(layoutManager);
        getBinding().content.setAdapter(adapter);
        // Long press drags in all four directions; swiping is turned off, so onSwiped is never
        // reached.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP |ItemTouchHelper.DOWN
                |ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //第一位和最后一位不能移动
                if (viewHolder.getAdapterPosition() == 0 || viewHolder.getAdapterPosition() == adapter.getItemCount() - 1
                        || target.getAdapterPosition() == 0 || target.getAdapterPosition() == adapter.getItemCount() - 1)
                    return false;

                // Both lists swap the same list indices; dragging position 2 onto 3 swaps indices
                // 1 and 2.
                Collections.swap(adapter.getList(), viewHolder.getAdapterPosition() - 1, target.getAdapterPosition() - 1);
                Collections.swap(selected, viewHolder.getAdapterPosition() - 1, target.getAdapterPosition() - 1);
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        helper.attachToRecyclerView(getBinding().content);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the existing location and photos stay.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    // Rebinding the header row shows the new location.
                    dynamic.setLocus((Locus) data.getParcelableExtra("locus"));
                    adapter.notifyItemChanged(0);
                    break;
                case 1003:
                    // A picker result replaces the whole selection with fresh Picture objects, so
                    // ids from earlier uploads are not carried over.
                    selected = data.getParcelableArrayListExtra("data");
                    List<Picture> pictures = new ArrayList<>();
                    List<File> files = new ArrayList<>();
                    for (Uri uri: selected) {
                        Picture picture = new Picture();
                        picture.setUrl(uri.toString());
                        pictures.add(picture);

                        // findPictureByFile later compares Uri.fromFile of this file with the
                        // stored url, so the lookup relies on the picked Uri being a file Uri for
                        // this path.
                        File file = new File(uri.getPath());
                        files.add(file);
                    }
                    adapter.setList(pictures);
                    dynamic.setPhotos(pictures);

                    // Uploads are queued here only on Wi-Fi. Otherwise publishDynamic queues the
                    // photos without ids and starts UploadService.
                    if (Utils.isWifi()) {
                        showError("WIFI下自动上传");
                        UploadManager.getInstance().add(files);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending queue and then the listener that refers to this activity's list.
        UploadManager.getInstance().clear();
        UploadManager.getInstance().unregister(uploadListener);
    }

    @Override
    protected int getStateHeight() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Views without a tag are ignored; the tag string picks the action.
        if (view.getTag() == null)
            return;
        switch (view.getTag().toString()) {
            case "publish_dynamic":
                publishDynamic();
                break;
            case "check_locus":
                // Request code 1002 brings the chosen location back in onActivityResult.
                startActivityForResult(new Intent(this, CheckLocusActivity.class), 1002);
                break;
        }
    }

    private Picture findPictureByFile(File file) {
        // Linear search over the adapter list; it returns null when no photo matches, for example
        // after the photo was deleted during its upload, and every caller checks for that.
        Iterator<Picture> iterator = adapter.getList().iterator();
        while (iterator.hasNext()) {
            Picture picture = iterator.next();
            Uri uri = Uri.fromFile(file);
            if (picture.getUrl().equals(uri.toString())) {
                return picture;
            }
        }
        return null;
    }

    /**
     * Refuses an empty photo list. If any photo still has id 0, it shows loading, queues the photos
     * without ids, makes sure the upload service runs and returns. Otherwise it sends the uploaded
     * ids joined by commas, e.g. "12,15,20".
     */
    private void publishDynamic() {
        // A null or empty photo list stops before any upload or request.
        if (dynamic.getPhotos() == null || dynamic.getPhotos().isEmpty()) {
            showError("还没添加照片");
            return;
        }

        //判断是否都上传成功了
        StringBuilder stringBuilder = new StringBuilder();
        // The scan ends at the first photo without an id; photos that already have ids are not
        // queued again.
        for (Picture picture: dynamic.getPhotos()) {
            if (picture.getId() == 0) {//如果还有任务没有完成
                isPublished = true;
                showLoading();
                for (Picture p : dynamic.getPhotos())
                    if (p.getId() == 0) UploadManager.getInstance().add(new File(Uri.parse(p.getUrl()).getPath()));
                // The service is started only if it is not already running.
                if (!UploadService.isServiceRunning()) {
                    UploadService.start();
                }
                return;
            } else if (picture.getProgress() == -2) {
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(picture.getId());
            }
        }

        Map<String, String> params = new HashMap<>();
        // Type is fixed at "2"; content and the three location fields are sent only when present,
        // with lat and lng as strings.
        params.put("type", "2");
        params.put("oss_id", stringBuilder.toString());
        if (!TextUtils.isEmpty(dynamic.getContent())) {
            params.put("content", dynamic.getContent());
        }
        if (dynamic.getLocus() != null) {
            params.put("detail", dynamic.getLocus().getDetail());
            params.put("lat", String.valueOf(dynamic.getLocus().getLat()));
            params.put("lng", String.valueOf(dynamic.getLocus().getLng()));
        }

        LogUtils.e(NetConfig.getInstance().getGson().toJson(params));

        // The request runs on the io scheduler and its result arrives on the main thread; on
        // success the activity finishes, and on error it stays open so publish can be retried.
        ApiService.Creator.get().publishDynamic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<Map<String, Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null throwable falls back to a fixed message.
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(Map<String, Integer> stringIntegerMap) {
                        showError("动态发布成功");
                        finish();
                    }
                });
    }
}
