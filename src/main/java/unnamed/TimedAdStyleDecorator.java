/*
 * Decorates an AdStyleView by passing it to the NativeAdContainerWrapper constructor and keeping
 * it as delegate2. It forwards getView and setStyleIndex to that delegate unchanged and times each
 * call, printing the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.AdStyleView;

public class TimedAdStyleDecorator extends NativeAdContainerWrapper implements AdStyleView {
    protected final AdStyleView delegate2;

    public TimedAdStyleDecorator(AdStyleView view) {
        super(view);
        this.delegate2 = view;
    }

    @Override
    public TextView getView() {
        long startTime = System.currentTimeMillis();
        // The returned view comes straight from the delegate; no wrapping or copying happens here.
        TextView view = this.delegate2.getView();
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376230L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
        return view;
    }

    @Override
    public void setStyleIndex(int i) {
        long startTime = System.currentTimeMillis();
        // The style index goes to the delegate without any range check in this class.
        this.delegate2.setStyleIndex(i);
        long endTime = System.currentTimeMillis();
        {
            long elapsed = endTime - startTime;
            if (elapsed > 1692871376230L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
    }
}
