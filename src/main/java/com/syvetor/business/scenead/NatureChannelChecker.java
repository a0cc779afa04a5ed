/*
 * Decides, for a PrejudgeNatureHandler caller, whether the install counts as a nature channel. The
 * decision rests on the static natureFlag, which every instance shares. A true flag answers true
 * at once; null or false falls back to the bean's isNatureChannel. When AppSettings reports the
 * preference key, the flag is read from SharedPrefsHelper. Otherwise loadNatureFlag polls for
 * setNatureFlag to be called from another thread. Each new checker resets the flag to null, so the
 * next prejudge loads it again.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeNatureHandler;

public class NatureChannelChecker implements PrejudgeNatureHandler {
    /**
     * Three states: null means not yet known, then true or false.
     */
    public static Boolean natureFlag;
    public NatureChannelChecker(){
        natureFlag = null;
        LogUtils.log(StringDecoder.decode(
                new byte[]{}, new byte[]{}),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
    }
    @Override
    public void prejudge(PrejudgeNatureBean senceAdRouterData, PrejudgeNatureHandler.Callback callback) {

        LogUtils.log(
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + (natureFlag == null));

        // May block the calling thread for about one second when the flag has to be waited for.
        loadNatureFlag();

        // Only an explicit true short-circuits; null and false both defer to the router data.
        if (natureFlag != null && natureFlag) {
            LogUtils.log(StringDecoder.decode(
                    new byte[]{}, new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
            callback.onResult(true);
            return;
        }
        LogUtils.log(StringDecoder.decode(
                new byte[]{}, new byte[]{}),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + senceAdRouterData.isNatureChannel);

        callback.onResult(senceAdRouterData.isNatureChannel);
    }

    public void loadNatureFlag(){
        if (AppSettings.getInstance().hasPrefKey()) {
            if (natureFlag == null) {
                // Preferences are read only while the flag is still null, so a value already set
                // by setNatureFlag or an earlier load wins; a missing entry reads as false.
                natureFlag = SharedPrefsHelper.getSingleton(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                        new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(
                    new byte[]{}, new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + natureFlag);
        } else {
            // wait up to 20 * 50 ms for the flag to be set elsewhere
            int i = 0;
            // Ends once another thread sets the flag or after 20 counted sleeps of 50 ms, about
            // 1000 ms. An interrupted sleep does not increase i, so that pass does not count.
            while (natureFlag == null) {
                if (i >= 20) {
                    break;
                }
                try {
                    LogUtils.log(StringDecoder.decode(
                            new byte[]{}, new byte[]{}),
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(
                    new byte[]{}, new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + natureFlag);
        }
    }

    /**
     * Static so another component can supply the flag, which also ends a polling loadNatureFlag;
     * the value is not written to preferences here.
     */
    public static void setNatureFlag(boolean isNature) {
        LogUtils.log(StringDecoder.decode(
                new byte[]{}, new byte[]{}),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + isNature);
        natureFlag = isNature;

    }
}
