/* Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app
 * calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.adstandin.LocalAd;

/** one local express (SDK-rendered) ad: render() answers onAdRenderSuccess; exposure once its view is attached, clicks on it */
public class ExpressResponse extends LocalBaiduAd {
    private final Context context;
    private ExpressInteractionListener listener;
    private View view;
    private boolean exposed;

    public ExpressResponse(Context context) {
        this.context = context;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public View getExpressAdView() {
        if (view == null) {
            view = LocalAd.adView(context, LocalAd.BAIDU, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!exposed && listener != null) {
                        exposed = true;
                        listener.onAdExposed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public void render() {
        final View v = getExpressAdView();
        LocalAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdRenderSuccess(v, 0f, 0f);
                }
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
