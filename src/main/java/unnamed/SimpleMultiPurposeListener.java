/*
 * Implements every callback with an empty body so a subclass overrides only the ones it needs. The
 * header and layout parameters use this project's own RefreshHeader and RefreshLayout types.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * 空实现的多功能监听（SmartRefreshLayout 1.x 的 listener.SimpleMultiPurposeListener，本工程里换了名字）
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
