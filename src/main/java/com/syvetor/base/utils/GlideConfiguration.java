/*
 * Configures Glide for the app: a disk cache in the app's internal cache directory, and OkHttp as
 * the loader for GlideUrl models. The loader uses long network timeouts, and Glide modules
 * declared in the manifest are not read.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideConfiguration extends AppGlideModule {

    /**
     * Size in bytes passed to the disk cache factory, about 143 MiB (150000000 / 1048576).
     */
    public static final int GLIDE_CACHE_SIZE = 150000000;
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[] {}, new byte[] {});

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Both connect and read timeouts are ten minutes, so a slow image request waits that long
        // before it fails.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();

        if (registry != null) {
            // append adds this loader alongside existing GlideUrl loaders instead of replacing
            // them.
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false keeps Glide from scanning the manifest for other modules.
        return false;
    }
}
