/*
 * Fragment base that owns one lazily created LoadingV2Dialog and a main-thread Handler. runTask
 * moves work to the main thread and skips it once the fragment is detached. onDestroy dismisses
 * and drops the dialog and clears queued tasks, so nothing runs after teardown.
 */
package com.syvetor.business.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * 带加载弹窗的 Fragment 基类
 */
public abstract class BaseLoadingFragment extends Fragment {

    private LoadingV2Dialog loadingDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 首次初始化（由子类在合适的时机调用一次）
     */
    public void firstInit() {
    }

    /**
     * 返回键：处理了返回 true
     */
    public boolean onBackPressed() {
        return false;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * 页面还在时在主线程执行任务
     */
    protected void runTask(final Runnable task) {
        if (task == null) {
            return;
        }
        // On the main thread the task runs at once, but only while the fragment is added; a
        // detached fragment silently skips it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isAdded()) {
                task.run();
            }
        } else {
            // From other threads the task is queued, and isAdded is checked when the task runs
            // rather than when it is posted, since the fragment may detach in between.
            mainHandler.post(() -> {
                if (isAdded()) {
                    task.run();
                }
            });
        }
    }

    public void showLoadingDialog() {
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One dialog per fragment is created on first use and reused afterwards, so repeated
        // show/hide pairs keep one window object.
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        loadingDialog = null;
        // Removes every task still queued by runTask, so none runs on a destroyed fragment.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
