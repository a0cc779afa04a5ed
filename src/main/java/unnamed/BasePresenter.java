/*
 * Drives paged list loading for a view. `state` holds the page to load next: refresh resets it to
 * initialState and calls the subclass's loadData, and the subclass reports results through
 * handleResult or handleData, or failures through showError or showErrorAsync. Whether `state`
 * still equals initialState decides between replacing and appending the view's data, and between
 * the refresh and load-more finish and error callbacks. Requests kept in `requests` can be
 * cancelled together.
 */
package unnamed;

import com.telmeno.core.base.net.NetRequest;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<IView extends BaseView<Data>,Data> implements PresenterLifecycle {
    protected IView view;
    /**
     * Starts at 0 until refresh sets it to initialState. It advances only after a non-empty page
     * that is not the last.
     */
    protected int state;
    protected int initialState=1;

    protected List<NetRequest> requests = new ArrayList<>();//页面内的所有请求，可统一取消

    public BasePresenter(IView view){
        this.view=view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }


    public abstract void loadData();

    /**
     * 取消所有请求
     */
    @Override
    public void cancelRequests(){
        for (NetRequest request: requests) {
            NetRequest.cancel(request);
        }
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        state=initialState;
        loadData();
    }

    /**
     * maxSize is the last page number. Example: with maxSize 3, a non-empty page at state 2 moves
     * state to 3, and a non-empty page at state 3 shows no-more-data instead.
     */
    protected void handleResult(int maxSize,List<Data> ts){
        if (ts==null){
            ts=new ArrayList<>();
        }

        if (state==initialState){
            view.showData(ts);
            view.finishRefresh();
        }else{
            view.appendData(ts);
            view.finishLoadMore();
        }
        // An empty page always ends paging, including on the first page, where it follows showData
        // with an empty list.
        if (ts.isEmpty()){
            view.showNoMoreData();
        }else {
            if (state<maxSize){
                state++;
            }else {
                view.showNoMoreData();
            }
        }
    }

    protected  void handleData(List<Data> ts){
        try {
            // Integer.MAX_VALUE as the page limit means paging ends only on an empty page. Any
            // exception thrown while updating the view is reported through showError.
            handleResult(Integer.MAX_VALUE,ts);
        }catch (Exception e) {
            e.printStackTrace();
            showError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    protected    void showError(String errorMessage){
        // Because state advances only on success, a failure while loading page 2 is still reported
        // through the load-more callbacks.
        if (state==initialState){
            view.finishRefresh();
            view.showRefreshError(errorMessage);
        }else{
            view.finishLoadMore();
            view.showLoadMoreError(errorMessage);
        }
    }

    private void showErrorNow(String errorMsg) {
        showError(errorMsg);
    }

    protected void showErrorAsync(String errorMsg) {
        // Posts to the main thread so that background callers can report errors that touch the
        // view.
        MainThreadHelper.post(()->this.showErrorNow(errorMsg));
    }
}
