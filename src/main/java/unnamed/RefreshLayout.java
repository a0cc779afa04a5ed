/*
 * Fluent refresh-layout contract: the setters and finish calls return the layout so calls can be
 * chained.
 */
package unnamed;

/**
 * 下拉刷新布局的接口（SmartRefreshLayout 1.x 的 api.RefreshLayout，本工程里换了名字）
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
