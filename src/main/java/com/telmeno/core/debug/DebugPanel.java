/*
 * Builds a debug-tools page for trying ad positions by typing an id. The constructor creates three
 * editable items and one copyable item. show2() places all four in one DebugModel and shows it
 * through DebugToolsLauncher. A value entered in the splash or feed item starts SplashTestActivity
 * or FeedTestDialogActivity with that value. A value entered in the ad-test item builds an
 * AdWorker from a SceneAdRequest of the value and loads it. The worker is kept in a field that the
 * copy item also reads; its text is the worker's ad info. After a load succeeds or fails, the load
 * callbacks ask the copy item to refresh.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsLauncher;

import unnamed.LoggingAdListener;
import unnamed.LogUtils2;

/**
 * Debug panel for trying splash, feed and other ad positions by id.
 */
class DebugPanel {

    /**
     * The worker built from the last value entered in the ad-test item. It stays null until the
     * first entry, and each new entry replaces it. The load callbacks and copyItem's defaultValue
     * both read this field.
     */
    private AdWorker adWorker;
    private DebugModelItem splashItem;
    private DebugModelItem feedTestItem;
    private DebugModelItem adTestItem;
    /**
     * The constructor assigns this last. The ad callbacks read it through the enclosing instance
     * when they run, not when they are created, so it is already set once loading has begun.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;

    /**
     * Kept so the ad callbacks can show Toasts and the feed item can start its activity.
     */
    private Activity activity;

    DebugPanel(Activity activity) {
        this.activity = activity;
        splashItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374259L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374259L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            // Starts SplashTestActivity with the entered value and the context supplied by the
            // framework. Returns false if starting throws, and true otherwise.
            @Override
            public boolean onChangeValue(Context context, String value) {
                long startMills = System.currentTimeMillis();
                try {
                    SplashTestActivity.start(context, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    long endMills = System.currentTimeMillis();
                    if (endMills - startMills > 1692871374259L) {
                        System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374259L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        adTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374259L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374259L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long startMills = System.currentTimeMillis();
                try {
                    // A new worker is built on each entry, using the application context and a
                    // SceneAdRequest made from the typed value. Assigning it here replaces the
                    // previous worker, so copyItem reports on the newest one.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new LoggingAdListener() {

                        @Override
                        public void onAdLoaded() {
                            long startMills = System.currentTimeMillis();
                            // The LoggingAdListener handling runs first, before this panel's own
                            // reaction.
                            super.onAdLoaded();
                            // The ad is shown on whatever activity ActivityUtils reports as
                            // topmost at load time, which may not be the panel's activity.
                            adWorker.show(ActivityUtils.getTopActivity());
                            // This refresh makes the copy item call defaultValue() again, which
                            // now returns getAdInfo() of the loaded worker.
                            copyItem.getUpdateListener().update();
                            long endMills = System.currentTimeMillis();
                            if (endMills - startMills > 1692871374259L) {
                                System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String errInfo) {
                            long startMills = System.currentTimeMillis();
                            super.onAdFailed(errInfo);
                            // The Toast shows a StringDecoder prefix followed by the error text.
                            // The refresh below runs on failure too, so the copy item still
                            // reflects the worker's state.
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errInfo, Toast.LENGTH_SHORT).show();
                            copyItem.getUpdateListener().update();
                            long endMills = System.currentTimeMillis();
                            if (endMills - startMills > 1692871374259L) {
                                System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            long startMills = System.currentTimeMillis();
                            super.onAdShowFailed();
                            // A show failure only produces a Toast. Unlike load success or
                            // failure, it does not refresh the copy item.
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            long endMills = System.currentTimeMillis();
                            if (endMills - startMills > 1692871374259L) {
                                System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onStimulateFail(ErrorInfo errorInfo) {
                            long startMills = System.currentTimeMillis();
                            super.onStimulateFail(errorInfo);
                            // The ErrorInfo's toString() is both logged through LogUtils2 and
                            // shown in a Toast.
                            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString());
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString(), Toast.LENGTH_SHORT).show();
                            long endMills = System.currentTimeMillis();
                            if (endMills - startMills > 1692871374259L) {
                                System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // load() only starts the request; its result arrives later through the
                    // callbacks above. Only an exception thrown while building the worker or
                    // calling load() reaches the catch and makes this method return false.
                    adWorker.load();
                } catch (Exception e) {
                    e.printStackTrace();
                    long endMills = System.currentTimeMillis();
                    if (endMills - startMills > 1692871374259L) {
                        System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374259L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        feedTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long startMills = System.currentTimeMillis();
                try {
                    // This item uses the stored activity, not the context parameter, whereas the
                    // splash item uses the context. Returns false only if starting the activity
                    // throws.
                    FeedTestDialogActivity.start(activity, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    long endMills = System.currentTimeMillis();
                    if (endMills - startMills > 1692871374260L) {
                        System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // The cast is needed because the panel uses this item's getUpdateListener(), which belongs
        // to the DebugModelItemCopy type.
        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String showTitle() {
                long startMills = System.currentTimeMillis();
                String out = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return out;
            }

            @Override
            public String defaultValue() {
                long startMills = System.currentTimeMillis();
                // Before any ad-test entry this item shows "". After one, it shows getAdInfo() of
                // the most recently created worker, whether or not that worker has loaded.
                if (adWorker != null) {
                    String out = adWorker.getAdInfo();
                    long endMills = System.currentTimeMillis();
                    if (endMills - startMills > 1692871374260L) {
                        System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return out;
                }
                long endMills = System.currentTimeMillis();
                if (endMills - startMills > 1692871374260L) {
                    System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        });
    }

    public void show2() {
        long startMills = System.currentTimeMillis();
        // Each call adds a new model built from the same four items, in the order splash, feed, ad
        // test, then ad info. The launcher is obtained with the application context.
        DebugToolsLauncher
                .getInstance(Utils.getApp())
                .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(splashItem)
                        .appendItem(feedTestItem)
                        .appendItem(adTestItem)
                        .appendItem(copyItem)
                )
                .show();
        long endMills = System.currentTimeMillis();
        if (endMills - startMills > 1692871374260L) {
            System.out.println(endMills - startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
