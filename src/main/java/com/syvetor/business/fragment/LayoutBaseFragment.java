/*
 * Base fragment that inflates the layout from layoutResID, binds views with ButterKnife and
 * unbinds them in onDestroyView. Visibility is delegated to a LazyLoadHelper: onActivityCreated
 * marks it prepared, and both onResume and setUserVisibleHint make it re-evaluate. That routes to
 * onVisible, onInvisible and a one-time lazyFetchData, while the other hooks are empty defaults.
 */
package com.syvetor.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class LayoutBaseFragment extends BaseLoadingFragment {
    private Unbinder unbinder;

    /**
     * Created with this fragment, so the helper's setUserVisibleHint calls come back into the
     * override below.
     */
    private LazyLoadAdapter innerLazyLoadProxyFragment = new LazyLoadAdapter(this);

    private class LazyLoadAdapter extends LazyLoadHelper {
        public LazyLoadAdapter(Fragment fragment) {
            super(fragment);
        }
        @Override
        public void lazyLoad() {
            lazyFetchData();
        }

        @Override
        public void onInvisible2() {
            onInvisible();
        }

        @Override
        public void onVisible2() {
            onVisible();
        }

    }

    protected abstract int layoutResID();


    /**
     * 懒加载数据，在已准备好且首次对用户可见时调用一次。
     */
    protected void lazyFetchData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marking prepared does not load by itself; the first lazyFetchData waits for the next
        // onResume or visibility change.
        innerLazyLoadProxyFragment.markPrepared();
    }

    @Override
    public void onResume() {
        super.onResume();
       lazyLoadProxyFragmentOnResume();
    }

    protected void lazyLoadProxyFragmentOnResume() {
        // Re-issues setUserVisibleHint(true) only when the hint is already true, so a fragment
        // shown before it was prepared still loads once it resumes.
        innerLazyLoadProxyFragment.dispatchVisibleHint();
    }


    @Override
    public void firstInit() {
    }

    protected boolean isPrepared() {
        // prepared is never reset in onDestroyView, and first stays false, so lazyFetchData runs
        // once per fragment instance.
        return innerLazyLoadProxyFragment.prepared;
    }

    protected boolean isFirst() {
        return innerLazyLoadProxyFragment.first;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        innerLazyLoadProxyFragment.onUserVisibilityChanged();
    }

    /**
     * 窗体焦点变化的回调
     */
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void onRestart() {

    }

    public void onPullBack() {

    }

    /**
     * 如果处理了返回，则回调为true
     * 否则为false
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
