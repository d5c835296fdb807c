/*
 * Resolves an app folder by relative path, preferring shared external storage and falling back to
 * the app's private files directory.
 */
package org.wb.imageloader.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /** the directory relPath under external storage (the app's files dir when none is mounted), created if missing */
    public static File getDirectory(Context context, String relPath) {
        // The storage state is read on every call, so the same relPath can resolve under different
        // roots if storage is mounted or unmounted between calls.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File dir = new File(root, relPath);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
