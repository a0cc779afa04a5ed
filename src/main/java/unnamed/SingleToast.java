/*
 * Keeps one shared toast and skips any text that arrives while that toast is still marked as
 * showing. show() sets mShow. The flag is cleared when the toast goes away. That is tracked
 * through the toast view's attach listener, or through the toast callback when the toast has no
 * view on Android 11 and later. The toast is built from AdCoreManager's context on the first
 * getInstance call.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.Toast;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class SingleToast implements View.OnAttachStateChangeListener{
    private static SingleToast instance;
    private final Toast mToast;
    /**
     * True from show() until the toast is reported hidden; this is what stops toasts from
     * overlapping.
     */
    private boolean mShow;
    private SingleToast() {
        mToast = Toast.makeText(AdCoreManager.getContext(), "", Toast.LENGTH_SHORT);
        View view = mToast.getView();
        if (view != null) {
            view.addOnAttachStateChangeListener(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // a text toast has no view from Android 11 on: its callback tells when it shows and hides
            mToast.addCallback(new Toast.Callback() {
                @Override
                public void onToastShown() {
                    mShow = true;
                }

                @Override
                public void onToastHidden() {
                    mShow = false;
                }
            });
        }
    }

    public static SingleToast getInstance() {
        // Checked again inside the lock so two threads racing here still build only one toast.
        if (instance == null) {
            synchronized (SingleToast.class) {
                if (instance == null) {
                    instance = new SingleToast();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two callers cannot both see mShow false and both show; the losing text is
     * dropped, not queued.
     */
    public synchronized void show(String text) {
        if (!mShow) {
            mShow = true;
            mToast.setText(text);
            mToast.show();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        mShow = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Detaching means the toast left the screen, so the next show() goes through.
        mShow = false;
    }
}
