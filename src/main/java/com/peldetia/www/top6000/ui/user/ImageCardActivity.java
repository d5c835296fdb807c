/*
 * Shows the user's avatar, nickname, saved address and a QR card image loaded from the server, and
 * lets the user share or save the card. Each time the screen is created, the card URI is evicted
 * from the Fresco memory and disk caches so the current image is downloaded. Saving fetches the
 * decoded bitmap for the same URI and writes it to a PNG under the app's image folder. It then
 * adds the file to the media store and announces it to the media scanner.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityImageCardBinding;
import com.peldetia.www.top6000.model.User;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

import org.wb.frame.ui.WActivity;
import org.wb.frame.util.SpHelper;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;

public class ImageCardActivity extends WActivity<ActivityImageCardBinding> {

    public static void start(Context context) {
        Intent starter = new Intent(context, ImageCardActivity.class);
        context.startActivity(starter);
    }

    /**
     * Built from the configured server address. The same URI is used both for display and for
     * saving.
     */
    Uri uri = Uri.parse(ApiService.Creator.getServer() + "MobileAppv1/my_qrcode");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getBinding().avatar.setImageURI(User.getCurrent().getAvatar());
        getBinding().nick.setText(User.getCurrent().getNick());
        getBinding().address.setText(SpHelper.getString(User.class, "address"));
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Removing both cache entries stops Fresco from showing a stored copy of a card that may
        // have changed on the server.
        imagePipeline.evictFromMemoryCache(uri);
        imagePipeline.evictFromDiskCache(uri);
        getBinding().card.setImageURI(uri);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_image_card;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null)
            switch (v.getTag().toString()) {
                case "share":
                    User.getCurrent().share(this);
                    break;
                case "save":
                    showLoading();
                    DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), this);
                    // Runs the callbacks on the UI thread, which the toast, the error display and
                    // the loading dialog all need.
                    Executor executor = UiThreadImmediateExecutorService.getInstance();
                    dataSource.subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        public void onNewResultImpl(Bitmap bitmap) {
                            File file = getFile();
                            Utils.saveBitmap(file, bitmap);
                            try {
                                // Throws FileNotFoundException when the written file cannot be
                                // opened; in that case the failure message is shown instead of the
                                // success toast.
                                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "ExampleShop", null);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                ToastUtils.showMessage("保存成功");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                showError("保存失败");
                            }
                            // Reached after both branches of the media insert, so the loading
                            // indicator closes whether or not the insert succeeded.
                            dismissLoading();
                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {
                            showError("保存失败");
                            dismissLoading();
                        }
                    }, executor);
                    break;
            }
    }

    private File getFile() {
        // Creates the image folder on first use. The millisecond timestamp in the name gives each
        // save its own file.
        File rootFile = new File(Application.getInstance().getRootFile(), "image");
        if (!rootFile.exists())
            rootFile.mkdirs();
        return new File(rootFile, "ExampleShop_" + TimeUtils.currentTimeMillis() + ".png");
    }
}
