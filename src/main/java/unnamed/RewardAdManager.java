/*
 * Loads a reward-video ad for an ad code and, once it loads, posts the ad's source, ECPM, type and
 * placement as JSON to the server through GiftRequestClient. The result is announced as an
 * AdStateEvent on EventBus, which MainActivity is indexed to receive, and is also recorded with
 * StatisticsReporter. loadAd either stops early with a debug stub or destroys the previous
 * AdWorker and starts a new one, whose listener leads to reportReward or finishLoading.
 * reportReward skips the upload whenever setEcpmResult has stored a non-empty value, so that value
 * must be set before loading for the skip to apply.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.main.debug.DebugSettingsPanel;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励广告管理类
 * 1. 单例模式
 * 2. 管理AdWorker生命周期
 * 3. 广告加载完成后上报广告数据
 */
public class RewardAdManager {
    /**
     * Tag used by setEcpmResult when it logs the stored result.
     */
    public static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    public static RewardAdManager instance;

    // 当前的AdWorker
    public AdWorker adWorker;

    // the start-up ECPM result that LaunchActivity found in the prefs
    private String ecpmResult;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private RewardAdManager() {
    }

    // 获取单例实例
    public static RewardAdManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查是否有调试用的数值配置
     * 调试模式下，可通过设置固定的数值来测试上报逻辑
     *
     * @return 是否使用了调试配置
     */
    private boolean tryLoadDebugReward() {
        // Outside debug builds this always returns false, so loadAd goes on to request a real ad.
        if (!AppConfig.isDebug()) {
            return false;
        }
        String stubReward = DebugSettingsPanel.getStoredValue();
        // A blank stored value, or one equal to the fixed decoded string, means no stub is
        // configured.
        if (TextUtils.isEmpty(stubReward) || com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stubReward)) {
            return false;
        }
        // Builds a reward-video AdInfo whose ECPM is the stored value; for example, a stored
        // "12.5" gives an ECPM of 12.5.
        AdInfo adData = new AdInfo();
        adData.setSourceName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        adData.setAdSourceType(AdSourceType.REWARD_VIDEO);
        adData.setPlacementId(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            adData.setEcpm(Double.parseDouble(stubReward));
        } catch (NumberFormatException e) {
            LogUtils.error(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // The stub takes the same reporting path as a real ad, so the upload-skip rule and the
        // events behave identically.
        reportReward(adData);
        return true;
    }

    /**
     * 加载广告
     *
     * @param adCode 广告位ID
     */
    public void loadAd(String adCode) {
        LogUtils.info(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 调试模式处理
        if (tryLoadDebugReward()) {
            // The stub has already been reported, so no AdWorker is created or released.
            return;
        }

        // 释放之前的AdWorker（如果存在）
        releaseAdWorker();

        // 创建AdWorker加载广告
        adWorker = new AdWorker(
                AppHelper.getApplication(),
                new SceneAdRequest(adCode),
                null,
                new IAdListener() {
                    // Reads the shared adWorker field when the callback fires. A null worker or
                    // null ad info ends the flow as "loaded but not uploaded".
                    @Override
                    public void onAdLoaded() {
                        LogUtils.info(
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        );

                        // 广告加载成功，检查是否有数据
                        if (adWorker == null) {
                            // Counts as a successful load in the statistics, but the AdStateEvent
                            // carries false.
                            finishLoading(true, false);
                            return;
                        }

                        AdInfo adData = adWorker.getLoadedAdInfo();
                        if (adData == null) {
                            finishLoading(true, false);
                            return;
                        }

                        // 广告加载成功，上报服务端
                        reportReward(adData);
                    }

                    @Override
                    public void onAdFailed(String errorMessage) {
                        LogUtils.info(
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // On a load failure nothing is uploaded; both the event and the statistic
                        // report false.
                        finishLoading(false, false);
                    }

                    // These display and reward callbacks do nothing; this manager reacts only to
                    // the load outcome.
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onVideoFinish() {
                    }

                    @Override
                    public void onRewardFinish() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onAdShowFailed() {
                    }

                    @Override
                    public void onStimulateSuccess() {
                    }
                }
        );

        // 加载广告
        adWorker.load();
    }

    /**
     * 上报广告数据到服务端
     *
     * @param adData 广告数据
     */
    private void reportReward(AdInfo adData) {
        // Any exception, including the JSONException that JSONObject.put throws for a NaN or
        // infinite ECPM, ends the flow as loaded but not uploaded.
        try {
            // 构建上报数据
            JSONObject payload = new JSONObject();
            payload.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSourceName());
            payload.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getEcpm());
            payload.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdSourceType());
            payload.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getPlacementId());

            // 打印接口请求完整参数
            LogUtils.info(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString()
            );

            // 取值为空时才调用上报接口
            if (TextUtils.isEmpty(ecpmResult)) {
                // A null or empty ecpmResult sends the upload; the method references route its
                // success to onRewardUploaded and its error to onUploadError.
                GiftRequestClient.getInstance().postPayloadWithTimeout(payload, this::onRewardUploaded, this::onUploadError);
            } else {
                // 跳过上报接口调用
                LogUtils.debug(
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                // The skip path posts AdStateEvent(false) only. Unlike finishLoading, it records
                // no load statistic.
                postAdState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishLoading(true, false);
        }
    }

    /**
     * 上报接口调用成功
     */
    private void onRewardUploaded(JSONObject response) {
        LogUtils.debug(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // 上报成功后写入本地标记
        SharedPrefsHelper spHelper = SharedPrefsHelper.getInstance(AppHelper.getApplication());
        // Sets the flag to true only after the server has accepted the upload.
        spHelper.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        spHelper.apply();
        // This is the only path that posts AdStateEvent(true).
        finishLoading(true, true);
    }

    /**
     * 上报接口调用失败
     */
    private void onUploadError(VolleyError error) {
        LogUtils.logThrowable(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                error,
                new Object[0]
        );
        // An upload error still records the ad load as successful, because the ad itself did load.
        finishLoading(true, false);
    }

    /**
     * 完成加载流程
     *
     * @param adLoadSuccess  广告加载是否成功
     * @param uploadSuccess  上报是否成功
     */
    public void finishLoading(boolean adLoadSuccess, boolean uploadSuccess) {
        // 发送广告状态事件，uploadSuccess作为success参数
        postAdState(uploadSuccess);
        // 统计广告加载结果
        StatisticsReporter.trackAdLoadResult(adLoadSuccess);
    }

    /**
     * 重置激励广告上报结果
     */
    public void resetReward() {
        // Posts a false state and records the reward state as false. The current AdWorker is left
        // untouched.
        postAdState(false);
        StatisticsReporter.trackRewardState(false);
    }

    /**
     * Keeps the ECPM result of the start-up ad that LaunchActivity read from the prefs.
     */
    public void setEcpmResult(String result) {
        // Null or "" re-enables uploads in reportReward; any non-empty string makes later reports
        // skip the upload.
        ecpmResult = result;
        LogUtils.debug(logTag, result);
    }

    public void postAdState(boolean success) {
        LogUtils.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
        // Every outcome path ends here, posting on the default EventBus.
        EventBus.getDefault().post(new AdStateEvent(success));
    }

    /**
     * 释放AdWorker资源
     */
    private void releaseAdWorker() {
        // A no-op when no worker exists. Clearing the field after destroy keeps a destroyed worker
        // from being read again.
        if (adWorker != null) {
            LogUtils.debug(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            adWorker.destroy();
            adWorker = null;
        }
    }
}
