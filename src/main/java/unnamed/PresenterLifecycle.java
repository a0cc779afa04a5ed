/*
 * The lifecycle calls a presenter receives from its page: start, stop, and cancelling its pending
 * requests.
 */
package unnamed;

/**
 * Presenter 跟随页面的生命周期（BasePresenter）。
 */
public interface PresenterLifecycle {

    void onStart();

    void onStop();

    /** 取消页面内的所有请求 */
    void cancelRequests();
}
