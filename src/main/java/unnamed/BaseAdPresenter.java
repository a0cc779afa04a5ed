/*
 * Base class for ad presenters that wrap one ad's data of type T. Subclasses supply loading,
 * validity and creative fields. This class turns show, click, close and show-failure events into
 * calls on the registered IAdListener, each routed through MainThreadHandler. Exposure has two
 * entry points that share a main-looper Handler and a one-shot flag. exposeView reports a single
 * view after 200 ms, while exposeViews reports a list at once and cancels any pending delayed
 * report. Only the first exposure reaches onExposeList. toJson collects the text and image getters
 * into a JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdPresenter<T> {
    protected static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected List<String> keys;
    /**
     * The raw ad object handed in at construction; subclasses read it to answer the abstract
     * getters.
     */
    protected T data;
    protected AdStyle style;
    /**
     * Set by the constructor and setListener. It may be null, and every dispatch method checks for
     * null before calling it, so events are then silently dropped.
     */
    protected IAdListener listener;
    /**
     * Bound to the main looper. In this class it carries only the delayed exposure posted by
     * exposeView, which is why exposeViews can clear every pending callback on it.
     */
    protected Handler handler;

    // 是否已曝光，保证只曝光一次
    private boolean hasExposed;

    /**
     * The listener is stored through setListener, so a subclass that overrides setListener also
     * runs during construction, before its own fields are initialised.
     */
    public BaseAdPresenter(T data, IAdListener listener) {                              // 构造器
        this.data = data;
        this.setListener(listener);
        this.handler = new Handler(Looper.getMainLooper());
        this.hasExposed = false;
    }

    public void setStyle(AdStyle style) {
        long start = System.currentTimeMillis();
        this.style = style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }   // 设置广告风格

    /**
     * The default has no id. Subclasses that know one override it.
     */
    public String getAdId() {                                                           // 获取 广告Id
        return null;
    }

    public String getPosition() {                                                       // 获取 广告主/位置名
        return null;
    }

    public abstract String getSourceName();                                             // 获取 广告渠道

    public abstract void load();                                                        // 加载广告

    public abstract boolean isValid();                                                  // 广告是否有效

    public abstract int getType();                                                      // 获取 广告类型

    public abstract String getTitle();                                                  // 获取 标题

    public abstract String getDescription();                                            // 获取 描述信息

    public abstract String getImageUrl();                                               // 获取 封面地址

    public abstract List<String> getImageUrls();                                        // 获取 封面地址们

    public abstract String getButtonText();                                             // 获取 按钮文字

    public abstract View getAdView();                                                   // 获取 视图


    /**
     * Hands dispatchShow to MainThreadHandler instead of calling the listener directly from the
     * caller's thread. Click, close and show-failure reporting below follow the same pattern.
     */
    public void reportShow() {
        long start = System.currentTimeMillis();
        MainThreadHandler.runOnMainThread(() -> {                       // 曝光汇报
            this.dispatchShow();
        }, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * With a null listener the show event is ignored and nothing is queued for later.
     */
    private void dispatchShow() {
        long start = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdShowed();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void reportClick() {
        long start = System.currentTimeMillis();
        MainThreadHandler.runOnMainThread(() -> {
            this.dispatchClick();
        }, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void dispatchClick() {
        long start = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void reportClose() {
        long start = System.currentTimeMillis();
        MainThreadHandler.runOnMainThread(() -> {
            this.dispatchClose();
        }, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void dispatchClose() {
        long start = System.currentTimeMillis();
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * errorInfo is captured by the lambda and passed through unchanged to dispatchShowFailed.
     */
    public void reportShowFailed(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        MainThreadHandler.runOnMainThread(() -> {
            this.dispatchShowFailed(errorInfo);
        }, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * An IAdListener2 receives the ErrorInfo. A plain IAdListener only gets the no-argument
     * callback, so the error details are lost for it.
     */
    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        if (this.listener != null) {
            if (this.listener instanceof IAdListener2) {
                ((IAdListener2) this.listener).onAdShowFailed(errorInfo);
            } else {
                this.listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * onExpose runs immediately, and the list-based report is deferred by 200 ms. For example, if
     * exposeView is called at 0 ms and exposeViews runs at 100 ms, the pending runnable is removed
     * and nothing fires at 200 ms. Otherwise prepareExpose runs at 200 ms.
     */
    public void exposeView(ViewGroup container, View view) {
        long start = System.currentTimeMillis();
        this.onExpose(container, view);
        this.handler.postDelayed(() -> {
            this.prepareExpose(view, container);
        }, 200L);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Wraps the single view in a one-element list so the delayed path goes through the same
     * once-only gate as exposeViews. The warning is logged every time this delayed path runs,
     * whether or not exposure was already done.
     */
    private void prepareExpose(View view, ViewGroup container) {
        long start = System.currentTimeMillis();
        List<View> views = new ArrayList<>();
        views.add(view);
        this.exposeViews(container, views);
        AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Removing all callbacks first cancels a delayed exposure still queued by exposeView, so a
     * direct call and the timer cannot both count. The first call sets hasExposed and forwards to
     * onExposeList. Every later call only logs a warning.
     */
    public void exposeViews(ViewGroup container, List<View> views) {
        long start = System.currentTimeMillis();
        this.handler.removeCallbacksAndMessages(null);
        if (!this.hasExposed) {
            this.hasExposed = true;
            this.onExposeList(container, views);
        } else {
            AdLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }   // 曝光

    public IAdListener getListener() {
        long start = System.currentTimeMillis();
        IAdListener result = this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Replacing the listener affects events dispatched afterwards, including ones already posted
     * to MainThreadHandler but not yet run, because dispatch reads the field when it executes.
     */
    public void setListener(IAdListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * An empty hook that runs synchronously inside exposeView on every call, before the once-only
     * check applies.
     */
    protected void onExpose(ViewGroup container, View view) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * An empty hook called at most once per presenter, with the container and the views from the
     * first exposeViews call.
     */
    protected void onExposeList(ViewGroup container, List<View> views) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Defaults to no icon. getAppName, getAppPackageName and getAdvertiserName likewise return
     * null unless overridden.
     */
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public String getAppName() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public String getAppPackageName() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Stores five fields from the abstract getters. org.json's put with a null value removes the
     * key, so null fields are left out rather than written as null. A JSONException ends the puts
     * early, and the object is returned with whatever was added so far.
     */
    public JSONObject toJson() {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getImageUrl());
            // getImageUrls is called twice, once for the null check and once to build the array,
            // so an override should return the same list both times.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getImageUrls() == null ? null : new JSONArray(this.getImageUrls()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getButtonText());
        } catch (JSONException ignored) {
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return json;
    }

    /**
     * Returns the resource id R.id.tag_native_render. Subclasses can override it to use a
     * different id.
     */
    protected int getRenderTag() {
        long start = System.currentTimeMillis();
        int renderTag = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return renderTag;
    }

    /**
     * The default gives no container for any parent, so callers must handle null unless a subclass
     * overrides it.
     */
    protected ViewGroup getContainer(ViewGroup parent) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public String getAdvertiserName() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374085L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
}
