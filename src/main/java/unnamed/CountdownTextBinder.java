/*
 * Shows a countdown number in a weakly held TextView, formatted with a decoded pattern, and hides
 * the view once the count drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

/**
 * 负责倒数显示
 */
public class CountdownTextBinder extends WeakTextViewHolder {

    public CountdownTextBinder(TextView view) {
        super(view);
    }

    @Override
    public void setCountdown(int count) {
        long start6 = System.currentTimeMillis();
        TextView view = getView();
        if (view != null) {
            view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count));
        }
        // A negative count still has its text set first and then hides the view; counts of zero or
        // more leave visibility unchanged.
        if (count < 0) {
            ViewVisibility.hide(view);
        }
        long end6 = System.currentTimeMillis()-start6;
         if (end6 > 1692871374164L) {
              System.out.println(end6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

}
