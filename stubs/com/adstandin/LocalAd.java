/*
 * Stand-in helper shared by the five ad-SDK stand-ins in stubs/ (CSJ com.bytedance.sdk.openadsdk, GDT com.qq.e,
 * Kuaishou com.kwad, Baidu com.baidu.mobads.sdk, Sigmob com.sigmob.windad). No registry serves those SDKs; the
 * stand-ins fetch nothing from a network. A load answers through the SDK's own callbacks, either as no-fill or as
 * one plain local ad (title, plain image placeholder, a view, click and close delivered as the real listener would).
 *
 * The setting: system property "adstandin.<sdk>.fill" (sdk = csj, gdt, ks, baidu, sigmob), else "adstandin.fill",
 * else setFill(...); default true (fill). "adstandin.ecpm" is the price in fen the local ad bids (default 1000).
 * "adstandin.videoMs" is how long the stand-in video plays before it ends (default 3000 ms).
 */
package com.adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalAd {

    public static final String CSJ = "csj";
    public static final String GDT = "gdt";
    public static final String KS = "ks";
    public static final String BAIDU = "baidu";
    public static final String SIGMOB = "sigmob";

    /** no-fill error code handed to the SDK error callbacks (the real SDKs' "no ad" codes differ; one value here) */
    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL_MSG = "no fill (ad stand-in)";

    /** a 1x1 grey PNG: the plain image placeholder, loadable by Glide without a network */
    public static final String IMAGE_URL =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mO8e/fufwAIyQOXgDhDBwAAAABJRU5ErkJggg==";

    private static final Map<String, Boolean> FILL = new HashMap<>();
    private static Boolean defaultFill;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        LocalActivity.watch();
    }

    private LocalAd() {
    }

    /** setting for tests: sdk null sets the default for all SDKs; fill null clears it */
    public static synchronized void setFill(String sdk, Boolean fill) {
        if (sdk == null) {
            defaultFill = fill;
        } else if (fill == null) {
            FILL.remove(sdk);
        } else {
            FILL.put(sdk, fill);
        }
    }

    public static synchronized boolean fill(String sdk) {
        String p = System.getProperty("adstandin." + sdk + ".fill");
        if (p != null) {
            return Boolean.parseBoolean(p);
        }
        Boolean b = FILL.get(sdk);
        if (b != null) {
            return b;
        }
        p = System.getProperty("adstandin.fill");
        if (p != null) {
            return Boolean.parseBoolean(p);
        }
        return defaultFill == null || defaultFill;
    }

    /** the local ad's price in fen (GDT getECPM, KS getECPM, Baidu getECPMLevel, bid servers) */
    public static int ecpmFen() {
        try {
            return Integer.parseInt(System.getProperty("adstandin.ecpm", "1000"));
        } catch (NumberFormatException e) {
            return 1000;
        }
    }

    public static long videoMs() {
        try {
            return Long.parseLong(System.getProperty("adstandin.videoMs", "3000"));
        } catch (NumberFormatException e) {
            return 3000L;
        }
    }

    public static String title(String sdk) {
        return sdk.toUpperCase() + " local ad";
    }

    public static String desc(String sdk) {
        return "plain local ad of the " + sdk + " stand-in";
    }

    public static String token(String sdk) {
        return "adstandin-" + sdk + "-token";
    }

    /** a load's two answers, as an SDK's load listener gets them */
    public interface Answer {
        void fill();

        void noFill(int code, String msg);
    }

    /** answers a load of {@code sdk} asynchronously: one local ad or no-fill, as the fill setting says */
    public static void answer(String sdk, final Answer answer) {
        final boolean fill = fill(sdk);
        post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    answer.fill();
                } else {
                    answer.noFill(NO_FILL_CODE, NO_FILL_MSG);
                }
            }
        });
    }

    public static <T> List<T> one(T t) {
        List<T> list = new ArrayList<>();
        list.add(t);
        return list;
    }

    /** callbacks come asynchronously on the main thread, as the SDKs deliver them */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** the ad's view: a plain grey block with the title; a click on it runs onClick */
    public static TextView adView(Context context, String sdk, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title(sdk));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(120);
        view.setTag("adstandin:" + sdk);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        return view;
    }

    /** what a full-screen ad (video, interstitial) hands back while it shows */
    public interface FullScreenCallback {
        void onShow();

        void onClick();

        /** the video played to its end (reward videos grant the reward here) */
        void onVideoEnd();

        /** the close button was pressed before the end (skip) */
        void onSkip();

        void onClose();
    }

    /**
     * Shows a full-screen local ad over the activity's content: a grey block (click -> onClick) and a close button
     * (closes: onSkip if the video had not ended, then onClose). After videoMs the video ends (onVideoEnd).
     */
    public static void showFullScreen(Activity shownOver, String sdk, final boolean video, final FullScreenCallback cb) {
        final Activity activity = shownOver != null ? shownOver : LocalActivity.current();
        final ViewGroup root = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        final LinearLayout overlay;
        final boolean[] ended = {!video};
        final boolean[] closed = {false};
        if (root != null) {
            overlay = new LinearLayout(activity);
            overlay.setOrientation(LinearLayout.VERTICAL);
            overlay.setTag("adstandin:fullscreen:" + sdk);
            overlay.setBackgroundColor(Color.GRAY);
            overlay.setClickable(true);
            TextView close = new TextView(activity);
            close.setText("close");
            close.setTag("adstandin:close");
            close.setGravity(Gravity.END);
            close.setPadding(24, 24, 24, 24);
            overlay.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView body = adView(activity, sdk, new Runnable() {
                @Override
                public void run() {
                    cb.onClick();
                }
            });
            overlay.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closed[0]) {
                        return;
                    }
                    closed[0] = true;
                    root.removeView(overlay);
                    if (!ended[0]) {
                        ended[0] = true;
                        cb.onSkip();
                    }
                    cb.onClose();
                }
            });
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onShow();
            }
        });
        if (video) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ended[0] && !closed[0]) {
                        ended[0] = true;
                        cb.onVideoEnd();
                    }
                }
            }, videoMs());
        }
        if (root == null) {
            // no activity to show over: the ad plays to its end and closes by itself
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!closed[0]) {
                        closed[0] = true;
                        cb.onClose();
                    }
                }
            }, video ? videoMs() + 1 : videoMs());
        }
    }

    /** an empty map for getMediaExtraInfo()/getExtraInfo() */
    public static Map<String, Object> extra(String sdk) {
        Map<String, Object> m = new HashMap<>();
        m.put("request_id", "adstandin-" + sdk + "-" + System.nanoTime());
        return m;
    }
}
