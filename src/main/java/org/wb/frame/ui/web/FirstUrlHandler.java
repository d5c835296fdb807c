/*
 * One link in a chain of UrlHandler objects. It claims URLs containing one fixed blog-archive
 * prefix by showing them in a toast and returns true. Any other URL goes to the next handler.
 */
package org.wb.frame.ui.web;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

public class FirstUrlHandler extends UrlHandler {

    public FirstUrlHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handlerUrl(@NonNull String url) {
        boolean result;
        if (url.contains("http://blog.example/archives/")) {
            Toast.makeText(mContext, url, Toast.LENGTH_SHORT).show();
            result = true;
        } else {
            // With no next handler, an unclaimed URL yields false.
            result = getNextUrlHandler() != null && getNextUrlHandler().handlerUrl(url);
        }
        return result;
    }
}
