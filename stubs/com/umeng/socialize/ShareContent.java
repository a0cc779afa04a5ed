// Stand-in for Umeng share SDK (com.umeng.socialize.ShareContent, not served): what a share carries.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
    public String mText;
    public UMediaObject mMedia;
}
