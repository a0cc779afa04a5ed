/*
 * Resizes an activity's first content child when the soft keyboard appears or hides. The
 * constructor attaches a global layout listener to that child. On each layout pass, resizeContent
 * measures the window's visible display frame. When that height has changed, it sets the child's
 * layout height from the visible height or from the full content height, then requests layout.
 * detach removes the listener, after which no more resizing happens.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftKeyboardAdjuster {
    private View childView;
    private final FrameLayout contentView;
    /**
     * Visible height from the last handled pass; it starts at 0, so the first pass with a non-zero
     * height always runs the resize.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Cast from the params the child holds as a child of the content FrameLayout; changes made
     * here reach the child on requestLayout.
     */
    private FrameLayout.LayoutParams contentLayoutParams;

    public SoftKeyboardAdjuster(Activity activity) {
        // android.R.id.content is the FrameLayout holding the activity's views; the constructor
        // must run after the content view is set, or getChildAt(0) returns null.
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        childView = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long time = System.currentTimeMillis();
                try {
                    resizeContent();
                } finally {
                    long time1 = System.currentTimeMillis() - time;
                    if (time1 > 1692871374225L) {
                        System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };
        childView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // onGlobalLayout fires only on a later layout pass, by which time contentLayoutParams has
        // been assigned.
        contentLayoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
    }

    private void resizeContent() {
        long time = System.currentTimeMillis();
        try {
            int visibleHeight = computeVisibleHeight();
            //当前可见高度和上一次可见高度不一致，代表可见区域变化了
            if (visibleHeight != lastVisibleHeight) {
                int rootViewVisibleHeight = contentView.getMeasuredHeight();
                //当前可视区域高度小于根视图可显示高度，说明有键盘弹出了
                int heightDifference = rootViewVisibleHeight - visibleHeight;
                // The keyboard counts as shown when more than a quarter of the content height is
                // hidden. For example, content 2000 and visible 1200 give a difference of 800,
                // which is more than 500, so the height becomes 1200 plus the status bar height on
                // KitKat and later.
                if (heightDifference > (rootViewVisibleHeight / 4)) {//设置键盘弹出时，高度为(根视图显示高度-键盘高度+状态栏高度)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        contentLayoutParams.height = rootViewVisibleHeight - heightDifference + StatusBarUtil.getStatusBarHeight(contentView.getResources());
                    } else {
                        contentLayoutParams.height = rootViewVisibleHeight - heightDifference;
                    }
                } else {//键盘收起，高度为根视图显示高度
                    // Smaller changes are treated as the keyboard being hidden and restore the
                    // full content height.
                    contentLayoutParams.height = rootViewVisibleHeight;
                }
                childView.requestLayout();
                // Updated only after a change is applied, so a later pass with the same height is
                // skipped and the layout it causes does not resize again.
                lastVisibleHeight = visibleHeight;
            }
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 计算childView可见高度,(屏幕高度-输入法高度)
     */
    private int computeVisibleHeight() {
        long time = System.currentTimeMillis();
        try {
            // The frame is reported in window coordinates, and only its height is used.
            Rect r = new Rect();
            childView.getWindowVisibleDisplayFrame(r);
            return (r.bottom - r.top);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void detach() {
        long time = System.currentTimeMillis();
        try {
            // Clearing layoutListener turns repeat calls into no-ops.
            if (layoutListener != null && childView != null) {
                childView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374225L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
