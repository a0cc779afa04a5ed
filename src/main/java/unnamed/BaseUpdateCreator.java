/*
 * prepare stores the request and the listener chain; onConfirm starts the download with both
 * through DownloadManager2's shared instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 有更新时的提示：create 显示提示（弹窗或通知），用户确认时 onConfirm 开始下载
 */
public abstract class BaseUpdateCreator {

    protected DownloadRequest request;
    protected DownloadListenerChain config;

    void prepare(DownloadRequest request, DownloadListenerChain config) {
        this.request = request;
        this.config = config;
    }

    public abstract Dialog create(Activity activity);

    /** 用户确认：开始下载 */
    protected void onConfirm() {
        // If prepare was never called, or was given nulls, confirming does nothing.
        if (request != null && config != null) {
            DownloadManager2.getInstance().start(request, config);
        }
    }

    /** 用户取消：不下载 */
    protected void onCancel() {
    }
}
