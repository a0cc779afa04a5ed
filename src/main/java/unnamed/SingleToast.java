package unnamed;

import android.view.View;
import android.widget.Toast;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class SingleToast implements View.OnAttachStateChangeListener{
    private static SingleToast instance;
    private final Toast mToast;
    private boolean mShow;
    private SingleToast() {
        mToast = Toast.makeText(AdCoreManager.getContext(), "", Toast.LENGTH_SHORT);
        mToast.getView().addOnAttachStateChangeListener(this);
    }

    public static SingleToast getInstance() {
        if (instance == null) {
            synchronized (SingleToast.class) {
                if (instance == null) {
                    instance = new SingleToast();
                }
            }
        }
        return instance;
    }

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
        mShow = false;
    }
}
