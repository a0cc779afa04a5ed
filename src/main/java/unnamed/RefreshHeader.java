package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/**
 * 下拉刷新头（SmartRefreshLayout 1.x 的 api.RefreshHeader，本工程里换了名字）
 */
public interface RefreshHeader extends RefreshInternal {
}
