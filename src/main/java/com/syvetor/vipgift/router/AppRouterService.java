/*
 * Supplies app-wide identity and configuration values to the business layer through the AppRouter
 * interface. Keys, ids, names and server addresses come from StringDecoder.decode on each call,
 * and nothing is cached, so every call decodes again. The channel code and cache limit come from
 * AppConfig constants. Many of the remaining getters return an empty string literal. The only
 * state is the Application passed to the constructor, which getApplication returns.
 */
package com.syvetor.vipgift.router;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.business.router.app.AppRouter;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;

public class AppRouterService implements AppRouter {

    /**
     * Set once in the constructor. getApplication returns it unchanged.
     */
    private Application application;

    public AppRouterService(Application application) {
        this.application = application;
    }

    @Override
    public String getAppKey() {
        // Decoded again on every call. A caller that reads it often pays for the decode each time.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getChannelCode() {
        // A compile-time constant from AppConfig, not a value read at runtime.
        return AppConfig.CHANNEL_CODE;
    }

    @Override
    public int getMaxCacheBytes() {
        return AppConfig.MAX_CACHE_BYTES;
    }

    @Override
    public String getAppSecret() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPackageName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBuildType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getServerUrl() {
        // The primary and backup server addresses are decoded separately. Callers decide which one
        // to use and when.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getServerUrlBackup() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDefaultKey() {
        // The fallback that getKeyOrDefault returns when no key is set.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 未设置key时使用默认key
     */
    @Override
    public String getKeyOrDefault() {
        // The local key starts as an empty literal and nothing assigns it, so the isEmpty check
        // below passes and callers receive getDefaultKey.
        String key = "";
        if (TextUtils.isEmpty(key)) {
            return getDefaultKey();
        }
        return key;
    }

    @Override
    public String getUmengKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getWechatKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMetaData() {
        // The decoded string is used as a meta-data name. MetaDataUtils looks that name up in the
        // application's manifest meta-data and returns the value found.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public String getQqKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSinaKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAmapKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getOaidKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public Application getApplication() {
        // The same instance that was given to the constructor.
        return application;
    }

    @Override
    public String getSubChannel() {
        // From here on, the channel, push, share, login, pay, ad, stats, crash and URL getters
        // return an empty string rather than null. Callers can therefore test them with isEmpty
        // without a null check first.
        return "";
    }

    @Override
    public String getSourceChannel() {
        return "";
    }

    @Override
    public String getPlatformId() {
        return "";
    }

    @Override
    public String getPushAppKey() {
        return "";
    }

    @Override
    public String getPushAppSecret() {
        return "";
    }

    @Override
    public String getShareAppId() {
        return "";
    }

    @Override
    public String getShareAppSecret() {
        return "";
    }

    @Override
    public String getLoginAppId() {
        return "";
    }

    @Override
    public String getPayAppId() {
        return "";
    }

    @Override
    public String getPayPartnerId() {
        return "";
    }

    @Override
    public String getPayKey() {
        return "";
    }

    @Override
    public String getAdAppId() {
        return "";
    }

    @Override
    public String getAdSlotId() {
        return "";
    }

    @Override
    public String getStatsKey() {
        return "";
    }

    @Override
    public String getCrashKey() {
        return "";
    }

    @Override
    public String getBugTrackKey() {
        return "";
    }

    @Override
    public String getLogServerUrl() {
        return "";
    }

    @Override
    public String getCdnUrl() {
        return "";
    }

    @Override
    public String getH5Url() {
        return "";
    }

    @Override
    public String getH5UrlBackup() {
        return "";
    }

    @Override
    public String getShareUrl() {
        return "";
    }

    @Override
    public String getPrivacyUrl() {
        // The privacy and agreement addresses are empty too, so a screen that opens them gets no
        // address from this router.
        return "";
    }

    @Override
    public String getAgreementUrl() {
        return "";
    }

    @Override
    public String getHelpUrl() {
        return "";
    }

    @Override
    public String getFeedbackUrl() {
        return "";
    }

    @Override
    public String getAboutUrl() {
        return "";
    }

    @Override
    public String getContactUrl() {
        return "";
    }

    @Override
    public String getVersionUrl() {
        return "";
    }

    @Override
    public String getUpdateUrl() {
        return "";
    }

    @Override
    public String getRechargeUrl() {
        return "";
    }

    @Override
    public String getVipUrl() {
        return  "";
    }

    @Override
    public String getMallUrl() {
        return "";
    }

    @Override
    public String getLiveUrl() {
        return "";
    }

    @Override
    public String getCommunityUrl() {
        // The last getter, which also returns an empty literal and so, like the others above,
        // gives the caller nothing to load.
        return "";
    }
}
