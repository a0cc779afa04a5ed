/*
 * Extends DWebView to forward scroll changes to an optional ScrollListener and, after each
 * evaluateJavascript call, possibly run one extra decoded script. That extra script runs only when
 * AppConfig.isEnabled() is true and a stored property equals a decoded value. The property check
 * is made once, on the first such call, and cached in shouldInject for the view's lifetime.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppConfig;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

    public interface ScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private ScrollListener scrollListener;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    /**
     * The listener is called after super, so the view's own scroll state is already updated. A
     * null listener is skipped.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * The caller's script always runs first; the extra script, when enabled, follows it.
     */
    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (AppConfig.isEnabled()) {
            if (shouldInject == null) {
                shouldInject = isPatchEnabled();
            }
            if (shouldInject) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Null means not yet checked. The boxed Boolean lets the property lookup happen only once.
     */
    private Boolean shouldInject;

    private boolean isPatchEnabled() {
        return TextUtils.equals(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
