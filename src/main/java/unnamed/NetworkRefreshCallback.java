/*
 * One callback with no arguments and no result; the implementer decides what a refresh reloads.
 */
package unnamed;

/**
 * 无网络弹窗：网络恢复或点击刷新时回调
 */
public interface NetworkRefreshCallback {

    void onClickRefresh();
}
