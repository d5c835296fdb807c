/*
 * Base for one step in a chain that decides what happens to a link a page opens; each step holds
 * the context and the next step.
 */
package org.wb.frame.ui.web;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A link in the chain that decides what a web page's link does: handlerUrl returns true when the
 * link was handled here (or by a later link) and the WebView must not load it.
 */
public abstract class UrlHandler {
    protected Context mContext;
    /**
     * Null ends the chain.
     */
    private UrlHandler nextUrlHandler;

    public UrlHandler(Context context) {
        this.mContext = context;
    }

    public UrlHandler getNextUrlHandler() {
        return nextUrlHandler;
    }

    public void setNextUrlHandler(UrlHandler nextUrlHandler) {
        this.nextUrlHandler = nextUrlHandler;
    }

    /**
     * Called with the link the page tried to open; shouldOverrideUrlLoading passes its result
     * straight to the WebView.
     */
    public abstract boolean handlerUrl(@NonNull String url);
}
