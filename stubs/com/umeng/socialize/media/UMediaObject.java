// Stand-in for Umeng share SDK (com.umeng.socialize.media.UMediaObject, not served): a media item of a share.
package com.umeng.socialize.media;

public interface UMediaObject {
    String toUrl();
}
