/*
 * Builds the library ProgressDialog for a context and makes it non-cancelable, so the back key and
 * outside touches do not close it and callers must dismiss it. The return type shows that
 * ProgressDialog is usable as an AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogFactory {

    public ProgressDialogFactory() {
    }

    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - startTime;;
        if (elapsed > 1692871374380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }
}
