/*
 * Static helpers hand each ImageView load to Glide, bound to the view's context, in four styles:
 * as is, circle-cropped, a quarter-size preview followed by a center-cropped full image, and
 * center-cropped with separately rounded corners. Several names share the same few bodies. Rounded
 * corners come from the nested Corners transformation. Its equals, hashCode and disk cache key all
 * derive from its radii, so Glide's caches keep one result per distinct set of corners.
 */
package org.wb.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;
import java.util.Arrays;

/** Loads http or file:// urls into ImageViews (Glide): plain, avatar (round), thumbnail, rounded corners. */
public class ImageLoader {

    public static void display(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void displayImage(ImageView view, String url) {
        display(view, url);
    }

    public static void loadImage(ImageView view, String url) {
        display(view, url);
    }

    public static void displayAvatar(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadAvatar(ImageView view, String url) {
        displayAvatar(view, url);
    }

    public static void displayHeadIcon(ImageView view, String url) {
        displayAvatar(view, url);
    }

    public static void displayThumbnail(ImageView view, String url) {
        // Glide first shows a copy loaded at a quarter of the target size and then replaces it
        // with the full load; both get the center crop.
        Glide.with(view.getContext()).load(url).thumbnail(0.25f).apply(RequestOptions.centerCropTransform()).into(view);
    }

    public static void loadThumbnail(ImageView view, String url) {
        displayThumbnail(view, url);
    }

    /** corner radii in px: top-left, top-right, bottom-right, bottom-left */
    public static void displayRounded(ImageView view, String url, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // bitmapTransform makes Corners the only transformation, so the center crop done inside
        // Corners is the only scaling applied.
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new Corners(topLeft, topRight, bottomRight, bottomLeft))).into(view);
    }

    static class Corners extends BitmapTransformation {
        private final float[] radii;

        Corners(float tl, float tr, float br, float bl) {
            // Path.addRoundRect wants eight values, an x and a y radius per corner, clockwise from
            // top-left; repeating each radius gives circular corners, e.g. tl = 8 starts the array
            // {8, 8, ...}.
            radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping first makes the bitmap exactly outWidth x outHeight, so the radii are
            // measured against the size the view shows rather than the source image.
            Bitmap src = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            Bitmap out = pool.get(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the cropped pixels wherever the path is filled; the CLAMP mode
            // never comes into play because the path stays inside the bitmap's bounds.
            paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radii, Path.Direction.CW);
            // Only the inside of the rounded path is drawn into out, so the corner areas outside
            // it are left unpainted.
            new Canvas(out).drawPath(path, paint);
            return out;
        }

        @Override
        public boolean equals(Object o) {
            // Glide keys its memory cache with equals and hashCode, so two Corners with the same
            // four radii share cached results and any changed radius forces a new transform.
            return o instanceof Corners && Arrays.equals(radii, ((Corners) o).radii);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(radii);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The class name plus the radii text, such as "[8.0, 8.0, 0.0, ...]", keys the
            // transformed image on disk, so a file rendered with other radii is never reused.
            messageDigest.update(("org.wb.imageloader.Corners" + Arrays.toString(radii)).getBytes());
        }
    }
}
