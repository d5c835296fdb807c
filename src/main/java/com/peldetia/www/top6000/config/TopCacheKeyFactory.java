/*
 * There is one lazily created shared instance, and synchronizing getInstance keeps two threads
 * from building two of them. Only the URI used inside keys changes; the rest of key building is
 * the default factory's.
 */
package com.peldetia.www.top6000.config;

import android.net.Uri;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

/**
 * Fresco cache keys without the query part, so a signed image URL whose signature or expiry
 * changes still hits the cached image.
 */
public class TopCacheKeyFactory extends DefaultCacheKeyFactory {
    private static TopCacheKeyFactory instance;

    public static synchronized TopCacheKeyFactory getInstance() {
        if (instance == null) {
            instance = new TopCacheKeyFactory();
        }
        return instance;
    }

    @Override
    protected Uri getCacheKeySourceUri(Uri sourceUri) {
        // Null and query-less URIs pass through unchanged, so their keys match the default ones.
        // With a query, only the query is removed, so pic.jpg?sig=a and pic.jpg?sig=b share one
        // key.
        if (sourceUri == null || sourceUri.getQuery() == null) {
            return sourceUri;
        }
        return sourceUri.buildUpon().clearQuery().build();
    }
}
