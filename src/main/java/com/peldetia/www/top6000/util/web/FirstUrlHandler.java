/*
 * Is one link in a chain of URL handlers: a URL containing the blog archive prefix is consumed by
 * showing it in a short toast, and any other URL is passed down the chain.
 */
package com.peldetia.www.top6000.util.web;

import android.content.Context;
import android.support.annotation.NonNull;
import org.wb.frame.ui.web.UrlHandler;
import android.widget.Toast;

public class FirstUrlHandler extends UrlHandler {

    FirstUrlHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handlerUrl(@NonNull String url) {
        boolean result = false;
        if (url.contains("http://blog.example/archives/")) {
            Toast.makeText(mContext, url, Toast.LENGTH_SHORT).show();
            result = true;
        } else {
            // With no next handler the URL stays unhandled and false is returned.
            if (getNextUrlHandler() != null) {
                result = getNextUrlHandler().handlerUrl(url);
            }
        }
        return result;
    }
}
