/*
 * A WebChromeClient that passes a page's file-picker requests to a FileChooserCallback, which
 * later delivers the chosen files through the ValueCallback it receives. On Lollipop and later,
 * onShowFileChooser claims the request when a callback exists and otherwise falls back to the
 * default handling.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的文件选择请求交给页面处理的 WebChromeClient
 */
public class BaseWebChromeClient extends WebChromeClient {

    private final FileChooserCallback fileChooserCallback;

    public BaseWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    /**
     * Android 4.1 及以下的文件选择入口（系统以隐藏方法回调）
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
            // Returning true tells WebView that the request is handled and that the result will
            // come through filePathCallback.
            return true;
        }
        // With no callback, the default handling applies.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
