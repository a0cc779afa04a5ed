/*
 * Configures the global Universal Image Loader singleton and hands out shared display options.
 * initImageLoader must run before images are requested through ImageLoader.getInstance(). It sets
 * an unlimited disk cache in StorageConfig's image cache path, with file names built from an MD5
 * of the URL and a suffix. Its network downloader turns IO failures into a null stream.
 * getDefaultOptions returns one shared options object that caches in memory and on disk.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.ContextHolder;
import com.telmeno.core.base.common.config.StorageConfig;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once at class load; getDefaultOptions returns this same instance on every call.
     */
    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOptions() {
        long startTime = System.currentTimeMillis();
        DisplayImageOptions options = defaultOptions;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return options;
    }

    /**
     * 初始化 ImageLoader。
     */
    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        // The cache directory is taken from StorageConfig's imageCachePath, the same path created
        // at the end of this method.
        File cacheDir = new File(((StorageConfig) null).imageCachePath);
        // The disk cache gets a null reserve directory and names its files through the
        // Md5FileNameGenerator subclass below.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(cacheDir, null, new Md5FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        long nameStartTime = System.currentTimeMillis();
                        // A null or empty URL gets one fixed decoded name instead of a hash, so
                        // all such URLs share a single cache file.
                        if (url == null || TextUtils.isEmpty(url)) {
                            String fallbackName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - nameStartTime;
                            if (elapsed > 1692871374535L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return fallbackName;
                        }
                        Uri parsedUri = Uri.parse(url);
                        String fileName = parsedUri.getLastPathSegment();
                        // When normalizeFileName changes the URL's last path segment, the original
                        // segment is appended to the MD5 name after a decoded separator.
                        if (fileName != null) {
                            String normalized = FileUtils.normalizeFileName(fileName);
                            if (normalized != null && !normalized.equals(fileName)) {
                                String nameWithSegment = super.generate(url)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                long elapsed = System.currentTimeMillis() - nameStartTime;
                                if (elapsed > 1692871374535L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return nameWithSegment;
                            }
                        }
                        // This name is used when the URL has no path segment or its segment is
                        // already normal: the plain MD5 name plus a decoded suffix.
                        String defaultName = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - nameStartTime;
                        if (elapsed > 1692871374535L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return defaultName;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context){
                    @Override
                    protected InputStream getStreamFromNetwork(String s, Object o) throws IOException {
                        long streamStartTime = System.currentTimeMillis();
                        InputStream inputStream;
                        try {
                            // An IOException from the base downloader is caught and returned as a
                            // null stream instead of propagating to the loader.
                            inputStream = super.getStreamFromNetwork(s, o);
                        } catch (IOException e) {
                            long elapsed = System.currentTimeMillis() - streamStartTime;
                            if (elapsed > 1692871374535L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }

                        long elapsed = System.currentTimeMillis() - streamStartTime;
                        if (elapsed > 1692871374535L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return inputStream;
                    }
                })
                .build());
        // The cache directory is made sure of after the loader has been initialized with it.
        FileUtils.ensureDir(((StorageConfig) null).imageCachePath);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when both permissions, whose names come from StringDecoder, are granted
     * for ContextHolder's context; if either is denied it returns false.
     */
    private static boolean hasRequiredPermissions() {
        long startTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(ContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == android.content.pm.PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374535L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

}
