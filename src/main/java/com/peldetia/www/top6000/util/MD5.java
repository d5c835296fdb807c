/*
 * Hashes text or a file with MessageDigest and turns the 16-byte digest into 32 hex characters
 * through the shared hex helper. The file form streams through an 8 KB buffer, so large files are
 * hashed without being loaded whole.
 */
package com.peldetia.www.top6000.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a string (UTF-8) or of a file's bytes; "" when the file can't be read.
 */
public class MD5 {

    public static String getMD5(String text) {
        try {
            // A null text throws inside the try, so it yields the same empty result as any other
            // failure.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMD5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    digest.update(buffer, 0, n);
            } finally {
                // The finally block closes the stream even when a read throws partway through.
                in.close();
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
