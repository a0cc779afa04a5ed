/*
 * Decides whether the device qualifies for a gift, using sign-in data kept in secondary shared
 * preferences: a day value, a count, an update date and a JSON list of GiftRule. checkVipGift
 * picks the rule whose tailNumber equals the last character of the device id. It derives a day
 * value from daysBetween today and the stored date. When isIndex is set, it updates and commits
 * the day and count. The rule's targets and the values then go to isEligibleForGift. A missing
 * value, no matching rule, a -1 from daysBetween or any exception makes the result false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.GiftRule;

public class VipGiftChecker {

    /**
     * 检查是否可以领取VIP礼包
     */
    public static boolean checkVipGift(boolean isIndex) {
        // The defaults -1 and "" mark unset entries, which are all checked together below.
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        int sign_days = sharedPrefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int sign_count = sharedPrefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String sign_days_update_time = sharedPrefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String sign_configs = sharedPrefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_days + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_count + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_days_update_time);
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_configs);
        // All four values must be present. If any is missing, the method returns false before
        // anything is written.
        if (TextUtils.isEmpty(sign_days_update_time) || sign_days == -1 || sign_count == -1 || TextUtils.isEmpty(sign_configs)) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            List<GiftRule> giftRules = JSON.parseArray(sign_configs, GiftRule.class);
            if (giftRules == null) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String deviceId = NetRequestParams.getDeviceIdOrSaved(AppHelper.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Only the last character of the id is compared, as text. For example, an id ending in
            // "7" matches a rule whose tailNumber is "7". The break makes the first matching rule
            // win.
            String lastDigit = deviceId.substring(deviceId.length() - 1);
            Integer targetday = null;
            Integer targetnum = null;
            for (GiftRule giftRule : giftRules) {
                if (lastDigit.equals(giftRule.tailNumber)) {
                    targetday = giftRule.targetDay;
                    targetnum = giftRule.targetNum;
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftRule.tailNumber + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetday 
                    		+ StringDecoder.decode(new byte[]{}, new byte[]{}) + targetnum);
                    break;
                }
            }
            // Both targets must be set. If no rule matched, or the matching rule lacks either
            // field, the device is not eligible.
            if (targetday == null || targetnum == null) {
                return false;
            }
            String todayTime = DateUtils.toDateString(new Date());
            // A -1 result is treated below as a failed comparison and ends the check.
            int result = DateUtils.daysBetween(todayTime, sign_days_update_time);
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + todayTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_days_update_time + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            if (result == -1) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // This is the only path that writes preferences. With isIndex false, the stored day
            // and count are used as read.
            if (isIndex) {
                // 天数相同则用次数+1,不同则重置次数为1
                result = result + 1;
                if (sign_days == result) {
                    sign_count = sign_count + 1;
                } else {
                    sign_days = result;
                    sign_count = 1;
                    // The day is written only when it changes. The count is written in both
                    // branches, and commit persists both.
                    sharedPrefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), sign_days);
                }
                sharedPrefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), sign_count);
                sharedPrefsHelper.commit();
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_count + StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_days);
            }
            // Unboxing cannot hit null here, because null targets returned false above.
            boolean vipGift = isEligibleForGift(targetday.intValue(), targetnum.intValue(), sign_days, sign_count);
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + vipGift);
            return vipGift;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断是否领取得到VIP礼包
     */
    public static boolean isEligibleForGift(int targetday, int targetnum, int sign_days, int sign_count) {
        // targetday sets the day condition: 0 means sign_days > 1, 1 means sign_days == 1, and 2
        // means any day. targetnum works the same way on sign_count: 0 means more than 1, 1 means
        // exactly 1, and 2 means any count. Pairs outside 0 to 2 match no branch and give false.
        // For example, (1, 0) with day 1 and count 3 is true, but with count 1 it is false.
        boolean result = false;
        if (targetday == 0 && targetnum == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_days > 1 && sign_count > 1;
        } else if (targetday == 0 && targetnum == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_days > 1 && sign_count == 1;
        } else if (targetday == 0 && targetnum == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_days > 1;
        } else if (targetday == 1 && targetnum == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_days == 1 && sign_count > 1;
        } else if (targetday == 1 && targetnum == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_days == 1 && sign_count == 1;
        } else if (targetday == 1 && targetnum == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_days == 1;
        } else if (targetday == 2 && targetnum == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_count > 1;
        } else if (targetday == 2 && targetnum == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = sign_count == 1;
        } else if (targetday == 2 && targetnum == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both targets at 2 accept every day and count.
            result = true;
        }
        return result;
    }

}
