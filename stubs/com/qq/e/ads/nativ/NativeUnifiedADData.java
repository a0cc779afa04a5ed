/* Stand-in for the Tencent GDT / YLH ad SDK (com.qq.e), which no registry serves: only the members the app calls.
 * It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.adstandin.LocalAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.LocalBidding;

import java.util.ArrayList;
import java.util.List;

/** one local native (self-rendered) ad: an image ad (pattern type 1) with title, description and a placeholder image */
public class NativeUnifiedADData extends LocalBidding {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_VIDEO = 2;

    private NativeADEventListener eventListener;
    private boolean exposed;

    public String getTitle() {
        return LocalAd.title(LocalAd.GDT);
    }

    public String getDesc() {
        return LocalAd.desc(LocalAd.GDT);
    }

    public String getIconUrl() {
        return LocalAd.IMAGE_URL;
    }

    public String getImgUrl() {
        return LocalAd.IMAGE_URL;
    }

    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        list.add(LocalAd.IMAGE_URL);
        return list;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAdPatternType() {
        return NATIVE_2IMAGE_2TEXT;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** the click views report clicks; the exposure is reported once the container is attached (or at once if it is) */
    public void bindAdToView(Context context, final NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (eventListener != null) {
                                eventListener.onADClicked();
                            }
                        }
                    });
                }
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            LocalAd.post(new Runnable() {
                @Override
                public void run() {
                    expose();
                }
            });
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose() {
        if (!exposed && eventListener != null) {
            exposed = true;
            eventListener.onADExposed();
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }
}
