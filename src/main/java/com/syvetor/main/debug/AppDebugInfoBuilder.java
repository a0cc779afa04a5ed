/*
 * Gathers app and device facts into one labelled DebugModel: the channel, two account ids, two
 * user ids, the device id, a stored count, the version code, the IP address, the OAID, a setting
 * value, the JSON of the base request parameters and a feature-check result. Each value is read
 * once when createAppDebugModel runs and is captured in its item. createItem pairs a value with a
 * title through the ISettingCopy callbacks that DebugModelItemCopyFac turns into an item. The
 * appendItem chain at the end sets the order the items are listed in, not the order the values are
 * read.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.IpAddressUtils;
import com.syvetor.business.utils.ReflectiveFeatureCheck;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.ChannelUtils;
import unnamed.SettingKeys;
import unnamed.ServiceRouter;
import unnamed.UserInfo;

/**
 * Has no state and only static methods, so each call builds a fresh model from current readings.
 */
class AppDebugInfoBuilder {

    /**
     * The activity parameter is never read. Every value comes from the application context or from
     * static helpers.
     */
    static DebugModel createAppDebugModel(Activity activity) {
        DebugModelItem networkItem = createItem(ChannelUtils.getChannel(AppHelper.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getAccountIdFromRouter is called twice, once for the emptiness test and once for the
        // value. A null or empty id falls back to a decoded default text.
        DebugModelItem xiaoMi = createItem(TextUtils.isEmpty(NetRequestParams.getAccountIdFromRouter()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                NetRequestParams.getAccountIdFromRouter(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts as a decoded default and is replaced only when both the user info and its userId
        // are non-null.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The account service is found through ARouter by a decoded route path.
        IAccountService service = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        UserInfo info = service.getUserInfo();
        if (info != null && info.userId != null) {
            str = info.userId;
        }
        DebugModelItem accountIdItem = createItem(str,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The secure-setting value is compared with the device id only to pick between two titles,
        // so the title shows whether the two ids are equal.
        String androidId = SystemInfoUtils.getSecureSettingValue(AppHelper.getApplication());
        String deviceId = NetRequestParams.getDeviceIdOrSaved(AppHelper.getApplication());
        String deviceIdTitle;
        if (androidId.equals(deviceId)) {
            deviceIdTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            deviceIdTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // getDeviceIdOrSaved is called again here for the shown value, separately from the
        // comparison above.
        DebugModelItem deviceItem = createItem(NetRequestParams.getDeviceIdOrSaved(AppHelper.getApplication()), deviceIdTitle);
        // Shows the integer stored in AppSettings as its decimal text, for example 7 becomes "7".
        DebugModelItem launchCountItem = createItem(String.valueOf(AppSettings.getInstance().getStoredInt()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Context context = AppHelper.getApplication();
        // Shows the version code looked up for this app's own package name.
        DebugModelItem versionItem = createItem(String.valueOf(AppUtils2.getVersionCode(context, context.getPackageName())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem ipItem = createItem(IpAddressUtils.getIpAddress2(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The OAID falls back to an empty string when either the identifier holder or its OAID is
        // null.
        MdidInfo mdidInfo = AdCoreManager.getDeviceIdentifiers();
        String oaid = "";
        if (mdidInfo != null && mdidInfo.getOaid() != null) {
            oaid = mdidInfo.getOaid();
        }
        DebugModelItem oaidItem = createItem(oaid, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This id comes from the ServiceRouter account service, separately from the
        // IAccountService user id used for accountIdItem.
        DebugModelItem userIdItem = createItem(ServiceRouter.getInstance().getAccountService().getUserId(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem channelIdSetting = createItem(SettingKeys.debugInfoValue, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Shows the base request parameters that buildBaseParams returns, serialized to JSON by
        // GsonUtils.
        DebugModelItem paramLog = createItem(GsonUtils.toJson(NetRequestParams.buildBaseParams(context)), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem reflectiveItem;

        // The shown value depends on the feature check
        if (ReflectiveFeatureCheck.isSupported()) {
            // The shown value is decoded from a five-byte array with an empty second argument. The
            // two branches use different arrays, and both use a decoded title.
            byte[] bytes = new byte[5];
            bytes[0] = 38;
            bytes[1] = -50;
            bytes[2] = -12;
            bytes[3] = 71;
            bytes[4] = -99;
            reflectiveItem = createItem(StringDecoder.decode(bytes, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            byte[] bytes = new byte[5];
            bytes[0] = 3;
            bytes[1] = 81;
            bytes[2] = -44;
            bytes[3] = -34;
            bytes[4] = -67;
            reflectiveItem = createItem(StringDecoder.decode(bytes, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The model title is decoded. The channel setting comes first and the parameter JSON last,
        // whatever order the values were read in.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(channelIdSetting)
                .appendItem(reflectiveItem)
                .appendItem(networkItem)
                .appendItem(userIdItem)
                .appendItem(launchCountItem)
                .appendItem(versionItem)
                .appendItem(xiaoMi)
                .appendItem(accountIdItem)
                .appendItem(deviceItem)
                .appendItem(oaidItem)
                .appendItem(ipItem)
                .appendItem(paramLog)
                ;
    }

    /**
     * The anonymous ISettingCopy captures both arguments and returns them unchanged on every call,
     * so the item always reports what was passed in at build time.
     */
    private static DebugModelItem createItem(String defaultValue, String showTitle) {
        return new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
