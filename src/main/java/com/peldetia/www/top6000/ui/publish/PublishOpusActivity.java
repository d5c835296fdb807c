/*
 * Drives the screen where a user picks photos, enters a title, description and tags, and publishes
 * them as an opus or, for any other "type" extra, as a competition entry. Picked paths are
 * compressed with Luban into a temporary folder and shown as Picture items in a three-column grid
 * whose first cell is the edit form and last cell the add-picture button. Each compressed file is
 * handed to UploadManager and sent to a remote image-tagging service whose top suggestions join
 * the selected tags. Upload callbacks write a progress code into the matching Picture, which the
 * publish methods read: -2 marks an uploaded new image whose id goes into oss_id, -3 one the
 * server already holds, -1 a failure. Header updates go through notifyItemChanged(0, payload)
 * strings, and onDestroy clears upload state, the tag records and the compressed files.
 */
package com.peldetia.www.top6000.ui.publish;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.base.WAdapter;
import com.peldetia.www.top6000.base.WHolder;
import org.wb.frame.config.FlatMapResponse;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapTxRes;
import com.peldetia.www.top6000.databinding.ActivityPublishOpusBinding;
import com.peldetia.www.top6000.databinding.EditPublishOpusInfoBinding;
import com.peldetia.www.top6000.databinding.ItemPublishOpusBinding;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.model.TxTag;
import com.peldetia.www.top6000.model.TxTagList;
import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.oss.OnUploadListener;
import com.peldetia.www.top6000.oss.UploadManager;
import com.peldetia.www.top6000.oss.UploadService;
import com.peldetia.www.top6000.util.FileUtil;
import com.peldetia.www.top6000.util.GlideApp;
import com.peldetia.www.top6000.util.KeyBoardUtil;
import com.peldetia.www.top6000.util.MD5;
import org.wb.frame.util.SpHelper;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.buffer.android.buffertextinputlayout.TextInputListener;
import org.wb.frame.config.Error;
import org.wb.frame.config.Notification;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.view.BottomSheet.BottomSheet;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 作品
 */
public class PublishOpusActivity extends WActivity<ActivityPublishOpusBinding> {
    /**
     * The one model the form edits: the header's text listeners write title and brief, every
     * compression pass replaces its pictures, and the publish methods and the exit check read all
     * three.
     */
    private Opus opus = new Opus();
    /**
     * Original local paths in display order; path index i belongs to adapter list index i (adapter
     * position i+1), so drag, delete and compression must keep this list and the picture list
     * aligned. getParams and the picker result replace it wholesale.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();  //相机选择的图片
    /**
     * Read from preferences in onCreate; while it is false, dispatchTouchEvent takes taps to step
     * through the guide overlays.
     */
    private boolean isPublish; //是否已显示过引导层的标志
    private View guiAdd;//引导层1
    private View guiDelete;//引导层2
    private String id;
    private String type;
    /**
     * Played on the header's title or description field by the "shake_title" and "shake_desc"
     * payloads when a length limit is exceeded.
     */
    private Animation shake;//抖动
    /**
     * Tags to publish. The placeholder added in onCreate stays last because every insertion goes
     * at size()-1, and the publish loops stop one short of the end to skip it.
     */
    private List<String> selectedTags = new ArrayList<>();//选中的标签
    /**
     * Names appended by getRecommendTag and shown by headTagAdapter in the header; tapping one
     * copies it into selectedTags.
     */
    private List<String> hotTags = new ArrayList<>();//推荐标签
    /**
     * Tags typed in the bottom sheet; the sheet's dismiss handler merges them into selectedTags
     * and then empties this list.
     */
    private List<String> dialogTags = new ArrayList<>();//弹窗中添加的标签
    /**
     * Each tag adapter wraps one of the live lists above, so it is created on first need and after
     * that only notified.
     */
    private HotTagAdapter headTagAdapter;
    private HotTagAdapter hotTagAdapter;
    private HotTagAdapter itemTagAdapter;
    /**
     * Original paths already seen by a compression pass; a picture whose path is listed starts
     * with isloading false, any other path is recorded and its picture starts with true.
     */
    private List<String> mListCacheKeys = new ArrayList<>();
    /**
     * Keyed by the original path, not the compressed file. Only non-empty lists of tags actually
     * added are stored, so a photo whose suggestions all duplicated existing tags gets no entry
     * and is asked again on the next pass.
     */
    private Map<String, List<String>> tagMap = new HashMap<>(); //获取标签的图片<key,图片path  value,图片标签集合>
    /**
     * The delete click fills this just before sending the "tags_remove" payload, and the handler
     * for that payload clears it.
     */
    private List<String> deleteTags = new ArrayList<>(); //要删除的图片标签
    /**
     * Luban writes the compressed copies here; those copies are the files uploaded and shown, and
     * onDestroy deletes the whole folder.
     */
    private String uploadCacheFolder;   //上传前缓存图片的文件夹

    @Override
    public int layoutId() {
        return R.layout.activity_publish_opus;
    }

    @Override
    protected int getStateHeight() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The placeholder must be the first entry so later inserts at size()-1 land in front of
        // it, e.g. [添加标签] plus 风景 gives [风景, 添加标签].
        selectedTags.add("添加标签");
        uploadCacheFolder = FileUtil.getUploadTempFolder().getPath();
        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_edittext);
        //获取是否已显示过引导层的标志
        isPublish = SpHelper.getBoolean(PublishOpusActivity.class, "isPublish");
        if (!isPublish) {
            // The flag is saved as soon as the guide is first shown, so the guide does not return
            // even if the user leaves before tapping through it.
            SpHelper.putBoolean(PublishOpusActivity.class, "isPublish", true);
            // guiAdd and guiDelete are non-null only on this path, and dispatchTouchEvent checks
            // for exactly that.
            guiAdd = View.inflate(this, R.layout.image_publish_add, null);
            guiDelete = View.inflate(this, R.layout.image_publish_delete, null);
            //向布局中添加引导层
            getBinding().flLayout.addView(guiAdd);
        }
        // Registered before any file is queued so that progress for files from compressAndUpload
        // reaches this screen; onDestroy unregisters it.
        UploadManager.getInstance().register(uploadListener);
        GridLayoutManager layoutManager=new GridLayoutManager(this, 3);
        // Position 0 (the edit form) spans all three columns, while pictures and the trailing add
        // cell take one column each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
               if (position == 0){
                   return 3;
               }else {
                   return 1;
               }

            }
        });
        // type is read from the launch intent in getParams; "opus" means publish mode, and any
        // other value is a competition entry whose name the header also shows.
        if (type.equals("opus")){
            getBinding().tvTitle.setText("发布作品");
        }else {
            getBinding().tvTitle.setText("作品投稿");
        }
        // Requested early so the recommended names are usually in hotTags by the time the header
        // is bound.
        getRecommendTag();
        adapter.setItemClickListener(itemClickListener);
        getBinding().content.setLayoutManager(layoutManager);
        getBinding().content.setItemAnimator(null);
        getBinding().content.setAdapter(adapter);
        // Drag is allowed in every direction and no swipe direction is registered (the 0
        // argument).
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The form cell and the add cell can neither move nor be a drop target. Adapter
                // positions run one ahead of list indexes: dragging the picture at position 2 onto
                // position 3 swaps indexes 1 and 2 in both the picture list and selectedPaths.
                if (viewHolder.getAdapterPosition() == 0||viewHolder.getAdapterPosition() == adapter.getItemCount()-1||
                        target.getAdapterPosition()==0||target.getAdapterPosition() == adapter.getItemCount()-1) {
                    return false;
                }
                Collections.swap(adapter.getList(), viewHolder.getAdapterPosition() - 1, target.getAdapterPosition() - 1); // Update memory
                Collections.swap(selectedPaths,  viewHolder.getAdapterPosition() - 1, target.getAdapterPosition() - 1);
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition()); // Update UI

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        });

        touchHelper.attachToRecyclerView(getBinding().content);

    }


    /**
     * Requests the opus types, appends the names from a non-null response to hotTags and only logs
     * errors. The header builds headTagAdapter at its first bind after names exist and refreshes
     * it on later binds.
     */
    private void getRecommendTag(){
        Subscription sub= ApiService.Creator.get()
                .getOpusType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<Type>>())
                .flatMap(new FlatMapTopRes<List<Type>>())
                .subscribe(new Subscriber<List<Type>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e,"getRecommendTag onError = ",e.getMessage());
                    }

                    @Override
                    public void onNext(List<Type> types) {
                        if (types != null){
                            for (Type type:types){
                                hotTags.add(type.getName());
                            }
                        }
                    }
                });
        mCompositeSubscription.add(sub);
    }

    /**
     * Grid adapter over Picture items with two extra cells: position 0 is the form (view type -1)
     * and the last position is the add cell (view type -2). Any other position p shows list item
     * p-1; for example, three pictures give a count of 5, with pictures at 1–3 and the add cell at
     * 4.
     */
    WAdapter adapter = new WAdapter.SimpleAdapter(2, R.layout.item_publish_opus) {

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return -1;
            if (position == getItemCount() - 1) return -2;
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + 2;
        }

        @Override
        public int holderLayout(int viewType) {
            // The add cell falls through to the default picture layout; only its bind (null
            // variable, add icon) sets it apart.
            if (viewType == -1) return R.layout.edit_publish_opus_info;
            return super.holderLayout(viewType);
        }

        @Override
        protected void initHolder(WHolder holder, int viewType) {
            super.initHolder(holder, viewType);
            if (viewType == -1) {
                EditPublishOpusInfoBinding binding = (EditPublishOpusInfoBinding) holder.getBinding();
               // Both listeners are built once and both hold the selected-tags flow layout, so a
               // tapped recommendation refreshes, or first installs, the selected-tags adapter
               // there.
               if (tagListener == null){
                   tagListener = new TagListener("hotTags",binding.tags);
               }
                if (headListener == null){
                    headListener = new TagListener("headTags",binding.tags);
                }
                binding.tags.setOnTagClickListener(tagListener);
                binding.headTags.setOnTagClickListener(headListener);
                // In competition mode the header shows the type string on its own title line with
                // a divider.
                if (type.equals("opus")){
                    binding.line.setVisibility(View.GONE);
                    binding.tvTitle.setVisibility(View.GONE);
                }else {
                    binding.line.setVisibility(View.VISIBLE);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.setText(type);
                }
                binding.title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Focus only switches between a counted hint and a plain one; an empty or
                        // over-long title keeps whatever hint the text listener last set.
                        int length = binding.title.getText().length();
                        if (length == 0 || length > 50){
                            return;
                        }
                        if (hasFocus) {
                            binding.titleInputLayout.setHint("标题(" + length + "/50)");
                        }else{
                            binding.titleInputLayout.setHint("标题");
                        }
                    }
                });
                binding.desc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // For an empty description the hint moves to the input layout while
                        // focused and into the field itself when not; past 500 characters a focus
                        // change leaves the hint alone.
                        int length = binding.desc.getText().length();
                        if (length == 0) {
                            if (hasFocus) {
                                binding.descInputLayout.setHint("请添加描述");
                                binding.desc.setHint("");
                            } else {
                                binding.descInputLayout.setHint("");
                                binding.desc.setHint("给您的作品添加一些描述大家会更喜欢喔");
                            }
                        } else if (length <= 500) {
                            if (hasFocus) {
                                binding.descInputLayout.setHint("描述(" + length + "/500)");

                            } else {
                                binding.descInputLayout.setHint("描述");
                            }
                        }

                    }
                });
                binding.titleInputLayout.setTextInputListener(new TextInputListener() {
                    @Override
                    public void onTextChanged(String text) {
                        // Every edit is copied into opus, even past 50 characters; the length
                        // limit is checked by the publish methods. For example, 52 characters show
                        // 标题过长(52/50) and still store the text.
                        if (text.length() > 50) {
                            binding.titleInputLayout.setHint("标题过长("+text.length()+"/50)");
                            opus.setTitle(text);
                        }else if (text.length() == 0){
                            binding.titleInputLayout.setHint("请添加标题");
                            opus.setTitle("");
                        }else{
                            binding.titleInputLayout.setHint("标题("+text.length()+"/50)");
                            opus.setTitle(text);
                        }

                    }
                });

                binding.descInputLayout.setTextInputListener(new TextInputListener() {
                    @Override
                    public void onTextChanged(String text) {

                        // The description follows the same scheme with a 500-character limit, and
                        // clearing the field stores an empty brief.
                        if (text.length() > 500) {
                            binding.descInputLayout.setHint("描述过长("+text.length()+"/500)");
                            opus.setBrief(text);
                        }else if (text.length() == 0){
                            binding.descInputLayout.setHint("请添加描述");
                            opus.setBrief("");
                        }else{
                            binding.descInputLayout.setHint("描述("+text.length()+"/500)");
                            opus.setBrief(text);
                        }

                    }
                });
            } else if (holder.getBinding() instanceof ItemPublishOpusBinding) {
                // Clicks on the delete button are routed to the holder click listener set below.
                holder.setClick(((ItemPublishOpusBinding) holder.getBinding()).delete);
                holder.setClickListener(new WHolder.OnClickListener() {
                    @Override
                    public void onClick(WHolder holder, View v) {
                        int position = holder.getAdapterPosition();
                        // Only picture positions, 1 through the list size, are handled, so the
                        // form cell and the add cell are ignored.
                        if (position > 0 && position <= getList().size()) {
                            String deletePath = selectedPaths.get(position-1);
                            // deleteTags is reloaded with the tags this photo contributed. The
                            // header handles "tags_remove" at its next rebind, so the list must
                            // stay filled until then, and that handler clears it.
                            deleteTags.clear();
                            if (tagMap.get(deletePath)!=null){
                                deleteTags.addAll(tagMap.get(deletePath));
                            }
                            if (deleteTags != null) {
                                notifyItemChanged(0, "tags_remove");
                            }
                            // The picture and its path are removed at the same index to keep both
                            // lists aligned. The tag record is dropped last so that a re-added
                            // copy of this photo is tagged again.
                            getList().remove(position - 1);
                            selectedPaths.remove(position - 1);
                            notifyItemRemoved(position);
                            tagMap.remove(deletePath);
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(WHolder holder, int position) {
            if (position == 0) {
                // The form binds to the shared opus object; the recommendations adapter is
                // installed at the first bind where hotTags holds names and is only refreshed
                // after that.
                holder.getBinding().setVariable(2, opus);
                if (hotTags != null && hotTags.size() > 0){
                    if (headTagAdapter == null){
                        headTagAdapter = new HotTagAdapter(hotTags, "1");
                        ((EditPublishOpusInfoBinding) holder.getBinding()).headTags.setAdapter(headTagAdapter);
                    }else{
                        headTagAdapter.notifyDataChanged();
                    }
                }
            }
            else if (position == getItemCount() - 1) {
                // The add cell is bound with null and shows the add-picture icon instead of a
                // photo.
                holder.getBinding().setVariable(2, null);
                GlideApp.with(PublishOpusActivity.this).load(R.mipmap.ic_add_picture).into(((ItemPublishOpusBinding) holder.getBinding()).picture);
            }
            else {
                // The base bind receives the list index (position - 1). The image loaded is the
                // compressed local file stored in the Picture url, decoded as RGB_565, not
                // animated and center-cropped.
                super.onBindViewHolder(holder, position - 1);
                GlideApp.with(PublishOpusActivity.this).load(((Picture) getList().get(position-1)).getUrl())
                        .format(DecodeFormat.PREFER_RGB_565)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .into(((ItemPublishOpusBinding) holder.getBinding()).picture);
            }
        }


        @Override
        public void onBindViewHolder(WHolder holder, int position, List payloads) {
            // An empty payload list means a full rebind. Otherwise each payload string makes a
            // targeted change to the header form without rebinding its text fields.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                ViewDataBinding bindingContent = holder.getBinding();
                if (bindingContent instanceof EditPublishOpusInfoBinding) {
                    for (int i = 0; i < payloads.size(); i++) {
                        switch (payloads.get(i).toString()) {
                            case "shake_title":
                                ((EditPublishOpusInfoBinding) bindingContent).title.startAnimation(shake);
                                break;
                            case "shake_desc":
                                ((EditPublishOpusInfoBinding) bindingContent).desc.startAnimation(shake);
                                break;
                            case "tags":
                                // "tags" builds the selected-tags adapter on first use and then
                                // only refreshes it, since it wraps the live selectedTags list.
                                if (hotTagAdapter == null){
                                    hotTagAdapter = new HotTagAdapter(selectedTags, "2");
                                    ((EditPublishOpusInfoBinding) bindingContent).tags.setAdapter(hotTagAdapter);
                                }else {
                                    hotTagAdapter.notifyDataChanged();
                                }
                                break;
                            case "tags_remove":
                                //移除被删除图片自动添加的标签
                                for (String tag:deleteTags){
                                   if (selectedTags.contains(tag)){
                                       selectedTags.remove(tag);
                                   }
                                }
                               if (hotTagAdapter == null){
                                   hotTagAdapter = new HotTagAdapter(selectedTags, "2");
                                   ((EditPublishOpusInfoBinding) bindingContent).tags.setAdapter(hotTagAdapter);
                               }else {
                                   hotTagAdapter.notifyDataChanged();
                               }
                                deleteTags.clear();
                                break;
                            case "loading_tag_start":
                                ((EditPublishOpusInfoBinding) bindingContent).loading.setVisibility(View.VISIBLE);
                                ((EditPublishOpusInfoBinding) bindingContent).loading.show();
                                break;
                            case "loading_tag_complete":
                                ((EditPublishOpusInfoBinding) bindingContent).loading.hide();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            super.onBindViewHolder(holder, position, payloads);
        }
    };
    private TagListener tagListener;
    private TagListener headListener;

    WAdapter.OnItemClickListener itemClickListener = new WAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(WHolder holder) {
            // Only the last cell, the add-picture cell, opens the picker; taps on photos or on the
            // form do nothing here.
            if (holder.getAdapterPosition() == adapter.getItemCount() - 1) {
                choicePhotoWrapper();
            }
        }
    };

    private void choicePhotoWrapper() {
        // Storage and camera permissions are requested together, and the callback receives true
        // only when every one is granted. The picker then allows up to 30 photos, starts with the
        // current paths selected, saves camera shots under a Top6000 folder on external storage,
        // and returns under request code 1003.
        Subscription subscription = new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean){
                            // 启动图片选择界面
                            Intent intent = new BGAPhotoPickerActivity.IntentBuilder(PublishOpusActivity.this)
                                    .cameraFileDir(new File(Environment.getExternalStorageDirectory(), "Top6000"))
                                    .maxChooseCount(30)
                                    .selectedPhotos(selectedPaths)
                                    .pauseOnScroll(true)
                                    .build();
                            startActivityForResult(intent, 1003);
                        }else{
                            ToastUtils.showError("获取文件读写权限失败，无法访问相册");
                        }
                    }
                });
        mCompositeSubscription.add(subscription);


    }

    @Override
    public void getParams(Intent intent) {
        // Reads the extras written by start(); when photos came with the intent, compression and
        // upload begin immediately.
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        selectedPaths = intent.getStringArrayListExtra("data");
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
            showLoading("压缩中，请稍候...");
            compressAndUpload();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the whole selection, earlier photos included, so selectedPaths is
        // replaced and every photo is recompressed; an empty selection clears both the adapter and
        // the opus pictures.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003: //选择相册
                    showLoading("压缩中，请稍候...");
                    selectedPaths = BGAPhotoPickerActivity.getSelectedPhotos(data);
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        compressAndUpload();
                    } else {
                        List<Picture> pictures = new ArrayList<>();
                        adapter.setList(pictures);
                        opus.setPictures(pictures);
                    }
                    break;
            }
        }
    }

    //Luban压缩后上传
    private void compressAndUpload() {
        // Compression runs on an io thread. A Luban failure is logged and yields null, which
        // onNext ignores while onCompleted still dismisses the loading dialog.
        Subscription  subscription = Observable.just(selectedPaths)
                .observeOn(Schedulers.io())
                .map(new Func1<List<String>, List<File>>() {
                    @Override
                    public List<File> call(List<String> strings) {
                        List<File> files=null;
                        try {
                            // ignoreBy(500) sets Luban's size threshold below which an image is
                            // not compressed; the output goes to the temporary folder.
                            files=   Luban.with(PublishOpusActivity.this)
                                    .ignoreBy(500)
                                    .setTargetDir(uploadCacheFolder)
                                    .load(strings)
                                    .get();
                        } catch (Exception e) {
                            Logger.e(e,"!!! compressAndUpload Luban onError = ",e.getMessage());
                        }
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e,"!!! compressAndUpload onError = ",e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext( List<File> files) {
                        if (files == null) return;
                        if (Utils.isWifi()) ToastUtils.showWarning("WIFI下自动上传");
                        //添加正在加载图片标签效果
                        adapter.notifyItemChanged(0,"loading_tag_start");
                        // Compressed file i is paired with selectedPaths index i, which relies on
                        // Luban returning files in input order. Each url is the compressed path,
                        // and findPictureByFile later matches upload callbacks against that same
                        // path.
                        List<Picture> pictures = new ArrayList<>();
                        int size = files.size();
                        for (int i=0;i<size;i++) {
                            String path = files.get(i).getPath();
                            String key = selectedPaths.get(i);           //selectedPaths保存了本地图片记录集合
                            Picture picture = new Picture();
                            picture.setUrl(path);
                            if (!mListCacheKeys.isEmpty() && mListCacheKeys.contains(key)) {   //已记录过的图片
                                picture.setIsloading(false);
                            } else {        //未记录过的图片先加入记录
                            mListCacheKeys.add(key);
                                picture.setIsloading(true);
                            }
                            pictures.add(picture);
                            // Only the final call passes true, so that request is the one that
                            // hides the loader; with three photos, calls 0 and 1 pass false and
                            // call 2 passes true.
                            getImageTag(path,key,i==size-1);
                        }
                        adapter.setList(pictures);
                        opus.setPictures(pictures);
                        //开始上传
                        UploadManager.getInstance().add(files);
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    //获取图片标签
    private void getImageTag(String path, String key, boolean isLastRequest) {
        // A photo that already has recorded tags is not requested again; when it is the last one,
        // the loader is still hidden so it cannot stay visible.
        if (tagMap.containsKey(key)){   //该图片已获取过标签，避免重复请求
            if (isLastRequest){
                adapter.notifyItemChanged(0,"loading_tag_complete");
            }
            return;
        }
        // Builds a signed request. The image is sent as Base64, and the sign is the uppercase MD5
        // of a query string of app_id, the URL-encoded image, a 32-character random nonce, the
        // TimeUtils.currentTimeMillis value and app_key, in that order.
        String image = FileUtil.getImageBase64(path);
        String nonce_str = Utils.getRandomString(32);
        String time_stamp = String.valueOf(TimeUtils.currentTimeMillis());
        StringBuilder params = new StringBuilder("app_id=").append("YOUR_APP_ID");
        try {
            params.append("&image=").append(URLEncoder.encode(image, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.append("&nonce_str=").append(nonce_str);
        params.append("&time_stamp=").append(time_stamp);
        params.append("&app_key=").append("YOUR_APP_KEY");
        String sign = MD5.getMD5(params.toString()).toUpperCase();
        Subscription subscribe = ApiService.Creator.get()
                .getImageTag("YOUR_APP_ID", image, time_stamp, nonce_str, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<TxTagList>())
                .flatMap(new FlatMapTxRes<TxTagList>())
                .subscribe(new Subscriber<TxTagList>() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both hide the loader for the last request, so a
                        // failed tag lookup does not leave it running.
                        if (isLastRequest){
                            adapter.notifyItemChanged(0,"loading_tag_complete");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLastRequest){
                            adapter.notifyItemChanged(0,"loading_tag_complete");
                        }
                    }

                    @Override
                    public void onNext(TxTagList txTagList) {
                        if (txTagList != null){

                            List<TxTag> tags = txTagList.getTag_list();

                            if (txTagList.getTag_list() != null && !txTagList.getTag_list().isEmpty()){
                                // Tags are sorted by TxTag's own ordering, at most the first two
                                // are considered, and names already selected are dropped; for
                                // example, sorted [A, B, C] with A already chosen adds only B.
                                Collections.sort(tags);
                                List<String> newTags = new ArrayList<>();
                                // 最多显示两个标签
                                for (int i = 0;i < (tags.size() > 2 ? 2 : tags.size());i++){
                                    String tagName = tags.get(i).getTag_name();
                                    //如果选中的标签已经包含该标签则不添加
                                    if (!selectedTags.contains(tagName)){
                                        newTags.add(tagName);
                                    }
                                }
                                    // New names go in front of the placeholder, and the header is
                                    // refreshed even when nothing new was added.
                                    selectedTags.addAll(selectedTags.size() - 1,newTags);
                                    adapter.notifyItemChanged(0,"tags");
                                //记录图片对应的新标签，删除图片时一并移除
                                if (!newTags.isEmpty()){
                                    tagMap.put(key,newTags);
                                }
                            }else{
                                // An empty or missing tag list still sends "tags" so that the
                                // selected-tags adapter gets installed.
                                adapter.notifyItemChanged(0,"tags");
                            }
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);

    }
  //自定义标签点击事件
    class TagListener implements TagFlowLayout.OnTagClickListener{
        /**
         * One click handler serves three flow layouts: headTags holds the mode ("hotTags",
         * "headTags" or "itemTags"), and tags is the layout whose adapter it may install. The
         * tapped view's tag holds its text, set by HotTagAdapter, and every click is consumed.
         */
        private final String headTags;
        private final TagFlowLayout tags;

        public TagListener(String headTags,TagFlowLayout tags) {
            this.headTags = headTags;
            this.tags = tags;
        }
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            switch (headTags){
                case "hotTags":
                    // For the selected tags, tapping the placeholder opens the bottom sheet;
                    // tapping any other chip removes it by position, and the size check guards
                    // against a stale position.
                    if (!view.getTag().toString().isEmpty() && view.getTag().toString().equals("添加标签")){
                        setBootsheet(tags);
                    }else{
                        if (selectedTags != null && position < selectedTags.size()){
                            selectedTags.remove(position);
                            if (hotTagAdapter != null){
                                hotTagAdapter.notifyDataChanged();
                            }else{
                                hotTagAdapter = new HotTagAdapter(selectedTags, "2");
                                tags.setAdapter(hotTagAdapter);
                            }
                        }
                    }
                    break;
                case "itemTags":
                    // Inside the sheet, tapping a chip removes that entry from dialogTags.
                    if (!view.getTag().toString().isEmpty() && dialogTags != null&& position < dialogTags.size()){
                        dialogTags.remove(position);
                        if (itemTagAdapter == null){
                            itemTagAdapter = new HotTagAdapter(dialogTags, "3");
                            tags.setAdapter(itemTagAdapter);
                        }else{
                            itemTagAdapter.notifyDataChanged();
                        }
                    }
                    break;
                case "headTags":
                    // A tapped recommendation is inserted in front of the placeholder; a name
                    // already selected is rejected with a toast.
                    if (!view.getTag().toString().isEmpty()){
                        if (selectedTags.contains(view.getTag().toString())){
                            ToastUtils.showError("已有相同标签");
                        }else{
                            selectedTags.add(selectedTags.size() - 1,view.getTag().toString());
                            if (hotTagAdapter != null){
                                hotTagAdapter.notifyDataChanged();
                            }else{
                                hotTagAdapter = new HotTagAdapter(selectedTags, "2");
                                tags.setAdapter(hotTagAdapter);
                            }
                        }
                    }

            break;
            }
           return true;
        }
    }

    //标签的adapter
    class HotTagAdapter extends TagAdapter<String> {
        /**
         * The mode picks the chip style: "1" for recommendations with their own layout, "2" for
         * selected tags, where the placeholder chip loses its drawables, and "3" for the sheet's
         * tags. Each view's tag is set to its item text for TagListener.
         */
        private final String type;

        public HotTagAdapter(List<String> datas,String type) {
            super(datas);
            this.type = type;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView textView = null;
            switch (type){
                case "1":
                    textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_head_tag, parent, false);
                    textView.setText(s);
                    textView.setTag(getItem(position));
                    break;
                case "2":
                     textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_tag, parent, false);
                    textView.setText(s);
                    textView.setTag(getItem(position));
                    if(textView.getText().toString().equals("添加标签")){
                        textView.setCompoundDrawables(null,null,null,null);
                    }
                    break;
                case "3":
                    textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_tag, parent, false);
                    textView.setText(s);
                    textView.setTag(getItem(position));
                    break;
            }
            return textView;
        }
    }
   //点击添加标签后，弹出窗口（底行）
    private void setBootsheet(TagFlowLayout tags) {
        // Shows a bottom sheet for typing tags. Entries collect in dialogTags and appear in the
        // sheet's own flow layout until the sheet is dismissed, when they are merged into
        // selectedTags.
        BottomSheet bottomSheet = new BottomSheet.Builder(tags.getContext()).setView(R.layout.tag_dialog_item).create();
        bottomSheet.show();
        EditText tagEt = (EditText) bottomSheet.getLayout().findViewById(R.id.tag_et);
        TagFlowLayout itemTags = (TagFlowLayout) bottomSheet.getLayout().findViewById(R.id.item_tags);
        ImageView tagClose = (ImageView) bottomSheet.getLayout().findViewById(R.id.tag_close);
        tagEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isTagboolean(tagEt)) {
                     if (!tagEt.getText().toString().trim().matches("[\u4e00-\u9fa5]+")){
                         tagEt.getText().clear();
                         ToastUtils.showError("标签只能为中文");
                    }else {
                         dialogTags.add(tagEt.getText().toString().trim());
                         tagEt.getText().clear();
                         if (itemTagAdapter == null){
                             itemTagAdapter = new HotTagAdapter(dialogTags, "3");
                             itemTags.setAdapter(itemTagAdapter);
                         }else{
                             itemTagAdapter.notifyDataChanged();
                         }
                    }
                } else {
                    ToastUtils.showError("已存在重复标签或标签为空");
                }
                // The Done action is consumed so its default handling does not run; any other
                // action returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    return true;
                }
                return false;
            }
        });
        bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The adapter and listener are reset because the next sheet inflates a new flow
                // layout. The merge goes in front of the placeholder, and the header is refreshed
                // with "tags".
                tagEt.clearFocus();
                if (dialogTags != null && dialogTags.size() > 0) {
                    itemTagAdapter = null;
                    selectedTags.addAll(selectedTags.size() - 1, dialogTags);
                    dialogTags.clear();
                    itemTagsListener = null;
                    adapter.notifyItemChanged(0, "tags");
                }
            }
        });
        tagEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A space ends a tag, so typing "风景 " adds 风景. Clearing the field calls back here
                // with empty text, which has no space, so the callback does not loop; invalid or
                // duplicate input is cleared on this path.
                if (s.toString().contains(" ")) {
                    if (isTagboolean(tagEt)) {
                        //只能输入中文标签
                        if (!tagEt.getText().toString().trim().matches("[\u4e00-\u9fa5]+")){
                            tagEt.getText().clear();
                            ToastUtils.showError("标签只能为中文");
                        }else {
                            dialogTags.add(tagEt.getText().toString().trim());
                            tagEt.getText().clear();
                            if (itemTagAdapter == null) {
                                itemTagAdapter = new HotTagAdapter(dialogTags, "3");
                                itemTags.setAdapter(itemTagAdapter);
                            } else {
                                itemTagAdapter.notifyDataChanged();
                            }
                        }
                    }else{
                        tagEt.getText().clear();
                        ToastUtils.showError("已存在重复标签或标签为空");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The listener is reused from sheet to sheet until the dismiss handler sets it to null
        // after merging tags.
        if (itemTagsListener == null){
            itemTagsListener = new TagListener("itemTags",itemTags);
        }
        itemTags.setOnTagClickListener(itemTagsListener);
        tagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
    }

    private TagListener itemTagsListener;


    /**
     * Each callback finds its Picture by comparing the url with the uploaded file's path; files
     * that are no longer in the list are ignored.
     */
    OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onProgress(File file, long currentSize, long totalSize) {
            Picture picture = findPictureByFile(file);
            if (picture != null) {
                // The percentage is computed in long arithmetic before the cast, e.g. 300000 of
                // 1200000 bytes gives 25.
                picture.setProgress((int) (100 * currentSize / totalSize));
            }
        }

        @Override
        public void onSuccess(final File file,long id) {
            //检查上传完成的图片是否已经存在
            final Subscription sub = ApiService.Creator.get()
                    .isExistInOpus(MD5.getMD5(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new FlatMapResponse<Boolean>())
                    .flatMap(new FlatMapTopRes<Boolean>())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onFailure(file, Error.get(e));
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            Picture picture = findPictureByFile(file);
                            if (picture != null) {
                                picture.setProgress(aBoolean ? -3 : -2);
                                picture.setId(id);
                            }
                        }
                    });
            mCompositeSubscription.add(sub);
        }

        @Override
        public void onFailure(File file, Error error) {
            Picture picture = findPictureByFile(file);
            if (picture != null) {
                // A picture marked -1 is never sent; if no picture reaches -2, publishing stops
                // with a failure warning.
                picture.setProgress(-1);
            }

            adapter.notifyDataSetChanged();
        }
    };



    /**
     * Publishes a competition entry: it checks the title (1–50 characters), the description
     * (1–500) and the pictures, joins the tags with spaces, sends the ids of -2 pictures as
     * oss_id, refuses when any picture is -3, and includes the competition id.
     */
    private void publishCometition(){
        if (TextUtils.isEmpty(opus.getTitle())) {
            popWarningWindow("还没有添加标题");
            return;
        }else if (opus.getTitle().length() > 50){
            adapter.notifyItemChanged(0,"shake_title");
            ToastUtils.showWarning("标题的最大长度为50个字符");
            return;
        }else if (TextUtils.isEmpty(opus.getBrief())) {
            popWarningWindow("还没有添加描述");
            return;
        }else if (opus.getBrief().length() > 500){
            adapter.notifyItemChanged(0,"shake_desc");
            ToastUtils.showWarning("描述的最大长度为500个字符");
            return;
        }else if (opus.getPictures() == null || opus.getPictures().isEmpty()) {
            popWarningWindow("还没添加照片");
            return;
        }else{
            for (Picture picture : opus.getPictures()) {
                // A picture in the range 1–99 is still uploading; a toast is shown and
                // UploadService is started.
                if (picture.getProgress() > 0 && picture.getProgress() < 100) {
                    ToastUtils.showError("还有图片正在上传中...");
                    UploadService.start();
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", opus.getTitle());
        if (opus.getBrief() != null) params.put("content", opus.getBrief());
        //添加标签
        StringBuilder stringBuilder = new StringBuilder();
        if (!selectedTags.isEmpty()){
            // The bound size()-1 skips the trailing placeholder, e.g. [风景, 人像, 添加标签] gives "风景
            // 人像"; a list holding only the placeholder yields an empty string and the warning.
            for (int i = 0; i < selectedTags.size() - 1; i++) {
                if (!TextUtils.isEmpty(stringBuilder)) stringBuilder.append(" ");
                stringBuilder.append(selectedTags.get(i));
            }
        }else{
            popWarningWindow("还没添加标签");
            return;
        }
        if (TextUtils.isEmpty(stringBuilder)) {
            popWarningWindow("还没添加标签");
            return;
        }else {
            params.put("tag", stringBuilder.toString());
        }
        stringBuilder.delete(0, stringBuilder.length());
        boolean ispublish = false;
        //添加图片id
        for (int i = 0; i < opus.getPictures().size(); i++) {
            // For example, progress values [-2, -1, -2] with ids 11 and 13 give "11,13", while any
            // -3 stops publishing with a request to remove duplicates.
            if (opus.getPictures().get(i).getProgress() == -3)ispublish = true;
            if (opus.getPictures().get(i).getProgress() == -2) {
                if (!TextUtils.isEmpty(stringBuilder)) stringBuilder.append(",");
                stringBuilder.append(opus.getPictures().get(i).getId());
            }
        }
        if (TextUtils.isEmpty(stringBuilder)){
            popWarningWindow("发布失败：图片上传失败或重复");
            return;
        }
        if (ispublish){
            popWarningWindow("请删除重复作品");
            return;
        }
        showLoading("正在投稿...");
        params.put("oss_id", stringBuilder.toString());
        params.put("id", id);
        Subscription subscription = ApiService.Creator.get()
                .publishCompetition(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Map<String, Integer>>())
                .flatMap(new FlatMapTopRes<Map<String, Integer>>())
                .subscribe(new Subscriber<Map<String, Integer>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        if (e != null) {
                            Logger.e(e,"publishCometition"+e.getMessage());
                            ToastUtils.showError(e.getMessage());
                        } else {
                            ToastUtils.showError(null);
                        }
                    }

                    @Override
                    public void onNext(Map<String, Integer> stringIntegerMap) {
                        ToastUtils.showMessage("作品投稿成功");
                        // A Notification is posted on RxBus before the screen closes.
                        RxBus.getDefault().post(new Notification(131313,10L));
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);

    }
    //发布作品
    private void publishOpus() {
        // Publishes an opus with the same checks, except that it returns while a picture is
        // uploading; it adds the location fields when a locus is set and sends no id.
        if (TextUtils.isEmpty(opus.getTitle())) {
            popWarningWindow("还没有添加标题");
            return;
        }else if (opus.getTitle().length() > 50){
            adapter.notifyItemChanged(0,"shake_title");
            ToastUtils.showWarning("标题的最大长度为50个字符");
            return;
        }else if (TextUtils.isEmpty(opus.getBrief())) {
            popWarningWindow("还没有添加描述");
            return;
        }else if (opus.getBrief().length() > 500){
            adapter.notifyItemChanged(0,"shake_desc");
            ToastUtils.showWarning("描述的最大长度为500个字符");
            return;
        }else if (opus.getPictures() == null || opus.getPictures().isEmpty()) {
            popWarningWindow("还没添加照片");
            return;
        }else{
            for (Picture picture : opus.getPictures()) {
                if (picture.getProgress() > 0 && picture.getProgress() < 100) {
                    ToastUtils.showWarning("还有图片正在上传中...");
                    UploadService.start();
                    return;
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", opus.getTitle());
        if (opus.getBrief() != null) params.put("content", opus.getBrief());
        //添加标签
        StringBuilder stringBuilder = new StringBuilder();
        if (!selectedTags.isEmpty()){
            for (int i = 0; i < selectedTags.size() - 1; i++) {
                if (!TextUtils.isEmpty(stringBuilder)) stringBuilder.append(" ");
                stringBuilder.append(selectedTags.get(i));
            }
        }else{
            popWarningWindow("还没添加标签");
            return;
        }
        if (TextUtils.isEmpty(stringBuilder)) {
            popWarningWindow("还没添加标签");
            return;
        }else {
            params.put("tag", stringBuilder.toString());
        }

        //添加地址
        if (opus.getLocus() != null) {
            // Country, province and city are sent only when non-empty, while detail, lat and lng
            // are sent whenever a locus exists.
            if (!TextUtils.isEmpty(opus.getLocus().getCountry())){
                params.put("country", opus.getLocus().getCountry());
            }
            if (!TextUtils.isEmpty(opus.getLocus().getProvince())){
                params.put("province", opus.getLocus().getProvince());
            }
            if (!TextUtils.isEmpty(opus.getLocus().getCity())){
                params.put("city", opus.getLocus().getCity());
            }
            params.put("detail", opus.getLocus().getDetail());
            params.put("lat", String.valueOf(opus.getLocus().getLat()));
            params.put("lng", String.valueOf(opus.getLocus().getLng()));
        }
        stringBuilder.delete(0, stringBuilder.length());
        boolean ispublish = false;
        //添加图片id
        for (int i = 0; i < opus.getPictures().size(); i++) {
            if (opus.getPictures().get(i).getProgress() == -3)ispublish = true;
            if (opus.getPictures().get(i).getProgress() == -2) {
                if (!TextUtils.isEmpty(stringBuilder)) stringBuilder.append(",");
                stringBuilder.append(opus.getPictures().get(i).getId());
            }
        }
        if (TextUtils.isEmpty(stringBuilder)){
            popWarningWindow("发布失败：图片上传失败或重复");
            return;
        }
        if (ispublish){
            popWarningWindow("请删除重复作品");
            return;
        }
        params.put("oss_id", stringBuilder.toString());
        showLoading("正在发布...");
        Subscription subscription = ApiService.Creator.get()
                .publishOpus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Map<String, Integer>>())
                .flatMap(new FlatMapTopRes<Map<String, Integer>>())
                .subscribe(new Subscriber<Map<String, Integer>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        if (e != null) {
                            Logger.e(e,"publishOpus"+e.getMessage());
                            ToastUtils.showError(e.getMessage());
                        } else {
                            ToastUtils.showError(null);
                        }
                    }

                    @Override
                    public void onNext(Map<String, Integer> stringIntegerMap) {
                        ToastUtils.showMessage("作品发布成功");
                        // The posted Notification carries the current user's id.
                        RxBus.getDefault().post(new Notification(7001,User.getCurrent().getId()));
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClick(View v) {
        // Click actions are identified by the string tag on the clicked view.
        if (v.getTag() != null) {
            switch (v.getTag().toString()) {
                case "publish_opus":
                    if (type.equals("opus")) {
                        publishOpus();
                    } else {
                        publishCometition();
                    }

                    break;
                case "send_comment":
                    if (TextUtils.isEmpty(getBinding().comment.getText().toString().trim())) {
                        ToastUtils.showWarning("标签不能为空");
                        KeyBoardUtil.closeKeybord(getBinding().comment);
                        return;
                    }else if (selectedTags.contains(getBinding().comment.getText().toString().trim())) {
                        ToastUtils.showWarning("标签已重复,请重新输入标签");
                        getBinding().comment.setText("");
                        getBinding().comment.setHint("#输入标签");
                        KeyBoardUtil.closeKeybord(getBinding().comment);
                        return;
                    } else if (!getBinding().comment.getText().toString().trim().matches("[\u4e00-\u9fa5]+")){
                        ToastUtils.showWarning("非中文不能输入");
                        getBinding().comment.setText("");
                        getBinding().comment.setHint("#输入标签");
                        KeyBoardUtil.closeKeybord(getBinding().comment);
                        return;
                    }
                    KeyBoardUtil.closeKeybord(getBinding().comment);
                    // Added before the trailing "添加标签" entry, then the whole list is redrawn.
                    selectedTags.add(selectedTags.size() - 1, getBinding().comment.getText().toString().trim());
                    adapter.notifyDataSetChanged();
                    getBinding().comment.setText("");
                    getBinding().comment.setHint("#输入标签");
                    break;
            }
        }
    }

    /**
     * type selects the mode and id is sent with competition entries. Photos are added only when
     * the list is non-empty, so getParams skips compression otherwise.
     */
    public static void start(Context context, ArrayList<String> selected, String type, String id) {
        Intent starter = new Intent(context, PublishOpusActivity.class);
        starter.putExtra("type",type);
        starter.putExtra("id", id);
        if (selected != null && !selected.isEmpty())
            starter.putStringArrayListExtra("data", selected);
        context.startActivity(starter);
    }

    //根据file指定是哪一个图片
    private Picture findPictureByFile(File file) {
        // Linear search by compressed path; the first match is returned, or null when no picture
        // matches.
        for (Object item : adapter.getList()) {
            Picture picture = (Picture) item;
            if (picture.getUrl().equals(file.getPath())) {
                return picture;
            }
        }
       return null;
    }
    //底部标签是否可以添加
    private boolean isTagboolean(EditText tagEt) {
        // A sheet tag is acceptable only when its trimmed text is non-empty and in neither
        // dialogTags nor selectedTags.
        if (TextUtils.isEmpty(tagEt.getText().toString().trim())) return false;
        if (dialogTags.contains(tagEt.getText().toString().trim())) return false;
        if (selectedTags.contains(tagEt.getText().toString().trim())) return false;
        return true;
    }

    //发布作品的引导层
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the guide is up, each ACTION_DOWN is consumed: if guiAdd is on top it is replaced
        // by guiDelete, and if guiDelete is on top it is removed and isPublish set to true, which
        // ends the interception.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !isPublish) { //引导层未关闭时，点击依次切换引导层

            if (guiAdd != null && guiDelete != null) {

                if (getBinding().flLayout.getChildAt(getBinding().flLayout.getChildCount() - 1) == guiAdd) {
                    getBinding().flLayout.addView(guiDelete);
                    getBinding().flLayout.removeView(guiAdd);
                } else if (getBinding().flLayout.getChildAt(getBinding().flLayout.getChildCount() - 1) == guiDelete) {
                    getBinding().flLayout.removeView(guiDelete);//将添加的视图删除
                    isPublish = true;
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued uploads are cleared and the listener removed before the tag state and the
        // compressed copies are deleted.
        UploadManager.getInstance().clear();
        UploadManager.getInstance().unregister(uploadListener);
        if (selectedPaths != null) selectedPaths.clear();
        tagMap.clear();
        mListCacheKeys.clear();
        deleteTags.clear();
        selectedTags.clear();
        //删除本地压缩图片
        FileUtil.delAllFile(uploadCacheFolder);
    }

    private void popWarningWindow(String text) {
        // Single-button notice used for every publish validation failure.
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton("知道了", null).show();
    }
    private void popWarningWindow() {
        // Asks for confirmation when pictures, a title, a description or tags are present;
        // otherwise the screen closes directly.
        if (opus.getPictures()!=null&&!opus.getPictures().isEmpty()||!TextUtils.isEmpty(opus.getTitle())||!TextUtils.isEmpty(opus.getBrief())||!selectedTags.isEmpty()){
            new AlertDialog.Builder(this)
                    .setMessage("退出后内容无法保存,确定要退出吗?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }else {
            finish();
        }

    }
    @Override
    public void onBackPressed() {
        // The back key goes through the exit confirmation.
        popWarningWindow();

    }
}
