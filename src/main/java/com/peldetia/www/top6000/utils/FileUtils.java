/*
 * Turns a picked Uri into a file path. A file address gives its path directly, and a content
 * address is looked up in the media store's DATA column.
 */
package com.peldetia.www.top6000.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File helpers of the old screens.
 */
public class FileUtils {

    /** Local file path of a picked item (file:// or a media content:// uri), or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Any other scheme, such as http, gives null.
        if (!"content".equals(uri.getScheme())) return null;
        // The projection asks for DATA alone, which is why the value is read at index 0.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            // An empty result gives null. The finally block closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
