/*
 * Parses the address with Uri and reads its Expires parameter. The result is in seconds, the same
 * unit the address uses.
 */
package com.peldetia.www.top6000.utils;

import android.net.Uri;

/**
 * Picture addresses of the old API are signed: ...?Expires=<unix seconds>&Signature=...
 */
public class ImageUrlUtil {

    /** Unix second at which the signed address expires; Long.MAX_VALUE when it is unsigned. */
    public static long getExpireTime(String imageUrl) {
        if (imageUrl == null) return Long.MAX_VALUE;
        String expires = Uri.parse(imageUrl).getQueryParameter("Expires");
        try {
            // A missing or non-numeric Expires, such as "Expires=abc", also counts as never
            // expiring, so such an address is never treated as stale.
            return expires == null ? Long.MAX_VALUE : Long.parseLong(expires);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
