/*
 * Loads images into views with Glide and Lottie animations from URLs. Image helpers compare the
 * lowercased URL with a decoded suffix: matching URLs are cached as original data
 * (DiskCacheStrategy.DATA), and other URLs use default options. loadLottieOrImage sends URLs with
 * animation suffixes to the Lottie view and all others to the image path. loadLottieWithCallback
 * reduces both Lottie and Glide outcomes to LoadCallback's onSuccess or onFailure, falling back to
 * Glide when no animation URL is given. Every animation started here loops without end (repeat
 * count -1).
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvetor.vipgift.StringCrypto;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import unnamed.MainThreadHelper;

public class MediaLoader {

    /**
     * Decoded once at class load and compared with the lowercased URL's ending; the other two
     * suffix fields work the same way for animations.
     */
    private static final String dataCacheSuffix =
            StringCrypto.decodeString(new byte[]{}, new byte[]{});
    private static final String lottieSuffix =
            StringCrypto.decodeString(new byte[]{}, new byte[]{});
    private static final String altLottieSuffix =
            StringCrypto.decodeString(new byte[]{}, new byte[]{});

    /**
     * Passing 0 for both sizes skips the override in loadImageSized, so Glide sizes the image to
     * the view.
     */
    public static void loadImage(Context context, ImageView imageView, String mediaUrl) {
        loadImageSized(context, imageView, mediaUrl, 0, 0);
    }

    /**
     * An empty URL or null view returns without loading; a size override is applied only when both
     * dimensions are positive, so 200 by 0 loads at the view's own size.
     */
    public static void loadImageSized(Context context, ImageView imageView, String mediaUrl, int width, int height) {
        if (!TextUtils.isEmpty(mediaUrl) && imageView != null) {
            if (mediaUrl.toLowerCase().endsWith(dataCacheSuffix)) {
                // URLs ending in the data-cache suffix keep Glide's cache of the original bytes
                // rather than of resized results.
                RequestOptions requestOptions = (new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.DATA);
                if (width > 0 && height > 0) {
                    requestOptions = requestOptions.override(width, height);
                }

                Glide.with(context).load(mediaUrl).apply(requestOptions).into(imageView);
            } else {
                RequestOptions requestOptions = new RequestOptions();
                if (width > 0 && height > 0) {
                    requestOptions = requestOptions.override(width, height);
                }

                Glide.with(context).load(mediaUrl).apply(requestOptions).into(imageView);
            }
        }

    }

    /**
     * The placeholder is used only for URLs without the data-cache suffix, as both the error and
     * the fallback drawable; suffix URLs get no placeholder.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String mediaUrl, int placeholderResId) {
        if (!TextUtils.isEmpty(mediaUrl) && imageView != null) {
            if (mediaUrl.toLowerCase().endsWith(dataCacheSuffix)) {
                RequestOptions requestOptions = (new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(context).load(mediaUrl).apply(requestOptions).into(imageView);
            } else {
                RequestOptions requestOptions = (new RequestOptions()).error(placeholderResId).fallback(placeholderResId);
                Glide.with(context).load(mediaUrl).apply(requestOptions).into(imageView);
            }
        }

    }

    /**
     * LottieAnimationView is an ImageView, so URLs that are not animations can still be shown in
     * the same view through loadImage.
     */
    public static void loadLottieOrImage(Context context, LottieAnimationView lottieView, String mediaUrl) {
        if (!TextUtils.isEmpty(mediaUrl) && lottieView != null) {
            if (mediaUrl.toLowerCase().endsWith(lottieSuffix)) {
                lottieView.setAnimationFromUrl(mediaUrl);
                lottieView.setRepeatCount(-1);
                lottieView.playAnimation();
            } else if (mediaUrl.toLowerCase().endsWith(altLottieSuffix)) {
                lottieView.setAnimationFromUrl(mediaUrl);
                lottieView.setRepeatCount(-1);
                lottieView.playAnimation();
            } else {
                loadImage(context, lottieView, mediaUrl);
            }
        }

    }

    public static void loadLottieFromUrl(LottieAnimationView lottieView, String lottieUrl) {
        loadLottieAnimation(lottieView, lottieUrl, (LottieOnCompositionLoadedListener) null, (LottieListener<Throwable>) null);
    }

    public static void loadLottieWithFallback(final LottieAnimationView lottieView, final String lottieUrl, final String fallbackUrl) {
        loadLottieWithCallback(lottieView, lottieUrl, fallbackUrl, (LoadCallback) null);
    }

    /**
     * If lottieView is null while lottieUrl is set, loadLottieAnimation does nothing and neither
     * callback fires.
     */
    public static void loadLottieWithCallback(final LottieAnimationView lottieView, final String lottieUrl, final String fallbackUrl, final LoadCallback loadCallback) {
        if (!TextUtils.isEmpty(lottieUrl)) {
            // The Lottie listeners discard the composition and throwable and only forward success
            // or failure, so callers cannot tell which source failed.
            loadLottieAnimation(lottieView, lottieUrl, (composition) -> {
                onCompositionSuccess(loadCallback, composition);
            }, (throwable) -> {
                onCompositionFailure(loadCallback, throwable);
            });
        } else {
            // Without an animation URL, the fallback image is loaded with Glide instead
            ((RequestBuilder)Glide.with(lottieView.getContext()).load(fallbackUrl).priority(Priority.IMMEDIATE)).listener(new RequestListener<Drawable>() {
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (loadCallback != null) {
                        loadCallback.onSuccess();
                    }

                    // Returning false lets Glide still deliver the drawable, or its error
                    // handling, to the view after the callback runs.
                    return false;
                }

                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (loadCallback != null) {
                        loadCallback.onFailure();
                    }

                    return false;
                }
            }).into(lottieView);
        }

    }

    private static void onCompositionSuccess(LoadCallback callback, LottieComposition composition) {
        if (callback != null) {
            callback.onSuccess();
        }

    }

    private static void onCompositionFailure(LoadCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onFailure();
        }

    }

    /**
     * The failure listener replaces any earlier one on the view, while the composition listener is
     * added, so calling this again on the same view adds another composition listener.
     */
    public static void loadLottieAnimation(LottieAnimationView lottieView, String lottieUrl, LottieOnCompositionLoadedListener compositionListener, LottieListener<Throwable> failureListener) {
        if (!TextUtils.isEmpty(lottieUrl) && lottieView != null) {
            lottieView.setAnimationFromUrl(lottieUrl);
            if (failureListener != null) {
                lottieView.setFailureListener(failureListener);
            }

            if (compositionListener != null) {
                lottieView.addLottieOnCompositionLoadedListener(compositionListener);
            }

            // Repeat count and play are set after the URL so the animation starts looping once the
            // composition arrives.
            lottieView.setRepeatCount(-1);
            lottieView.playAnimation();
        }

    }

    /**
     * Starts an asynchronous load with the application context and no view; the returned task is
     * discarded, so no result or error reaches the caller.
     */
    public static void preloadLottie(String lottieUrl) {
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), lottieUrl);
    }

    /**
     * fromUrlSync blocks while the URL is fetched and parsed, so this must run off the main
     * thread; any exception is caught and printed and nothing is rethrown.
     */
    public static void loadLottieSync(LottieAnimationView lottieView, String lottieUrl) {
        try {
            LottieComposition composition = LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), lottieUrl).getValue();
            lottieView.setComposition(composition);
            lottieView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void downloadAndPlayLottie(final LottieAnimationView lottieView, final String lottieUrl) {
        // The whole request, including connect and reading the body, runs inside the Runnable
        // handed to MainThreadHelper.execute.
        MainThreadHelper.execute(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(lottieUrl);
                    final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                    connection.setRequestMethod(StringCrypto.decodeString(new byte[]{}, new byte[]{}));
                    connection.connect();
                    // A non-null error stream means the server answered with an error, so the
                    // method stops without touching the view.
                    if (connection.getErrorStream() != null) {
                        return;
                    }

                    final int responseCode = connection.getResponseCode();
                    // Only a 200 response goes on; redirects and other success codes also stop
                    // here.
                    if (responseCode != 200) {
                        return;
                    }

                    // The content type decides whether the body is read as a zip or loaded by URL
                    String contentType = connection.getContentType();
                    if (contentType.contains(StringCrypto.decodeString(new byte[]{}, new byte[]{}))) {
                        final InputStream inputStream = connection.getInputStream();
                        final ZipInputStream zipStream = new ZipInputStream(inputStream);
                        // The streams and connection stay open until the composition is parsed,
                        // and they are closed inside the listener after it is applied to the view.
                        LottieCompositionFactory.fromZipStream(zipStream, (String)null).addListener(new LottieListener<LottieComposition>() {
                            public void onResult(LottieComposition lottieComposition) {
                                this.applyComposition(lottieComposition);
                            }

                            public void applyComposition(LottieComposition lottieComposition) {
                                lottieView.setComposition(lottieComposition);
                                lottieView.setRepeatCount(-1);
                                lottieView.playAnimation();

                                try {
                                    zipStream.close();
                                    inputStream.close();
                                    connection.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else if (contentType.contains(StringCrypto.decodeString(new byte[]{}, new byte[]{}))) {
                        // For this content type the view fetches the URL again itself, so the
                        // connection opened here only served to probe the type and is closed at
                        // once.
                        lottieView.setAnimationFromUrl(lottieUrl);
                        lottieView.setRepeatCount(-1);
                        lottieView.playAnimation();
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
