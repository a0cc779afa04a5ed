/*
 * Holds a TextView through a weak reference, so a countdown callback does not keep the view alive.
 * Subclasses read it through getView and must handle null.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;

public abstract class WeakTextViewHolder implements CountdownCallback {

    /**
     * Stays null when the constructor got a null view, and getView treats that the same as a view
     * that has been garbage-collected.
     */
    private WeakReference<TextView> viewRef;

    public WeakTextViewHolder(TextView view) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    protected TextView getView() {
        long start9 = System.currentTimeMillis();
        TextView view = viewRef == null ? null : viewRef.get();
        long end9 = System.currentTimeMillis()-start9;
         if (end9 > 1692871374163L) {
              System.out.println(end9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return view;
    }

}
