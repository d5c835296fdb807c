/*
 * Resolves the app's folders under the root folder that WApp supplies. It also reads a whole file
 * into Base64, measures a file or a folder tree, and empties a folder. sizeOf walks folders
 * recursively to feed FormatFileSize. delAllFile recurses the same way so that nested folders are
 * emptied before they are deleted.
 */
package com.peldetia.www.top6000.util;

import android.util.Base64;

import org.wb.frame.WApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * Files of the app: its root folder, the upload temp folder, sizes, Base64 and clean-up.
 */
public class FileUtil {

    public static File getRootFile() {
        return WApp.getInstance().getRootFile();
    }

    /** Where pictures are compressed before upload; created if missing. */
    public static File getUploadTempFolder() {
        File folder = new File(getRootFile(), "upload_temp");
        // Created on demand, so callers can write into the folder without checking first. The
        // mkdirs result is not looked at.
        if (!folder.exists())
            folder.mkdirs();
        return folder;
    }

    /** The file's bytes as Base64 without line breaks, or "" if it can't be read. */
    public static String getImageBase64(String path) {
        try {
            File file = new File(path);
            byte[] data = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            try {
                int off = 0;
                // A single read may return fewer bytes than requested, so the loop keeps advancing
                // off until the buffer is full or the stream ends early.
                for (int n; off < data.length && (n = in.read(data, off, data.length - off)) != -1; )
                    off += n;
            } finally {
                in.close();
            }
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** Size of a file or of everything under a folder, as "0B", "12.50KB", "3.20MB" or "1.05GB". */
    public static String FormatFileSize(File file) {
        long size = sizeOf(file);
        DecimalFormat df = new DecimalFormat("#.00");
        // A zero total also covers a null or missing file, because sizeOf returns 0 for those.
        if (size == 0)
            return "0B";
        if (size < 1024)
            return size + "B";
        // The thresholds are powers of 1024. For example, 1536 bytes gives 1536 / 1024.0 = 1.5,
        // which formats as "1.50KB".
        if (size < 1048576)
            return df.format(size / 1024.0) + "KB";
        if (size < 1073741824)
            return df.format(size / 1048576.0) + "MB";
        return df.format(size / 1073741824.0) + "GB";
    }

    private static long sizeOf(File file) {
        // A null or missing path counts as zero, so a folder that has already been deleted still
        // formats.
        if (file == null || !file.exists())
            return 0;
        if (file.isFile())
            return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a folder can't be listed, and such a folder adds nothing to
        // the total.
        if (children != null)
            for (File child : children)
                size += sizeOf(child);
        return size;
    }

    /** Deletes everything inside the folder at path; the folder itself stays. */
    public static void delAllFile(String path) {
        // A null path, or a folder that is missing or can't be listed, makes this method do
        // nothing.
        File[] children = path == null ? null : new File(path).listFiles();
        if (children == null)
            return;
        for (File child : children) {
            // Subfolders are emptied first because File.delete removes a directory only when it is
            // empty. The results of delete are not checked.
            if (child.isDirectory())
                delAllFile(child.getPath());
            child.delete();
        }
    }
}
