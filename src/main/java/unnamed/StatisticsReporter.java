/*
 * Builds ad analytics events and sends them through one lazily created reporter. Most public
 * report methods copy fields from a StatisticsAdBean or AdInfoBean into an org.json JSONObject,
 * largely through the helpers putAdInfo, putPositionInfo, putBidInfo, putLimitInfo and putAdBasic,
 * and then merge in the bean's own event data. The event then goes to sendAndUpload or
 * sendToController. Both wrap it with buildPayload, which adds device and app fields computed once
 * in the constructor plus network, city and a timestamp read on each call, and both report through
 * AdControllerManager. reportRequest filters some uploads against the static code-to-message table
 * that isErrorCodeMatch reads.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdInfoBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.BaseUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>统计工具类，负责广告相关事件的上报</p>
 */
public class StatisticsReporter {

    /**
     * Returns the single reporter held by InstanceHolder. The JVM initializes the holder class on
     * first access, so the constructor and its buildCommonParams run exactly once, lazily, with no
     * explicit locking. The first call must come after the ad core context is available, because
     * buildCommonParams reads display metrics from it outside any try block. If construction
     * throws, the holder class fails to initialize and every later call fails as well.
     */
    private static StatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        StatisticsReporter instance = InstanceHolder.INSTANCE;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1692871374141L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Holder class, so the instance is created on the first getInstance call and not when
     * StatisticsReporter loads. Static methods that never call getInstance, such as getBaseInfo or
     * applyPositionConfig, can run without building the common parameters.
     */
    private static class InstanceHolder {
        private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    }


    /**
     * Returns BaseUtils.getInfo unchanged. It never touches the reporter instance, so calling it
     * does not trigger the common-parameter build.
     */
    public static String getBaseInfo() {
        long startTime = System.currentTimeMillis();
        String s = BaseUtils.getInfo();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1692871374141L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Serializes the bean with fastjson, filtered by a JsonFieldFilter built for the bean's
     * runtime class, and re-parses the text into an org.json object because sendAndUpload takes
     * that type. The bean must be non-null, since getClass is called on it before anything else.
     * If re-parsing throws, the stack trace is printed and nothing is sent.
     */
    public static void sendBeanJson(StatisticsBean bean) {
        long timeStart = System.currentTimeMillis();
        // The empty SerializerFeature array selects the overload that accepts a filter while
        // adding no serializer features.
        String jsonString = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logBean(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a short event: position id, session id, config version and ad channel. The try ends
     * before putEventData and the send. If one of these puts throws, the event still goes out with
     * whatever keys were added before the failure.
     */
    public static void reportAdBean(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Config version and channel are read from global singletons at call time, not from
            // the bean. Two beans reported at different moments can therefore carry different
            // versions.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigVersion());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getInstance().getAdChannel());
        } catch (JSONException exception){
            exception.printStackTrace();
        }
        // Event data is merged after the fixed keys, so the bean's extra data travels in the same
        // payload.
        putEventData(json,bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),json);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports strategy and module details for one position: position fields first through
     * putPositionInfo, then strategy, config result and request timing, then the optional limit
     * fields. As in reportAdBean, the send sits outside the try, so a JSONException shortens the
     * payload instead of dropping the event.
     */
    public static void reportAdDetail(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // putPositionInfo catches its own JSONException. A failure inside it therefore does
            // not skip the strategy fields that follow.
            putPositionInfo(bean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getConfigResultCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getConfigResultMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRequestTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getSessionId());

            // putLimitInfo adds only the limit entries that carry a value, so a position with no
            // limits reports none of them.
            putLimitInfo(json,bean);
        } catch (JSONException exception){
            exception.printStackTrace();
        }
        putEventData(json,bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),json);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the result of loading one placement, with the caller's offer, create and add-bid
     * times attached exactly as passed. Unlike reportAdBean and reportAdDetail, putEventData and
     * the send sit inside the try here. Any JSONException drops the whole event rather than
     * sending part of it.
     */
    public static void reportAdLoad(StatisticsAdBean bean,long offerTime, long createTime,long addBidTime) {
        long timeStart = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            putPositionInfo(bean, json);
            // true makes putBidInfo also add the auto-config count. reportRequest passes false, so
            // request-result events never carry it.
            putBidInfo(json,bean, true);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgType());
            // The fill count is read once and used both as a field value and for the ecpm branch
            // below.
            int fillCount = bean.getFillCount();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),fillCount);
            // Worked example: fill count 0 with a bean ecpm of 12.5 still sends 0 for both ecpm
            // entries. Fill count 2 sends 12.5 and the bean's reveal ecpm. An empty load therefore
            // never reports a price left on the bean.
            if (fillCount == 0){//没有填充时ecpm记为0
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
            }else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdEcpm());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdEcpmReveal());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getUnitRequestType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getPriority());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getWeight());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStratifyBestWaiting());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),offerTime);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),createTime);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),addBidTime);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.isUseLocalStg());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCacheSourceId());
            // -1 marks an unknown cached-placement ecpm, so the key is left out instead of being
            // sent as -1. The current-placement ecpm below uses the same sentinel.
            if (bean.getCachePlacementEcpm() != -1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePlacementEcpm());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePlacementPriority());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCurrentPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCurrentPlacementEcpm());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCurrentPlacementPriority());
            // Cache time is sent only when positive. A value of 0 or below leaves the key out.
            if (bean.getCacheTake() > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheTake());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getLimitType());
            // Limit strategy, ad ids and platforms are added only when present. A null list is
            // checked before size, so null and empty lists are both skipped without an exception.
            if (!TextUtils.isEmpty(bean.getLimitStg())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getLimitPlatform());
            }

            // The m-session id is optional and is omitted when null or empty.
            if(!TextUtils.isEmpty(bean.getMSessionId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getMSessionId());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getPreloadType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            // Predicted ecpm and predict id are strings checked with TextUtils.isEmpty, so null
            // and empty text both leave their keys out. The boolean predict flag above is always
            // sent.
            if(!TextUtils.isEmpty(bean.getPredictEcpm())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }
            // Cache price and the auto-config flag are boxed values, and each is written only when
            // non-null.
            if(bean.getCachePrice()!= null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePrice());
            }
            // The wtf fill count from config is always written, including 0.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getConfigWtfFillCount());
            if (bean.getHasAutoConfig() != null){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getHasAutoConfig());
            }
            // putLimitInfo applies the same three presence checks as the inline block above.
            // JSONObject.put replaces an existing value, so writing an entry a second time under
            // the same name leaves a single entry.
            putLimitInfo(json,bean);
            putEventData(json,bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),json);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Adds up to three limit entries, each only when set: non-empty strategy text, a non-empty ad
     * id list, a non-empty platform list. A JSONException from put goes to the caller, and the
     * caller's try placement decides whether the event is still sent.
     */
    private static void putLimitInfo(JSONObject json, StatisticsAdBean bean)throws JSONException {
        long timeStart = System.currentTimeMillis();

        if (!TextUtils.isEmpty(bean.getLimitStg())){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0){
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getLimitPlatform());
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks whether a result code and message appear in the static errorMessages table. An
     * unknown code returns false. A known code whose stored text is empty matches on the code
     * alone. Stored text containing the separator is split, and msg must equal one piece exactly.
     * Otherwise msg must equal the whole stored text. All comparisons are exact and
     * case-sensitive.
     */
    private static boolean isErrorCodeMatch(int code, String msg) {
        long timeStart = System.currentTimeMillis();

        if (StatisticsReporter.errorMessages.containsKey(code)) {
            String expectedMsg = StatisticsReporter.errorMessages.get(code);
            // Empty stored text works as a wildcard: any msg for that code, including null,
            // returns true.
            if (TextUtils.isEmpty(expectedMsg)) {
                //只要错误码匹配即可
                long timeDuration = System.currentTimeMillis() - timeStart;
                if (timeDuration > 1692871374141L) {
                    System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
            if (null != expectedMsg) {
                // Worked example with separator S and stored text aSb: msg b matches the second
                // piece and returns true; msg c finishes the loop without a match and falls
                // through to the final false.
                if (expectedMsg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    //可能匹配多个错误信息
                    String[] errorMsgs = expectedMsg.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String s : errorMsgs) {
                        if (s.equals(msg)) {
                            long timeDuration = System.currentTimeMillis() - timeStart;
                            if (timeDuration > 1692871374141L) {
                                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }

                } else {
                    // equals is called on the stored text, so a null msg yields false instead of
                    // throwing.
                    boolean b = expectedMsg.equals(msg);
                    long timeDuration = System.currentTimeMillis() - timeStart;
                    if (timeDuration > 1692871374141L) {
                        System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return b;
                }
            }

        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Merges the bean's extra event data into json when the bean has any. The argument order
     * matches buildPayload, where the event is merged into the object that is then returned. A
     * bean without event data leaves json as it was. The bean itself must be non-null.
     */
    private static void putEventData(JSONObject json, StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();
        if (bean.getEventDataJsonObject() != null) {
            SensorsDataHelper.merge(bean.getEventDataJsonObject(), json);
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步地统计媒体请求返回时间
     *
     */
    public static void reportAsync(StatisticsAdBean mAdBean, int code, String msg) {
        long timeStart = System.currentTimeMillis();

        // Hands reportSync to MainThreadHandler.postToWorkerThread, so the caller returns before
        // the payload is built. The lambda captures the bean reference and not a copy. If the post
        // runs later, changes made to the bean after this call can appear in the report.
        MainThreadHandler.postToWorkerThread(() ->
            reportSync(mAdBean, code, msg)
        );

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs reportRequest on the current thread. It is the body posted by reportAsync.
     */
    private static void reportSync(StatisticsAdBean mAdBean, int code, String msg) {
        long timeStart = System.currentTimeMillis();
        reportRequest(mAdBean, code, msg);
        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 统计媒体请求返回时间
     *
     */
    public static void reportRequest(StatisticsAdBean mAdBean, int code, String msg) {
        long timeStart = System.currentTimeMillis();

        // A null bean is ignored without logging. reportAsync can pass one through unchecked.
        if (mAdBean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Beans not flagged for source-request upload are never uploaded. In debug builds the same
        // request fields are built and logged under logTag; in release builds the method simply
        // returns.
        if (!mAdBean.isSourceRequestUpload()) {
            if(AdCoreManager.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdInfo(mAdBean, jsonObject);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getAdRequestTake());

                    // S2S price and material times are added only when positive, so an unmeasured
                    // value of 0 leaves the key out.
                    if (mAdBean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getS2SRequestPriceTake());
                    }
                    if (mAdBean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getS2SRequestMaterialTake());
                    }

                    //只在调试时打印，不上报
                    JSONObject debugJson = new JSONObject();
                    // The debug wrapper holds a label entry and nests the request fields under a
                    // second entry. JsonUtils.formatJson pretty-prints the result before LogUtils2
                    // writes it.
                    debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                    LogUtils2.debug(logTag, JsonUtils.formatJson(debugJson.toString()));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // For two strategy types the upload is gated, and getStgType must be non-null here because
        // equals is called on its result. Unless priority equals a particular value, the result is
        // uploaded only when isErrorCodeMatch accepts code and msg. Results it rejects are logged
        // in debug builds and then dropped. Other strategy types skip this gate and always reach
        // the upload below.
        if(mAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                mAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){

            // The constant is the receiver of equals, so a null priority is compared without an
            // exception and counts as unequal, which sends it into the code filter.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mAdBean.getPriority())) {
                // Example: for a gated strategy type with an ordinary priority, a code absent from
                // errorMessages makes isErrorCodeMatch return false. The method then logs in debug
                // builds and returns without sending anything.
                if(!isErrorCodeMatch(code, msg)) {
                    if(AdCoreManager.isDebug()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            putAdInfo(mAdBean, jsonObject);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getAdRequestTake());
                            if (mAdBean.getS2SRequestPriceTake() > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getS2SRequestPriceTake());
                            }
                            if (mAdBean.getS2SRequestMaterialTake() > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getS2SRequestMaterialTake());
                            }

                            //只在调试时打印，不上报
                            JSONObject debugJson = new JSONObject();
                            debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            debugJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                            LogUtils2.debug(logTag, JsonUtils.formatJson(debugJson.toString()));
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }

                    long timeDuration = System.currentTimeMillis() - timeStart;
                    if (timeDuration > 1692871374141L) {
                        System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }else {
                // When priority equals that value, only an info line is logged and the code filter
                // is skipped, so any code and message reach the upload.
                LogUtils2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Upload path: the same fields as the debug log, plus cache price, bid type and bid info,
        // then event data. The send is inside the try, so a JSONException here drops the event.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(mAdBean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getAdRequestTake());

            if (mAdBean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getS2SRequestPriceTake());
            }

            if (mAdBean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdBean.getS2SRequestMaterialTake());
            }
            if(mAdBean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),mAdBean.getCachePrice());
            }
            // Bid type is written only when non-empty. A null cache price is skipped above.
            if (!TextUtils.isEmpty(mAdBean.getBidType())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),mAdBean.getBidType());
            }
            // false leaves out the auto-config count, which only load reports carry.
            putBidInfo(jsonObject,mAdBean,false);
            putEventData(jsonObject, mAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds bid fields. The range is added only when non-empty, while price and level are always
     * added. The wtf range and level are written together only when the range is non-empty, so a
     * level never appears without its range. Bid source id and auto strategy version are added
     * when non-empty. The auto-config count is added only when addBidCount is true, and the auto
     * strategy type is always added. JSONException goes to the caller.
     */
    private static void putBidInfo(JSONObject jsonObject,StatisticsAdBean bean,boolean addBidCount)throws JSONException{
        long timeStart = System.currentTimeMillis();

        if (!TextUtils.isEmpty(bean.getBidRange())){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getBidRange());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getBidPrice());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        if (!TextUtils.isEmpty(bean.getWtfRange())){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getWtfRange());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getWtfLevel());
        }
        if(!TextUtils.isEmpty(bean.getBidSourceId())){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidSourceId());
        }
        if(!TextUtils.isEmpty(bean.getAutoStrategyVersion())){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
        }

        if(addBidCount) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoConfigWtfCount());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAutoStrategyType());

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传广告位请求结果
     */
    public static void reportPlacement(StatisticsAdBean bean, int success) {
        long timeStart = System.currentTimeMillis();

        // A null bean logs a warning and returns without sending.
        if (bean == null){

            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Debug trace of the placement id between two fixed texts, written before any payload
        // work.
        LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            // success is stored as text: 1 becomes "1". Consumers therefore receive a string here,
            // while reportShow sends its success value as a number.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(success));//请求成功或者失败
            // Event data is merged after the fixed fields, and the send sits inside the try, so a
            // failed put drops this event.
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传广告位请求时间统计
     */
    public static void reportRequestTime(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null){
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Payload is the ad info plus request start, finish and duration. reportRequestNum sends
        // the same fields plus a count.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传广告位请求次数
     */
    public static void reportRequestNum(StatisticsAdBean bean, int requestNum) {
        long timeStart = System.currentTimeMillis();

        if (bean == null){
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            // requestNum is sent exactly as passed, with no range check, so 0 or a negative count
            // is reported as it is.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestNum);
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报展示广告前的信息
     *
     * @param bean
     */
    public static void reportShowInfo(StatisticsAdBean bean, String existCachePoolStrategy,int impressionOrder,String impressionType) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);

            // The caller's impressionOrder is always written. impressionType and
            // existCachePoolStrategy are written only when non-empty. Further down, the bean's own
            // impression type and order are also put from the bean's fields, independently of
            // these arguments.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionOrder);
            if(!TextUtils.isEmpty(impressionType)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionType);
            }

            if (!TextUtils.isEmpty(existCachePoolStrategy)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), existCachePoolStrategy);
            }

            // The cache pool text recorded at show time is optional and is omitted when empty.
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
            // The ad pool position id is omitted when null. An ad pool cache ecpm of -1.0 means
            // none, so that key is left out.
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdpoolAdposId());
            }
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdPoolCachePlacementEcpm());
            }

            // Today's and total impression counts are always sent, including 0.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getTotalImpTimes());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告展示结果
     *
     * @param bean
     * @param adInfo 可以为空
     */
    public static void reportShow(StatisticsAdBean bean, AdInfoBean adInfo,int success,String amsg) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            // success and amsg are written as given. A null amsg leaves the key out, because
            // JSONObject.put with a null value removes that name.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),success);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),amsg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdpoolAdposId());
            }
            // Impression time is always sent. The impressing time below is sent only when
            // positive.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdPoolCachePlacementEcpm());
            }
            long take = bean.getAdImpressingTake();
            if (take > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), take);
            }
            // adInfo may be null. Platform name and source extra are read only from a non-null
            // adInfo, and each is added only when it has a value.
            if (null != adInfo) {
                if (!TextUtils.isEmpty(adInfo.getPlatformName())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlatformName());
                }
                if (adInfo.getAdSourceExtra() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdSourceExtra());
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getTotalImpTimes());
            // The show-with-view and same-resource flags are boxed and are written only when
            // non-null.
            if(bean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getIsShowWithView());
            }
            if(bean.getIsSameResource() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getIsSameResource());
            }
            // ADB state, development settings and network interface presence are read fresh on
            // each call, using the ad core context, so they reflect the device at show time.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfo.isAdbEnabled(AdCoreManager.getContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DeviceInfo.isDevelopmentEnabled(AdCoreManager.getContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),NetworkUtils2.hasNetworkInterface());
            if(bean.getCachePrice()!= null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCachePrice());
            }
            // Event data is merged before the send branch, so both actions receive the same
            // payload.
            putEventData(jsonObject, bean);

            // The payload is identical in both branches. success == 200 selects the first
            // sendAndUpload call, and any other value selects the second.
            if(success == 200){
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
            }else {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
            }
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告点击事件
     *
     * @param bean
     */
    public static void reportClick(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Click payload: ad info, unit request count and type, request times, the optional ad
            // pool position id, click time and install flag. isCilckSame is added only when
            // non-null.
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            if(bean.getIsCilckSame() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getIsCilckSame());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告点击事件
     */
    public static void reportClickNoSame(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // Same fields as reportClick, but the isCilckSame entry is never added.
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends ad info plus event data. No try is needed because putAdInfo catches its own
     * JSONException and putEventData declares none. A null bean returns without sending.
     */
    public static void reportStartEvent(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same ad-info-plus-event-data payload as reportStartEvent and passes it to
     * sendAndUpload.
     */
    public static void reportFinishEvent(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same payload shape as reportStartEvent: ad info and event data only, and nothing for a null
     * bean.
     */
    public static void reportPreloadEvent(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same payload shape as reportStartEvent: ad info and event data, sent through sendAndUpload.
     */
    public static void reportExposeEvent(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportRewardEvent(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reward event: ad info, unit request count and type, request times and reward time. The
        // show-with-view flag is added only when non-null. The send is inside the try, so a
        // JSONException drops the event.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRewardTake());

            if(bean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getIsShowWithView());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errorInfo must be non-null, because its code and message are read without a check. The
     * duration entry reads getAdRewardTake from the bean.
     */
    public static void reportError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        long timeStart = System.currentTimeMillis();

        if (bean == null){
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),errorInfo.getCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),errorInfo.getMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRewardTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportReward(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null){
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reward payload: ad info, unit request count and type, request times and reward time,
        // with no optional entries.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRewardTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportRewardClose(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null){
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reward-close payload: like reportReward, but the duration comes from
        // getAdRewardCloseTake.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdRewardCloseTake());
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportClose(StatisticsAdBean bean) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Close payload: ad info, unit request count and type, request times and close time.
        // isCilckSame is added only when non-null, as in reportClick.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake());

            if(bean.getIsCilckSame() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getIsCilckSame());
            }
            putEventData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes position identity, limits, config version, channel, load mode, optional request ids,
     * user IP and city, and the target worker hash code. Its own catch means a JSONException keeps
     * the entries written so far and skips the rest, including the hash code at the end. Callers
     * continue either way.
     */
    private static void putPositionInfo(StatisticsAdBean bean, JSONObject json){
        long timeStart = System.currentTimeMillis();

        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdPosId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosDbId());
            // 有vAdPosId时优先使用
            String vAdPosId = bean.getvAdPosId();
            // Example: an empty vAdPosId sends adPosId and adPosName in the two display entries. A
            // vAdPosId of v1 sends v1 and vAdPosName there instead. adPosName is also written
            // unconditionally just below.
            if (TextUtils.isEmpty(vAdPosId)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            } else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getvAdPosName());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdPosName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdPositionType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdPositionTypeName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowLimit());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
            // Config version and channel are read from global singletons, as in reportAdBean.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigVersion());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getInstance().getAdChannel());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());
            // Both request ids are optional and are omitted when null or empty.
            if(!TextUtils.isEmpty(bean.getCsjRequestId())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
            }
            if(!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
            }
            // The service lookup may return null, and a service may have no user info. Either case
            // skips IP and city. Even when present, a null IP or city leaves its key out, because
            // put with null removes the name.
            IUserService userService = ServiceManager.getService(IUserService.class);
            if (userService != null){
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null){
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),currentIp);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),currentCity);
                }
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getTargetAdWorkerHashCode());

        }catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls putPositionInfo first, then adds source, placement, mediation, strategy and module
     * fields, optional ad content, ecpm values, style, priority, sessions, and sharing and
     * prediction flags. It catches its own JSONException, which is why reportStartEvent and
     * similar callers need no try. A failure keeps the position fields and the ad fields written
     * before it.
     */
    private static void putAdInfo(StatisticsAdBean bean, JSONObject json) {
        long timeStart = System.currentTimeMillis();

        putPositionInfo(bean,json);
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getMediation());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getMediationId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getStgType());
            // -1 means no stratify waiting value, and the key is then omitted. Any other value,
            // including 0, is sent.
            long stgWaitTimeout = bean.getStratifyBestWaiting();
            if (stgWaitTimeout != -1){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),stgWaitTimeout);
            }

            // Ader ids, source id, app name, package name, developer name, reflection class,
            // advertiser, title and description are each added only when non-empty.
            if (!TextUtils.isEmpty(bean.getAderIds())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAderIds());
            }

            if (!TextUtils.isEmpty(bean.getAdFromId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdFromId());
            }

            if (!TextUtils.isEmpty(bean.getAdAppName())){
                //app名称
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdAppName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppPackageName())){
                //App包名
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())){
                //App开发者
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                //反射出错的class
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(bean.getAdvertiser())){
                //广告主
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(bean.getAdTitle())){
                //广告标题
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdTitle());
            }

            if (!TextUtils.isEmpty(bean.getAdDesc())){
                //广告内容文本
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdDesc());
            }

            // The promotion ecpm is boxed and is written only when non-null. Both ecpm values
            // below are always written.
            if(bean.getPromotionPrdEcpm() != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            // The style name is optional, but the style code, ad mode, priority and weight are
            // always sent.
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getReqSessionId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isSingleAdOpenShare());
            // The source session id is added only when non-empty. Session and request session ids
            // above are always written.
            if (!TextUtils.isEmpty(bean.getSourceSessionId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getSourceSessionId());
            }

            // SDK version code and name are gated on the name, so the code is omitted whenever the
            // name is empty.
            if(!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdSdkVersionCode());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdSdkVersionName());
            }

            // Fill type is sent only together with a non-empty fill position.
            if (!TextUtils.isEmpty(bean.getFillAdpos())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFillType());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getFillAdpos());
            }

            // The bean's open-share flag is always sent. The share ecpm is added only when sharing
            // is enabled in AdLoaderConfig and getShareEcpm returns non-null. For example, sharing
            // enabled with a null ecpm sends only the flag.
            boolean share = AdLoaderConfig.isEnabledShare();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.isOpenShare());
            if (share){
                Double shareEcpm = AdLoaderConfig.getShareEcpm();
                if (shareEcpm != null){
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),shareEcpm.doubleValue());
                }
            }
            // Prediction fields follow the same rules as in reportAdLoad: the flag is always sent,
            // and ecpm and id only when non-empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            if(!TextUtils.isEmpty(bean.getPredictEcpm())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }

        }catch (JSONException exception){
            exception.printStackTrace();
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Copies limit settings from a position config into the bean, where putLimitInfo and
     * reportAdLoad later read them. Both arguments must be non-null. limitType is set on every
     * call: 7 when a limit strategy is present, otherwise 0. The ad id and platform lists are
     * copied only when non-empty, so an empty or null list leaves whatever the bean already held.
     * Example: strategy s with empty lists gives limitStg s, type 7, lists unchanged.
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean configBean) {
        long timeStart = System.currentTimeMillis();

        // 屏蔽策略
        if (!TextUtils.isEmpty(configBean.getLimitStg())) {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + configBean.getLimitStg());
            bean.setLimitStg(configBean.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        if (configBean.getLimitAdId() != null && configBean.getLimitAdId().size() > 0) {
            // The lists are serialized with fastjson only in debug builds, so release builds skip
            // that cost.
            if(AdCoreManager.isDebug()){
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitAdId()));
            }
            bean.setLimitAdId(configBean.getLimitAdId());
        }
        if (configBean.getLimitPlatform() != null && configBean.getLimitPlatform().size() > 0) {
            if(AdCoreManager.isDebug()){
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(configBean.getLimitPlatform()));
            }
            bean.setLimitPlatform(configBean.getLimitPlatform());
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a caller-built event through sendToController. It gets the common payload but is never
     * forwarded to third-party statistics.
     */
    public static void reportJson(String key, JSONObject params) {
        long timeStart = System.currentTimeMillis();

        getInstance().sendToController(key, params);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public tag shared by the debug log lines in reportRequest and buildPayload.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Device and app fields built once by the constructor and held as an unmodifiable map.
     * buildPayload copies it into a new JSONObject for each event.
     */
    private final Map<String, Object> commonParams;

    /**
     * Maps a result code to its accepted message text. It is filled once in the static block
     * below, and only isErrorCodeMatch reads it.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Each entry pairs a code with accepted text. isErrorCodeMatch splits text containing its
        // separator into alternatives, and treats empty text as accepting any message for that
        // code.
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(200, "");
    }

    /**
     * The private constructor runs only through InstanceHolder, so the common parameters are
     * computed once per process.
     */
    private StatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Creates a new JSONObject from commonParams, so per-event keys never touch the shared map. It
     * adds network name, city and a timestamp, merges the event, then puts three more entries.
     * Because put replaces values, those three win over any event key of the same name. The user
     * service must be registered, since getWxUserInfo is called on the lookup result directly, and
     * networkName must be non-null because equals is called on it.
     */
    private JSONObject buildPayload(String action, JSONObject jsonObject) throws JSONException {
        long timeStart = System.currentTimeMillis();
        JSONObject formatedParams = new JSONObject(commonParams);
        String networkName = NetworkInfoHelper.getNetworkName(AdCoreManager.getContext());
        formatedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName);
        WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
        // Without user info the city is null, and put with null removes the name, so that payload
        // has no city entry.
        String currentCity = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
        formatedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),currentCity);
        // Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff, read when
        // the payload is built rather than when the event happened.
        formatedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataHelper.merge(jsonObject, formatedParams);
        // A boolean recording whether the current network name equals one fixed value.
        formatedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        formatedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkName);
        formatedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if (AdCoreManager.isDebug()) {
            JSONObject json = new JSONObject();
            // In debug builds, actions starting with a certain prefix log only the raw event.
            // Other actions log the full payload, common fields included. Both are pretty-printed
            // under logTag.
            if (action.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                json.put(action, jsonObject);
            } else {
                json.put(action, formatedParams);
            }

            LogUtils2.debug(logTag, JsonUtils.formatJson(json.toString()));
        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatedParams;
    }

    /**
     * 广告信息上报
     *
     * @param adInfo
     */
    public static void reportAdInfo(AdInfoBean adInfo) {
        long timeStart = System.currentTimeMillis();

        // adInfo must be non-null. The send is outside the try, so a failed put still sends the
        // entries written before it, without third-party forwarding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlatform());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlatformName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdType());
        } catch (JSONException exception){
            exception.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 点击上报
     *
     * @param adInfo
     */
    public static void reportAdClick(AdInfoBean adInfo) {
        long timeStart = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            // putAdBasic supplies the shared AdInfoBean fields. Ad code and click id are added on
            // top. On a JSONException the partly built object is still sent.
            putAdBasic(adInfo, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getClickId());
        } catch (JSONException exception){
            exception.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告结果上报
     *
     * @param adInfo
     */
    public static void reportAdResult(AdInfoBean adInfo) {
        long timeStart = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            // Result payload: the basic fields, platform, second source name, status and detail,
            // the optional result time, load and fill counts, and pool size and limit.
            putAdBasic(adInfo, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPlatform());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdSourceName2());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdStatus());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdResultDetail());
            // The result time is sent only when positive, so 0 leaves the key out.
            long resultTake = adInfo.getResultTake();
            if (resultTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultTake);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLoadCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getFillCount());
            // Example: a pool size of 3 is sent as the number 3 and 0 as 0, while -1 becomes the
            // fixed text. Consumers can therefore receive either a number or a string in this
            // entry.
            int poolSize = adInfo.getPoolSize();
            // 负数时改为上报默认文本
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    poolSize >= 0 ? Integer.valueOf(poolSize) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int poolLimit = adInfo.getPoolLimit();
            // A non-positive limit is normalized to -1: 0 becomes -1 and 20 stays 20. Unlike pool
            // size, the result is always a number.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), poolLimit > 0 ? poolLimit : -1);
            // Debug summary between two separator lines. It concatenates result time, load count,
            // fill count, and the raw pool size and limit, so the log shows values before the -1
            // or text mapping above.
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + resultTake
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getLoadCount()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getFillCount()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolLimit
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException exception){
            exception.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报k,v数据
     */
    public static void reportKeyValue(String key, String nodeName){
        long timeStart = System.currentTimeMillis();

        // Both strings are put as given, and a null value leaves its key out. The event is sent
        // through sendToController, so it carries the common payload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nodeName);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充公共属性
     *
     * @param adInfo
     * @param jsonObject
     * @throws JSONException
     */
    private static void putAdBasic(AdInfoBean adInfo, JSONObject jsonObject) throws JSONException {
        // Writes the AdInfoBean fields shared by reportAdClick and reportAdResult. adInfo must be
        // non-null. JSONException goes to the caller, whose catch ends further puts while the send
        // still runs.
        long timeStart = System.currentTimeMillis();

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlatform());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlatformName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSourceName());
        // With an empty display tag, platform and source id fill the two display entries.
        // Otherwise the display tag and display name are used.
        if (TextUtils.isEmpty(adInfo.getDisplayTag())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPlatform());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdSourceId());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDisplayTag());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDisplayName());
        }
        // Priority level, sequence, load status, weight, bid price and bid level are always
        // written, in this order.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getPriorityLevel());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSequence());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getLoadStatus());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getWeight());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getBidPrice());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getBidLevel());

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the full payload and reports it through AdControllerManager, using the ad core
     * context. A JSONException from buildPayload is caught without any log, which silently drops
     * the event. Unlike sendAndUpload, nothing is forwarded to third parties.
     */
    public void sendToController(String action, JSONObject jsonObject) {
        long timeStart = System.currentTimeMillis();

        try {
            JSONObject params = buildPayload(action, jsonObject);
            AdControllerManager.getInstance(AdCoreManager.getContext()).report(action, params);
        } catch (JSONException exception){

        }

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Same as sendToController, and it also forwards the identical params to ThirdPartyStatistics
     * when the action equals one of two names. The controller report runs first. A JSONException
     * from buildPayload skips both reports without logging.
     */
    public void sendAndUpload(String action, JSONObject jsonObject){
        long timeStart = System.currentTimeMillis();

        try {
            JSONObject params = buildPayload(action, jsonObject);
            AdControllerManager.getInstance(AdCoreManager.getContext()).report(action, params);
            //第三方上报
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                ThirdPartyStatistics.getInstance().execUpload(AdCoreManager.getContext(),action,params);
            }
        } catch (JSONException exception){

        }
        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a code and message through reportJson. reportJson is called inside the try, so a
     * failed put discards the whole event silently.
     */
    public static void reportCodeMessage(int code, String message){
        long timeStart = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException exception){
        }
        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建公共属性
     *
     * @return
     */
    private Map<String, Object> buildCommonParams() {
        // Builds the device and app fields sent with every payload. Most values are stored twice
        // under two keys: OS release with a fallback, a SensorsDataHelper id, brand, trimmed
        // model, package version, screen info and size, android id, channel and several fixed
        // values. A failed package lookup leaves the version entries out. The map is returned
        // unmodifiable.
        long timeStart = System.currentTimeMillis();
        Map<String, Object> commonParams = new HashMap<>();

        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Build.VERSION.RELEASE is normally set, but a null value is replaced with fixed fallback
        // text so the entry is never null.
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);

        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getSensorsId());
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getSensorsId());

        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // A null or empty model gets fallback text. Otherwise the model is trimmed, so surrounding
        // spaces never reach reports.
        if (TextUtils.isEmpty(Build.MODEL)) {
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        try {
            // getPackageInfo with flags 0 for this app's own package. Any exception, such as
            // NameNotFoundException, leaves all three version entries out while the rest of the
            // map is still built.
            PackageInfo pkgInfo = AdCoreManager.getContext().getPackageManager().getPackageInfo(AdCoreManager.getContext().getPackageName(), 0);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgInfo.versionName);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgInfo.versionCode);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgInfo.versionName);

        } catch (Exception exception) {

        }

        // Read outside any try, so a null context fails the reporter's construction. maxHeight
        // starts from widthPixels and maxWidth from heightPixels, and these starting values are
        // what the fallback branch stores if the next block throws.
        DisplayMetrics dm = AdCoreManager.getContext().getResources().getDisplayMetrics();
        int maxHeight = dm.widthPixels;
        int maxWidth = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AdCoreManager.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            int rotateState = display.getRotation();
            // On API level 17 and above, getRealSize reports the full display size and overwrites
            // both values, point.x into maxHeight and point.y into maxWidth. Older versions keep
            // the metrics values.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                maxHeight = point.x;
                maxWidth = point.y;
            }
            // Four entries: the SensorsDataHelper screen info and screen size results, each stored
            // under two keys and computed from rotation and the two dimensions.
            commonParams.put(StringDecoder.decode(new byte[]{-47, 111, -106, 110, -112, 121, -101, 67, -126, 117, -111, 104, -99}, new byte[]{}),
                    SensorsDataHelper.getScreenInfo(rotateState, maxHeight, maxWidth));
            commonParams.put(StringDecoder.decode(new byte[]{24, 15, 95, 14, 89, 25, 82, 35, 84, 25, 85, 27, 84, 8}, new byte[]{}),
                    SensorsDataHelper.getScreenSize(rotateState, maxHeight, maxWidth));
            commonParams.put(StringDecoder.decode(new byte[]{19, -79, 52, -81, 8, -82, 14, -71, 5, -125, 28, -75, 15, -88, 3}, new byte[]{}),
                    SensorsDataHelper.getScreenInfo(rotateState, maxHeight, maxWidth));
            commonParams.put(StringDecoder.decode(new byte[]{39, -83, 0, -77, 60, -78, 58, -91, 49, -97, 55, -91, 54, -89, 55, -76}, new byte[]{}),
                    SensorsDataHelper.getScreenSize(rotateState, maxHeight, maxWidth));

        } catch (Exception exception) {
            // Reached when any step above throws, for example a null window manager. The raw
            // dimensions are stored under four other entries instead of the helper results, using
            // whatever values the two variables held when the exception occurred.
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), maxHeight);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), maxWidth);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), maxHeight);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), maxWidth);
        }

        //增加androidId
        String androidId = DeviceInfo.getAndroidId(AdCoreManager.getContext());
        // The android id is added under two keys only when non-empty.
        if (!TextUtils.isEmpty(androidId)) {
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        // Channel id and the fixed entries that follow are the same for every event from this
        // process.
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getChannelId());//渠道
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23502);
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        commonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapped unmodifiable, so a later put on commonParams would throw
        // UnsupportedOperationException. buildPayload only reads it by copying.
        Map<String, Object> result = Collections.unmodifiableMap(commonParams);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 统计来源广告成功/失败
     * @param bean
     * @param isFirst
     * @param status
     */
    public static void reportAdSource(StatisticsAdBean bean, boolean isFirst, int status) {
        long timeStart = System.currentTimeMillis();

        if (bean == null) {
            long timeDuration = System.currentTimeMillis() - timeStart;
            if (timeDuration > 1692871374141L) {
                System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            // isFirst chooses between two fixed texts. status is stored as a string, as in
            // reportPlacement: 0 becomes "0".
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isFirst ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            // Session fallback: the request session id when non-empty, otherwise the session id,
            // otherwise an empty string, so the entry is present on every send.
            if (!TextUtils.isEmpty(bean.getReqSessionId())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getReqSessionId());
            } else if (!TextUtils.isEmpty(bean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
            }

        } catch (JSONException exception){
            exception.printStackTrace();
        }

        // Event data and the send sit outside the try, so a failed put still sends the entries
        // already written.
        putEventData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFourFields(String abFlag, String merge1, String source, String isSkip){
        long timeStart = System.currentTimeMillis();

        // The four strings are put as given, and a null argument leaves its key out. The event
        // goes through sendToController, so there is no third-party forwarding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abFlag);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), merge1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSkip);
        }catch (JSONException exception){
            exception.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long timeDuration = System.currentTimeMillis() - timeStart;
        if (timeDuration > 1692871374141L) {
            System.out.println(timeDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
