/*
 * Configures Glide at startup with a 100 MB disk cache in the app's internal cache directory, a
 * memory cache and bitmap pool each sized to an eighth of the heap limit, and a low memory
 * category.
 */
package com.m4399.biule.media;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.target.ViewTarget;
import com.m4399.biule.R;

public class GlideModule implements com.bumptech.glide.module.GlideModule {

    public static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
        // Glide stores its request on each view under this id, so the view's plain setTag stays
        // free for other use.
        ViewTarget.setTagId(R.id.glide);
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Example: a 256 MB heap limit gives 32 MB for the resource cache and another 32 MB for
        // the bitmap pool.
        final int memoryCacheSize = maxMemory / 8;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.setMemoryCategory(MemoryCategory.LOW);
    }
}
