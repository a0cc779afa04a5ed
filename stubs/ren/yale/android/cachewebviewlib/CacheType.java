// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib.CacheType, not served by any registry):
// NORMAL follows the HTTP cache headers, FORCE serves a stored copy whenever there is one.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
