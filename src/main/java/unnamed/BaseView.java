/*
 * The methods come in two sets: showData, finishRefresh and showRefreshError for the first page,
 * and appendData, finishLoadMore and showLoadMoreError for later pages.
 */
package unnamed;

import java.util.List;

/**
 * 分页列表页面：BasePresenter 把数据、刷新/加载更多的结束与错误交给它显示。
 */
public interface BaseView<Data> {

    /** 第一页数据 */
    void showData(List<Data> data);

    void finishRefresh();

    /** 下一页数据 */
    void appendData(List<Data> data);

    void finishLoadMore();

    void showNoMoreData();

    void showRefreshError(String errorMessage);

    void showLoadMoreError(String errorMessage);
}
