/*
 * Exposes callbacks to JavaScript in a WebView so an ad page can report a reward and ask to be
 * closed. Instances are built with the context, WebView and WebContainer, which go to
 * BaseWebInterface. reward sets the static RewardFlag.rewarded shared with other code and logs the
 * channel. close closes the container from getContainer when there is one. Both callbacks log
 * under NAME_INTERFACE.
 */
package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseWebInterface;
import com.telmeno.core.base.common.WebContainer;

import unnamed.AdLogger;
import unnamed.RewardFlag;

public class TuiAHdWebInterface extends BaseWebInterface {
    /**
     * Used as the log tag by both callbacks below.
     */
    public static final String NAME_INTERFACE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public TuiAHdWebInterface(Context c, WebView webView, WebContainer container) {
        super(c, webView, container);
    }

    /**
     * The annotation makes this method callable from page script; such calls arrive on a WebView
     * background thread, not the UI thread.
     */
    @JavascriptInterface
    public void reward(String channel) {
        long ssssSS = System.currentTimeMillis();
        // Any channel value, null included, counts as a reward; nothing in this class resets the
        // flag, and a null channel is logged as the text "null".
        RewardFlag.rewarded = true;
        AdLogger.log(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void close() {
        long ssssSS = System.currentTimeMillis();
        WebContainer c = getContainer();
        // With no container attached, the call only logs and nothing is closed.
        if (c != null) {
            c.close();
        }
        AdLogger.log(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551339L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
