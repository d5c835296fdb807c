/*
 * Decodes an image stream and only ever shrinks it, by one factor on both sides so its shape
 * stays, returning null when the stream can't be decoded.
 */
package org.wb.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageUtils {

    /** decodes the stream and scales it down (keeping its shape) to fit within maxWidth x maxHeight px */
    public static Bitmap compress(InputStream in, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) return null;
        // Whichever side needs more shrinking sets the factor, capped at 1: a 4000x3000 image with
        // limits 1000x1000 gives min(0.25, 0.333) = 0.25, so 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        // A factor of 1 returns the decoded bitmap itself, so smaller images are never enlarged.
        if (scale >= 1f) return bitmap;
        // Each side keeps at least 1 px, so a very thin image never rounds to a zero width or
        // height.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
