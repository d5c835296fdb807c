/*
 * Configures Glide once, when Glide first initialises. The root folder comes from FileUtil, so
 * WApp must already be able to supply it by then.
 */
package com.peldetia.www.top6000.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

/**
 * The app's Glide module; Glide's annotation processor generates GlideApp from it.
 */
@GlideModule
public class TopGlideModule extends AppGlideModule {

    /** Glide's disk cache is the "cache" folder under the app's root, which settings measures and clears. */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // DiskLruCacheFactory takes a folder path and a byte limit, and Glide's default size limit
        // is used here.
        builder.setDiskCache(new DiskLruCacheFactory(new File(FileUtil.getRootFile(), "cache").getPath(), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
    }

    /**
     * Returning false skips scanning the manifest for old-style module entries, so all setup lives
     * in this class.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
