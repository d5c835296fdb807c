// Stand-in for Umeng share (com.umeng.socialize): an image to share (never sent anywhere here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    /**
     * The bitmap is dropped here; the SDK keeps it to send.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
