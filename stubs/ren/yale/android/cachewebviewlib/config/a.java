// Stand-in for CacheWebView's CacheExtensionConfig (ren.yale.android.cachewebviewlib.config.CacheExtensionConfig,
// shipped obfuscated as config.a; not served by any registry): the file extensions that may be cached.
// e(String) adds an extension (addExtension in the library's readable build).
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class a {

    private static final String[] DEFAULT_EXTENSIONS = {
            "html", "htm", "js", "css", "json", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "bmp",
            "ttf", "otf", "woff", "woff2", "eot", "mp3", "wav", "ogg", "mp4", "plist", "atlas", "bin"
    };

    private final Set<String> extensions = new HashSet<>();

    public a() {
        for (String ext : DEFAULT_EXTENSIONS) {
            extensions.add(ext);
        }
    }

    /** Adds an extension that may be cached. */
    public a e(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            extensions.add(ext);
        }
        return this;
    }

    /** Whether files with this extension may be cached. */
    public boolean canCache(String extension) {
        String ext = normalize(extension);
        return !ext.isEmpty() && extensions.contains(ext);
    }

    private static String normalize(String extension) {
        if (extension == null) {
            return "";
        }
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        while (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        return ext;
    }
}
