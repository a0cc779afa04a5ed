/*
 * Read-only configuration contract between the app module and the other modules. Most members are
 * abstract String getters for keys, ids and server or page addresses, plus two int getters and one
 * Application getter, and an implementation must supply all of them. The default methods at the
 * end add extra names: getSettingIntA, getSettingIntB and getOfficialUrl forward to abstract
 * members, so they follow whatever the implementation returns. Each getSettingKeyNN passes two
 * empty byte arrays to StringDecoder.decode and returns that result unless it is overridden.
 * Nothing is cached, so every call goes back to the implementation.
 */
package com.syvetor.business.router.app;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;

/**
 * 全局配置：App 模块提供的各项配置（由 VipgiftApplication 设置给 ServiceRouter，实现为 AppRouterService）。
 * AppRouter 是同一个接口在 App 模块里的名字；其他模块（ServiceRouter、SettingKeys）用 getSettingKeyNN 等名字读取，
 * 这些名字由 App 模块的取值方法作答：代码能看出对应关系的取对应的值，其余对应关系不可考，取值保持隐藏。
 */
public interface AppDelegate {
    String getAppKey();

    /**
     * Also answered through getSettingIntA, so modules reading that name see this same value.
     */
    int getChannelCode();

    /**
     * Also read as getSettingIntB; being an int, it tops out at Integer.MAX_VALUE, 2,147,483,647
     * bytes.
     */
    int getMaxCacheBytes();

    String getAppSecret();

    String getAppId();

    String getAppName();

    String getPackageName();

    String getBuildType();

    /**
     * getServerUrl and getServerUrlBackup are separate abstract values; nothing in this interface
     * chooses between them, so callers decide.
     */
    String getServerUrl();

    String getServerUrlBackup();

    String getDefaultKey();

    /**
     * getKeyOrDefault and getDefaultKey are independent abstract methods; any fallback from one to
     * the other is up to the implementation, because no default links them.
     */
    String getKeyOrDefault();

    String getUmengKey();

    String getWechatKey();

    String getMetaData();

    String getQqKey();

    String getSinaKey();

    String getAmapKey();

    String getOaidKey();

    Application getApplication();

    String getSubChannel();

    String getSourceChannel();

    String getPlatformId();

    String getPushAppKey();

    String getPushAppSecret();

    String getShareAppId();

    String getShareAppSecret();

    String getLoginAppId();

    String getPayAppId();

    String getPayPartnerId();

    String getPayKey();

    String getAdAppId();

    String getAdSlotId();

    String getStatsKey();

    String getCrashKey();

    String getBugTrackKey();

    String getLogServerUrl();

    String getCdnUrl();

    /**
     * getOfficialUrl returns this, so overriding this getter also changes the address treated as
     * official.
     */
    String getH5Url();

    /**
     * Not used by any default here; only getH5Url feeds getOfficialUrl.
     */
    String getH5UrlBackup();

    String getShareUrl();

    String getPrivacyUrl();

    String getAgreementUrl();

    String getHelpUrl();

    String getFeedbackUrl();

    String getAboutUrl();

    String getContactUrl();

    String getVersionUrl();

    String getUpdateUrl();

    String getRechargeUrl();

    String getVipUrl();

    String getMallUrl();

    String getLiveUrl();

    String getCommunityUrl();

    // ---- 其他模块读取时用的名字 ----

    /** 两个整型配置按类型对应：渠道号、最大缓存字节数 */
    default int getSettingIntA() {
        // Forwards straight to getChannelCode; if an implementation overrides this default, the
        // two names can return different numbers.
        return getChannelCode();
    }

    /**
     * Forwards to getMaxCacheBytes, with the same override rule as getSettingIntA.
     */
    default int getSettingIntB() {
        return getMaxCacheBytes();
    }

    /** 正式环境地址（调试页“正式/测试地址”切换用） */
    default String getOfficialUrl() {
        // Returns getH5Url rather than a value of its own, so the two match unless this default is
        // overridden.
        return getH5Url();
    }

    /**
     * The getSettingKeyNN defaults all share this body, so every name from 10 to 59 makes an
     * identical call. An implementation that wants a different answer for one name must override
     * that name.
     */
    default String getSettingKey10() {
        // Two new arrays are built on each call and the result is not stored, so
        // StringDecoder.decode runs again on every read.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey11() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey12() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey13() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey14() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey15() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey16() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey17() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey18() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey19() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey20() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey21() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey22() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey23() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey24() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey25() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey26() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey27() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey28() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey29() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey30() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey31() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey32() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey33() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey34() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey35() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey36() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey37() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey38() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey39() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey40() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey41() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey42() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey43() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey44() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey45() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey46() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey47() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey48() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey49() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey50() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey51() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey52() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey53() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey54() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey55() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey56() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey57() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    default String getSettingKey58() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Last of the run: keys 10 to 59 make fifty such defaults, and adding one means another method
     * with the same body.
     */
    default String getSettingKey59() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
