package unnamed;

/**
 * 下拉刷新回调（SmartRefreshLayout 1.x 的 listener.OnRefreshListener，本工程里换了名字）
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
