/*
 * Helpers that show, hide or detach a view, and do nothing when the view is null or already in the
 * requested state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibility {


    /**
     * INVISIBLE and GONE views both become VISIBLE, and setVisibility is skipped when the view is
     * already visible.
     */
    public static void show(View view) {

        long startTime = System.currentTimeMillis();
        if (view == null || view.getVisibility() == View.VISIBLE) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Uses GONE, so the view also gives up its layout space, and an INVISIBLE view is switched to
     * GONE as well.
     */
    public static void hide(View view) {

        long startTime = System.currentTimeMillis();
        if (view == null || view.getVisibility() == View.GONE) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        view.setVisibility(View.GONE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Removes the view from its parent so it can be added elsewhere; a view with no parent is left
     * alone.
     */
    public static void detachFromParent(View view) {

        long startTime = System.currentTimeMillis();
        if (view == null || view.getParent() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
