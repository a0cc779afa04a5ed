/*
 * A plain Dialog on the given context with the default theme; it adds no views or behaviour of its
 * own.
 */
package com.syvetor.business.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 资料修改（选图片）弹窗：CommonWebViewFragment 只保留它的引用，选图直接走相册
 */
public class InfoUpdateDialog extends Dialog {

    public InfoUpdateDialog(Context context) {
        super(context);
    }
}
