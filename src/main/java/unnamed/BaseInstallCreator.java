/*
 * prepare stores the request and the downloaded file before create shows the prompt; onConfirm
 * then hands that file to the system package installer.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.FileUriUtils;

import java.io.File;

/**
 * 下载完成后的安装提示：create 显示提示（弹窗或通知），用户确认时 onConfirm 安装
 */
public abstract class BaseInstallCreator {

    protected DownloadRequest request;
    protected File file;

    /**
     * Package-private, so only code in this package sets the file; without this call onConfirm
     * returns at once.
     */
    void prepare(DownloadRequest request, File file) {
        this.request = request;
        this.file = file;
    }

    public abstract Dialog create(Activity activity);

    /** 用户确认：打开系统安装界面 */
    protected void onConfirm() {
        // A missing or non-regular file ends here quietly, so no install screen opens.
        if (file == null || !file.isFile()) {
            return;
        }
        Context context = AppHelper.getApplication();
        Uri uri = FileUriUtils.getFileUri(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting an activity from the application context needs the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileUriUtils.addGrantFlags(intent, false);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 用户取消：不安装 */
    protected void onCancel() {
    }
}
