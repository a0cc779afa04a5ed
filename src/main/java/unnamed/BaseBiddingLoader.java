/*
 * Shared base for ad loaders that take part in price bidding. parseEcpm turns a price string from
 * the ad platform, given in fen, into a value in yuan and keeps it in ecpmValue. getEcpmLevel then
 * sorts that value into one of three levels. buildSourceMap packs a losing loader's price and a
 * numeric source code into a map, and buildRequestParameters fills a Baidu RequestParameters
 * builder with custom values from BidRecordManager. setAdvertisersEvent reads advertiser details
 * by reflection from the object that createAdObject returns and copies them into
 * mStatisticsAdBean. dumpObjectFields renders an object's declared fields as text.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 竞价处理类
 */
abstract class BaseBiddingLoader extends AdLoader {

    //底价分为一下几个级别
    private double ecpmValue = Double.MIN_VALUE;
    //广告平台未返回底价
    private static final double NOT_SET = -1;
    //解析错误导致无法获取底价
    private static final double PARSE_ERROR = -2;

    /**
     * This equals the starting value of ecpmValue, and Double.MIN_VALUE is the smallest positive
     * double, not a negative one. So getEcpmLevel's second branch matches a loader on which
     * parseEcpm has never been called.
     */
    private static final double MIN_POSITIVE = Double.MIN_VALUE;

    public BaseBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams extra, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, extra, sceneAdId);
    }

    //是否是竞价请求,根据plan的property
    final boolean isBiddingEnabled() {
        
        long start = System.currentTimeMillis();
        // Bidding is chosen by the inherited property field: only the value 5 counts as a bidding
        // request.
        boolean result = property == 5;
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
    }

    /**
     * @param ecpmStr 分
     */
    final double parseEcpm(String ecpmStr) {
        
        long start = System.currentTimeMillis();
        // A null or empty string skips parsing, and ecpmValue becomes NOT_SET (-1).
        if (ecpmStr != null && !ecpmStr.isEmpty()) {

            double ecpm;
            try {
                // The input is in fen, so dividing by 100 gives yuan. For example, "1250" becomes
                // 12.5.
                ecpm = Double.parseDouble(ecpmStr) / 100;
            } catch (Exception e) {
                // A string that is not a number is stored as PARSE_ERROR (-2) rather than failing
                // the caller. getEcpmLevel has no branch of its own for it, so it falls into the
                // same level as a real price.
                ecpm = PARSE_ERROR;
            }
            ecpmValue = ecpm;
            double result = ecpmValue;
            
            long cost = System.currentTimeMillis() - start;
             if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
        }
        ecpmValue = NOT_SET;
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return NOT_SET;
    }

    final  String getEcpmLevel(){
        
        long start = System.currentTimeMillis();
        String result;
        // Exact double comparison works here because the sentinels are assigned directly and never
        // computed.
        if (ecpmValue == NOT_SET){
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else if (ecpmValue == MIN_POSITIVE){
            // A price that was never parsed gets one of two levels, depending on whether this is a
            // bidding request.
            result = isBiddingEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        }else{
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        
        long start = System.currentTimeMillis();
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return true;
    }

    //通知监听者展示失败
    protected void notifyShowFailed(int code,String msg){
        
        long start = System.currentTimeMillis();
        if (adListener!= null) {
            // Listeners that implement IAdListener2 receive the error code and message. Plain
            // listeners are only told that showing failed.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }

    //构造包含ecpm和广告源编号的参数
    protected HashMap<String,Object> buildSourceMap(AdLoader loser){
        
        long start = System.currentTimeMillis();
        HashMap<String,Object> map = new HashMap<>();
        if (loser!= null){
            // This reverses parseEcpm's scaling: yuan times 100, truncated toward zero by the int
            // cast. For example, 12.3 becomes 1230.
            int ecpm = (int)(loser.getEcpm()*100.0);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),ecpm);
            // With a null loser the method returns an empty map. A non-null loser must also have a
            // non-null source here.
            String sourceType = loser.getSource().getSourceType();

            // The source type is checked against known types in order, and the first match wins.
            // Matches map to codes 1 to 5 and 9, and any unmatched type, including null, gets 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);

            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),3);


            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),4);

            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),5);
            }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)){
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),9);
            }else {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),10);
            }
        }
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return map;
    }

    //发起百度广告请求的时候需要构造广告参数
    protected RequestParameters.Builder buildRequestParameters(){
        long start = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The custom values depend on the position type and the bidding flag. If BidRecordManager
        // returns null, the builder is returned with no custom values.
        ArrayMap<String,String> params = BidRecordManager.getInstance().getBaiduParams(positionType,isBiddingEnabled());
        AdLogger.v(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBiddingEnabled()+ StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null? params.toString():""));
        if (params != null) {
            // Four entries are copied from params under their own keys. A key missing from params
            // adds a null value.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The whole params text is kept in the request id field of the statistics bean so it
            // goes out with the ad's statistics.
            mStatisticsAdBean.setCsjRequestId(params.toString());
        }
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return builder;
    }


    //返回用于反射读取广告信息的广告对象
    protected Object createAdObject() throws Throwable{
        
        // This default returns null, which makes setAdvertisersEvent skip reflection and store
        // null for every field. An overriding loader can return its platform ad object instead.
        long start = System.currentTimeMillis();
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return null;
    }

    //通过反射来获取广告的数据
    @Override
    protected void setAdvertisersEvent() {
        
        long start = System.currentTimeMillis();
        String desc = null;
        String adAppName = null;
        String adAppPackName = null;
        String adAppDeveloperName = null;
        String adTitle = null;

        Object obj = null;
        try {
            // Any Throwable from createAdObject, including Errors, is logged and treated as having
            // no ad object.
            obj = createAdObject();
        }catch (Throwable throwable){
            AdLogger.d(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        
        if (obj != null) {
            // Each lookup below reads a field by name from the ad object.
            ReflectUtils ureflect = ReflectUtils.reflect(obj);

            
            Object adTitleObj = ureflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            
            Object desObj = ureflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            
            Object adAppNameObj = ureflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            
            Object adPackageNameObj = ureflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            
            Object developObj = ureflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            
            // This value is only written to the log. It is not stored in the statistics bean.
            Object compNameObj = ureflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get();
            

            // Only String values are kept. Any other type, or null, leaves the matching local
            // variable null.
            if (developObj instanceof String) {
                adAppDeveloperName = (String) developObj;
            }

            if (adTitleObj instanceof String) {
                adTitle = (String) adTitleObj;
            }

            if (desObj instanceof String) {
                desc = (String) desObj;
            }


            if (adAppNameObj instanceof String) {
                adAppName = (String) adAppNameObj;
            }

            if (adPackageNameObj instanceof String) {
                adAppPackName = (String) adPackageNameObj;
            }


            AdLogger.d(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adTitle +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + desc+
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppPackName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppDeveloperName+StringDecoder.decode(new byte[]{}, new byte[]{}) +compNameObj);
        }


        // The setters also run when no ad object was found, so the bean's advertiser fields are
        // overwritten with null.
        mStatisticsAdBean.setAdAppName(adAppName);
        mStatisticsAdBean.setAdAppDeveloperName(adAppDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(adAppPackName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(adTitle);
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return;
    }

    protected String dumpObjectFields(Object obj){
        
        long start = System.currentTimeMillis();
        // obj must not be null, since its class is read straight away.
        Class<?> objClass = obj.getClass();
        StringBuilder stringBuilder = new StringBuilder();
        // The line separator comes from a system property, so the output matches the platform's
        // line endings.
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(objClass.getName());
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lineSeparator);
        // getDeclaredFields lists only the fields declared by obj's own class. Inherited fields
        // are left out.
        for (Field field : objClass.getDeclaredFields()) {
            // setAccessible lets private fields be read. If a read is still refused, that field is
            // printed as null.
            field.setAccessible(true);
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                // 无法读取的字段输出null
            }
            stringBuilder.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(
                    value).append(lineSeparator);
        }
        // A closing text goes at the end after all field lines.
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String builds = stringBuilder.toString();
        
        long cost = System.currentTimeMillis() - start;
         if (cost > 1692871375127L) { System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{})); } return builds;
    }
}
