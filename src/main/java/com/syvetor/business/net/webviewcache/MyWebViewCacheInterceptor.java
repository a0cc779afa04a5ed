/*
 * Disk cache for web page resources behind WebView. A GET over http or https whose extension
 * passes canCache is served from a file named after the MD5 of the URL. Otherwise the resource is
 * downloaded with OkHttp, written through a temp file, trimmed to the size limit and then served.
 * Any refusal or error returns null, which leaves loading to WebView. The Builder collects the
 * settings, and each build() makes an interceptor with its own client.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * 网页静态资源的磁盘缓存拦截器：可缓存的 GET 资源先从缓存目录取，没有则下载后存入再返回
 */
public class MyWebViewCacheInterceptor {

    /**
     * Without an explicit path this is "webview_cache" under the app cache directory.
     */
    private final File cacheDir;
    /**
     * Only html and htm files go here; when no separate path is set it is the same directory as
     * cacheDir, so both kinds share one size budget.
     */
    private final File dynamicCacheDir;
    /**
     * Byte limit for one directory; zero or negative turns trimming off entirely.
     */
    private final long cacheSize;
    private final CacheType cacheType;
    /**
     * Never null: a default instance is made when the builder has none. Its canCache answer is the
     * gate for every request.
     */
    private final a extensionConfig;
    private final boolean debug;
    private final OkHttpClient client;

    MyWebViewCacheInterceptor(Builder builder) {
        this.cacheDir = builder.cachePath != null ? builder.cachePath : new File(builder.context.getCacheDir(), "webview_cache");
        this.dynamicCacheDir = builder.dynamicCachePath != null ? builder.dynamicCachePath : cacheDir;
        this.cacheSize = builder.cacheSize;
        this.cacheType = builder.cacheType;
        this.extensionConfig = builder.extensionConfig != null ? builder.extensionConfig : new a();
        this.debug = builder.debug;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @return 可缓存资源的响应；不可缓存或失败时返回 null，由 WebView 自行加载
     */
    public WebResourceResponse interceptRequest(String url, String method, Map<String, String> headers) {
        // A null method counts as GET, which is how intercept(String) and headerless calls get
        // through; any other method, such as POST, is never cached.
        if (TextUtils.isEmpty(url) || (method != null && !"GET".equalsIgnoreCase(method))) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Schemes such as data, file or a null scheme from a malformed URL return null here,
        // before any disk or network work.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!extensionConfig.canCache(extension)) {
            return null;
        }
        // Unknown extensions give a null MIME type, which is passed on as-is; the encoding is
        // always left null.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        boolean html = "html".equalsIgnoreCase(extension) || "htm".equalsIgnoreCase(extension);
        try {
            // Example: the same URL with a different query string hashes to a different file, so
            // each variant is cached separately.
            File file = new File(html ? dynamicCacheDir : cacheDir, md5(url));
            // Non-html files are served from disk whenever they exist; html is only reused under
            // CacheType.FORCE. Under NORMAL a cached page is fetched again and its file
            // overwritten each time.
            if (file.isFile() && (cacheType == CacheType.FORCE || !html)) {
                return new WebResourceResponse(mimeType, null, new FileInputStream(file));
            }
            // The WebView's own request headers are copied onto the OkHttp request, so cookies or
            // referers sent by the page still reach the server.
            Request.Builder request = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            // The call is synchronous and blocks the calling thread for up to the connect and read
            // timeouts; try-with-resources closes the response on every path.
            try (Response response = client.newCall(request.build()).execute()) {
                ResponseBody body = response.body();
                // Failed statuses and empty bodies are not written, so an error page never ends up
                // in the cache.
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                // The download lands in a temp file in the same directory, and only a completed
                // copy is renamed to the MD5 name. A read that races the write never sees a
                // half-written file under that name.
                File tmp = File.createTempFile(file.getName(), ".tmp", dir);
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!tmp.renameTo(file)) {
                    return null;
                }
            }
            // Trimming runs only after a fresh download, and only on the directory just written
            // to.
            trim(file.getParentFile());
            return new WebResourceResponse(mimeType, null, new FileInputStream(file));
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /** 缓存目录超过上限时先删最旧的文件 */
    private void trim(File dir) {
        // Example: cacheSize 100 with files of 40 (oldest), 50 and 30 gives a total of 120. The 40
        // file is deleted, which leaves 80, and the loop stops there.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || cacheSize <= 0) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= cacheSize) {
            return;
        }
        // Sorted oldest first by modification time, so the files written most recently survive
        // longest.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= cacheSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // BigInteger(1, digest) reads the bytes as a positive number, and %032x pads it back to 32
        // hex digits, so digests with leading zero bytes still give fixed-length names.
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Mutable settings holder; build() copies its values, so later setter calls do not affect
     * interceptors that already exist.
     */
    public static class Builder {
        private final Context context;
        private File cachePath;
        private File dynamicCachePath;
        /**
         * Default limit of 100 × 1024 × 1024 = 104,857,600 bytes.
         */
        private long cacheSize = 100 * 1024 * 1024;
        private long connectTimeoutSecond = 20;
        private long readTimeoutSecond = 20;
        private CacheType cacheType = CacheType.NORMAL;
        private a extensionConfig;
        private boolean debug;

        public Builder(Context context) {
            // The application context is kept when there is one, so a builder created from an
            // Activity does not hold that Activity; only getCacheDir is used from it.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setCachePath(File file) {
            this.cachePath = file;
            return this;
        }

        public Builder setDynamicCachePath(File file) {
            this.dynamicCachePath = file;
            return this;
        }

        public Builder setCacheSize(long size) {
            this.cacheSize = size;
            return this;
        }

        public Builder setConnectTimeoutSecond(long seconds) {
            this.connectTimeoutSecond = seconds;
            return this;
        }

        public Builder setReadTimeoutSecond(long seconds) {
            this.readTimeoutSecond = seconds;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            this.cacheType = type;
            return this;
        }

        public Builder setCacheExtensionConfig(a config) {
            this.extensionConfig = config;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Every call creates a new interceptor with its own OkHttpClient and connection pool.
         */
        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
