/*
 * Wraps Glide requests for plain pictures, sized pictures and circle avatars, and clears the image
 * caches. The image_placeholder colour serves as both placeholder and error image throughout. The
 * short loadImage and loadAvatar overloads delegate to the fuller ones. An avatar with no address
 * falls back to loadDefaultAvatar.
 */
package com.peldetia.www.top6000.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.User;

import org.wb.frame.WApp;

/**
 * Glide loading of pictures and avatars with the app's placeholders, and clearing its caches.
 */
public class ImageHelper {

    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)).into(view);
    }

    /** Requested at width x height pixels, centre-cropped. */
    public static void loadImage(Context context, ImageView view, String url, int width, int height) {
        loadImage(context, view, url, width, height, R.color.image_placeholder, 0);
    }

    /** As above with a placeholder colour and corners rounded by radius dp (0 = square). */
    public static void loadImage(Context context, ImageView view, String url, int width, int height, int placeholder, float radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder).override(width, height);
        // RoundedCorners needs a pixel radius, so the dp radius is converted and held at 1 or
        // more. CenterCrop comes first, so the corners are rounded on the cropped size. A zero or
        // negative radius takes the plain centre-crop path instead.
        options = radius > 0 ? options.transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DrawUtil.dip2px(radius))))
                : options.centerCrop();
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void loadAvatar(Context context, ImageView view, User user) {
        // A null user is treated like a user without an avatar and gets the default image.
        loadAvatar(context, view, user == null ? null : user.getAvatar());
    }

    /** Round avatar; the default one when url is empty. */
    public static void loadAvatar(Context context, ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            loadDefaultAvatar(context, view);
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.color.image_placeholder).error(R.color.image_placeholder)).into(view);
    }

    public static void loadDefaultAvatar(Context context, ImageView view) {
        // Clearing first stops an earlier request for this view from completing later and
        // overwriting the default image.
        Glide.with(context).clear(view);
        view.setImageResource(R.color.image_placeholder);
    }

    public static void clearImageMemoryCache() {
        // Glide requires its memory cache to be cleared on the main thread.
        Glide.get(WApp.getInstance()).clearMemory();
    }

    /** Glide's on a worker thread, as Glide requires, and Fresco's (the "image" folder). */
    public static void clearImageDiskCache() {
        Fresco.getImagePipeline().clearDiskCaches();
        // The Glide disk clearing runs on a new thread, so this method returns before the disk
        // cache is empty. A size measured straight afterwards may still include old files.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(WApp.getInstance()).clearDiskCache();
            }
        }).start();
    }
}
