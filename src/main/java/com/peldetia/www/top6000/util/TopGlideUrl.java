/*
 * Fetches with the full address, since GlideUrl is built from it, but caches under the trimmed
 * key.
 */
package com.peldetia.www.top6000.util;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A GlideUrl whose cache key is the address without its query string, so a picture signed with
 * changing parameters is cached once.
 */
public class TopGlideUrl extends GlideUrl {

    private final String url;

    public TopGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        // Everything from the first '?' onward is cut, so "a/b.jpg?Expires=1&Signature=x" is keyed
        // as "a/b.jpg". An address without '?' is its own key.
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }
}
