/*
 * Picture picker: it asks for storage read permission, lists every image in external MediaStore as
 * a three-column grid and lets the user check up to maxCount of them. Chosen URIs live in
 * list_option in the order checked and numberChoose counts them for the done and preview labels;
 * checkbox clicks and SelectPicturesBean events from RxBus both go through setNumberChecked and
 * setCheckedList, so count, list and each bean's flag change together. Done returns list_option as
 * the "data" extra; preview or an item tap opens SelectPictureBigViewActivity, whose confirmed
 * result is passed straight back to this screen's caller.
 */
package org.wb.frame.ui.selectPicture;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.wb.frame.R;
import org.wb.frame.databinding.ActivitySelectedPictureBinding;
import org.wb.frame.databinding.ItemOfAllPicturesBinding;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.Utils;

import rx.Subscriber;
import rx.functions.Action1;

public class SelectPictureActivity extends WActivity<ActivitySelectedPictureBinding> {
    /**
     * Rebuilt from list_option by newCheckedList just before the big view opens, each bean flagged
     * checked.
     */
    public List<SelectPicturesBean> list_checked = new ArrayList<>();
    /**
     * Pre-filled from the selected extra, kept free of duplicates by setCheckedList, and returned
     * by the done button.
     */
    private LinkedList<Uri> list_option = new LinkedList<>();
    private static RecyclerView picturesView;
    public int maxCount = 10;
    /**
     * Starts from the size of the preselected list and moves by one per check or uncheck.
     */
    public int numberChoose = 0;
    /**
     * onActivityResult acts only on results for this code.
     */
    public final int REQUESTCODE = 1003;


    /**
     * Callers read the picked URIs from the "data" extra of a RESULT_OK result for requestCode.
     */
    public static void start(WActivity context, ArrayList<Uri> selected, int maxCount, int requestCode) {
        Intent starter = new Intent(context, SelectPictureActivity.class);
        starter.putExtra("maxCount", maxCount);
        starter.putParcelableArrayListExtra("selected", selected);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already bound the layout and run getParams, so maxCount and
        // list_option are set before initView counts the preselection.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        initView();
        openPermission();
        // subscriber is unsubscribed in onDestroy before the base teardown.
        RxBus.getDefault().toObservable(SelectPicturesBean.class).subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        subscriber.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the request sent from the denial dialog in openPermission; only a grant of
        // its first permission loads the pictures.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            getpictures();
    }

    private void initView() {
        picturesView = getBinding().picturesView;
        picturesView.setLayoutManager(new GridLayoutManager(this, 3));
        picturesView.setAdapter(allPicturesAdapter);
        allPicturesAdapter.setItemClickListener(onItemClickListener);
        // Example: started with 3 preselected URIs and maxCount 9, the buttons read 完成(3/9) and
        // 预览(3) and are enabled before any picture loads.
        if (list_option.size() > 0)
            numberChoose = list_option.size();
        setEnableforBt(numberChoose > 0);
    }

    @Override
    public void getParams(Intent intent) {
        // A missing maxCount extra keeps 10; a missing selected list leaves list_option unchanged.
        maxCount = intent.getIntExtra("maxCount", 10);
        ArrayList<Uri> listUri = intent.getParcelableArrayListExtra("selected");
        if (listUri != null)
            list_option.addAll(listUri);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_selected_picture;
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view tag, not id; views without a tag are ignored.
        if (view.getTag() != null)
            switch (view.getTag().toString()) {
                case "bt_done":
                    Intent intent = new Intent();
                    // The order of the returned list is the order the pictures were checked.
                    intent.putParcelableArrayListExtra("data", new ArrayList<Uri>(list_option));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case "text_preview":
                    // Preview opens at index 0 over only the checked pictures.
                    newCheckedList();
                    SelectPictureBigViewActivity.start(this, 0, (ArrayList<SelectPicturesBean>) list_checked, list_checked.size(), REQUESTCODE, maxCount);
                    break;
            }
    }

    WAdapter.SimpleAdapter<SelectPicturesBean, ItemOfAllPicturesBinding> allPicturesAdapter = new WAdapter.SimpleAdapter<SelectPicturesBean, ItemOfAllPicturesBinding>(0, R.layout.item_of_all_pictures) {
        @Override
        public void onBindViewHolder(WHolder<SelectPicturesBean, ItemOfAllPicturesBinding> holder, int position) {
            SelectPicturesBean bean = getData(position);
            holder.getBinding().setData(bean);
            // Each cell decodes at width by width pixels with EXIF rotation and no progressive
            // rendering; passing the old controller lets Fresco reuse it when a recycled cell is
            // rebound.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(bean.getFilepath())
                    .setResizeOptions(new ResizeOptions(width, width))
                    .setAutoRotateEnabled(true)
                    .setProgressiveRenderingEnabled(false)
                    .build();
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.getBinding().image.getController())
                    .setImageRequest(request);
            holder.getBinding().image.setController(controller.build());
        }

        @Override
        protected void initHolder(WHolder<SelectPicturesBean, ItemOfAllPicturesBinding> holder, int viewType) {
            super.initHolder(holder, viewType);
            // Each holder gets its own checkbox listener once at creation rather than on each
            // bind.
            holder.getBinding().check.setOnClickListener(new CheckedClickListener());
        }
    };
    /**
     * One grid column; on a 1080 pixel wide screen this is 360, the side of each cell's decode
     * size.
     */
    int width = Utils.getScreenWidth() / 3;
    /**
     * All images from the last getpictures call in grid order; null until pictures load.
     */
    private List<SelectPicturesBean> listAllCompare;

    public void getpictures() {
        listAllCompare = new ArrayList<>();
        // Sorted by DATE_MODIFIED ascending, oldest first; only the DATA column, the file path, is
        // read.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED}, null, null, MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(0);
                Uri item = Uri.parse("file://" + path);
                SelectPicturesBean bean = new SelectPicturesBean();
                bean.setFilepath(item);
                bean.setIsChecked(list_option.contains(item));
                listAllCompare.add(bean);
            } while (cursor.moveToNext());
        }
        // A null or empty cursor leaves the grid with an empty list.
        if (cursor != null)
            cursor.close();
        allPicturesAdapter.setList(listAllCompare);
    }

    public class CheckedClickListener implements View.OnClickListener {
        /**
         * The box's state after the click, since a CheckBox toggles itself before onClick runs.
         */
        boolean isChecked;

        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            isChecked = checkBox.isChecked();
            // At the limit a new check is forced back off and the count stays the same. The count and
            // the chosen list change only while the grid is idle.
            if (isChecked && numberChoose >= maxCount) {
                Toast.makeText(SelectPictureActivity.this, "您最多只能选" + maxCount, Toast.LENGTH_SHORT).show();
                checkBox.setChecked(false);
            } else if (picturesView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                setNumberChecked(isChecked);
                // The URI is read from the checkbox's tag as a string.
                setCheckedList(isChecked, Uri.parse(checkBox.getTag().toString()));
            }
        }
    }

    public void setNumberChecked(boolean checked) {
        if (checked)
            ++numberChoose;
        else
            --numberChoose;
        // Zero disables both buttons; any other count enables them.
        if (numberChoose == 0)
            setEnableforBt(false);
        else
            setEnableforBt(true);
    }

    private void setEnableforBt(boolean bool) {
        getBinding().btDone.setEnabled(bool);
        getBinding().textPreview.setEnabled(bool);
        // Example: a count of 2 with maxCount 10 gives 完成(2/10) and 预览(2); at zero the counts are
        // dropped.
        String st = numberChoose > 0 ? "完成(" + numberChoose + "/" + maxCount + ")" : "完成";
        String s = numberChoose > 0 ? "预览(" + numberChoose + ")" : "预览";
        getBinding().btDone.setText(st);
        getBinding().textPreview.setText(s);
    }

    public void setCheckedList(boolean addOremove, Uri uri) {
        // Adding skips a URI already listed, so repeated checks cannot duplicate it; the loop then
        // sets the flag on every bean in the full list with an equal URI.
        if (addOremove) {
            if (!list_option.contains(uri))
                list_option.add(uri);
        } else
            list_option.remove(uri);
        for (SelectPicturesBean b : listAllCompare)
            if (b.getFilepath().equals(uri)) {
                b.setIsChecked(addOremove);
                LogUtils.e("checked url");
            }

    }

    public void newCheckedList() {
        list_checked.clear();
        // Order follows list_option, so the big view shows pictures in the order they were
        // checked.
        for (Uri uri : list_option) {
            SelectPicturesBean bean = new SelectPicturesBean();
            bean.setFilepath(uri);
            bean.setIsChecked(true);
            list_checked.add(bean);
        }
    }


    private void openPermission() {
        // A grant loads the pictures at once; a denial shows a dialog whose confirm asks again
        // with request code 100, answered in onRequestPermissionsResult, while cancel leaves the
        // grid empty.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            getpictures();
                        } else {
                            new AlertDialog.Builder(SelectPictureActivity.this).setMessage("您需要在设置里打开存储空间权限。").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                // requestPermissions exists only from API 23, hence the
                                // annotation.
                                @TargetApi(23)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                                }
                            }).setNegativeButton("取消", null).create().show();
                        }
                    }
                });
    }

    WAdapter.OnItemClickListener<SelectPicturesBean, ItemOfAllPicturesBinding> onItemClickListener = new WAdapter.OnItemClickListener<SelectPicturesBean, ItemOfAllPicturesBinding>() {
        @Override
        public void onItemClick(WHolder<SelectPicturesBean, ItemOfAllPicturesBinding> holder) {
            // The big view opens at the tapped position over the full list and gets the current
            // checked count, so list_checked is rebuilt first to be up to date.
            newCheckedList();
            SelectPictureBigViewActivity.start(SelectPictureActivity.this, holder.getLayoutPosition(), (ArrayList<SelectPicturesBean>) listAllCompare, list_checked.size(), REQUESTCODE, maxCount);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: the big view's "data" extra is forwarded unchanged as this
        // screen's result and the picker closes; other results leave it open.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUESTCODE:
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("data", data.getParcelableArrayListExtra("data"));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

            }
    }

    Subscriber<SelectPicturesBean> subscriber = new Subscriber<SelectPicturesBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(SelectPicturesBean bean) {
            // Applies a check change posted on RxBus to each bean with the same URI, keeping the
            // count, list_option and grid flags in step with it.
            for (SelectPicturesBean b : listAllCompare)
                if (b.getFilepath().equals(bean.getFilepath())) {
                    b.setIsChecked(bean.getIsChecked());
                    setNumberChecked(bean.getIsChecked());
                    setCheckedList(bean.getIsChecked(), bean.getFilepath());
                }

        }
    };


}
