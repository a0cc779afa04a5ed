/*
 * Builds one read-only debug model that lists device identifiers, user IP and city, channel and
 * activation data, ad settings, device switches and location. Each row is a DebugModelItem made by
 * DebugModelItemCopyFac from an ISettingCopy: its defaultValue gives the row text and its
 * showTitle gives the title. createDebugItem wraps fixed strings this way, while four rows use
 * their own anonymous ISettingCopy and read the user service or the activation bean inside
 * defaultValue. All rows are then appended in a fixed order that differs from the order they are
 * built in.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfo;
import unnamed.NetworkUtils2;

/**
 * Package-private holder with static methods only, used by DebugPermissionHelper once the
 * permission is granted.
 */
class DebugInfoPanel {
    /**
     * Reads most values right away into fixed rows, builds the four anonymous rows, and returns a
     * model holding 16 rows under a decoded title. A value that changes after this call shows up
     * only in the anonymous rows.
     */
    static DebugModel buildDebugModel(Activity context) {
        long __methodTotalTime = System.currentTimeMillis();
        // This row is built first but appended sixth, after the trace-id row.
        DebugModelItem debugItemOaid = createDebugItem(AdCoreManager.getDeviceId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Title depends on whether the unique id is the Android id
        String type = DeviceInfo.getUniqueId(AdCoreManager.getContext()).equals(DeviceInfo.getAndroidId(AdCoreManager.getContext()))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        // The row value is the unique id itself, fetched a second time here. Only its title
        // depends on the comparison above.
        DebugModelItem debugItemDid = createDebugItem(DeviceInfo.getUniqueId(AdCoreManager.getContext()), type);
        DebugModelItem debugItemIp = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long __methodTotalTime = System.currentTimeMillis();
                // The user service is queried when defaultValue runs, not when the model is built.
                WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
                // With a null login result the row shows a decoded placeholder instead of IP and
                // city.
                if (wxUserInfo == null) {
                    String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                    __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                    if (__methodTotalTime > 1692871374262L) {
                        System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return s;
                }
                String value = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if (__methodTotalTime > 1692871374262L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long __methodTotalTime = System.currentTimeMillis();
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if (__methodTotalTime > 1692871374262L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });
        // The OAID and CDID rows each call getDeviceIdentifiers separately.
        DebugModelItem debugItemOaid1 = createDebugItem(AdCoreManager.getDeviceIdentifiers().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem debugItemCdid = createDebugItem(AdCoreManager.getDeviceIdentifiers().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The trace-id row always shows an empty value.
        DebugModelItem debugItemTraceId = createDebugItem("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Activity is a Context, so this cast only widens the type.
        DebugModelItem debugItemChannel = createDebugItem(AdCoreManager.getChannel((Context) context), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fetched once here. It must stay effectively final, because the three anonymous rows
        // below capture it and read its fields inside defaultValue. A null bean makes each of them
        // show its own decoded placeholder.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();
        DebugModelItem debugItemIsNatural = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // String.valueOf turns the field into text for display.
                String s = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871374263L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871374263L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });

        DebugModelItem debugItemActivatedChannel = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // The channel field is passed through unchanged, so a null value reaches the row
                // as null.
                String s = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871374263L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692871374263L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });

        DebugModelItem debugItemActivatedAdSource = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long l = System.currentTimeMillis();
                // The winningIdea field supplies the value of the activated ad source row,
                // unchanged.
                String s = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
                l = System.currentTimeMillis() - l;
                if (l > 1692871374263L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }

            @Override
            public String showTitle() {
                long l = System.currentTimeMillis();
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                l = System.currentTimeMillis() - l;
                if (l > 1692871374263L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });

        // The ad level is turned into text with String.valueOf before it is wrapped.
        DebugModelItem debugItemAdLevel = createDebugItem(String.valueOf(AdCoreManager.getAdLevel()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem debugItemVendor = createDebugItem(AdCoreManager.getVendor(AdCoreManager.getParams()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is one of two decoded strings, chosen by hasNetworkInterface. The title is a
        // third string.
        DebugModelItem debugItemNetWork = createDebugItem(NetworkUtils2.hasNetworkInterface() ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same pattern as the network row, driven by DeviceInfo.isAdbEnabled.
        DebugModelItem debugItemADB = createDebugItem(DeviceInfo.isAdbEnabled(AdCoreManager.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same pattern again, driven by DeviceInfo.isDevelopmentEnabled.
        DebugModelItem debugItemDevelop = createDebugItem(DeviceInfo.isDevelopmentEnabled(AdCoreManager.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // May be null. When present, index 0 and index 1 are both read, so the array needs at
        // least two elements.
        double[] location = DeviceInfo.getLocation(AdCoreManager.getContext());
        String locationStr;
        if (location != null) {
            // The two doubles are joined by a decoded separator: {30.5, 120.1} gives "30.5" +
            // separator + "120.1".
            locationStr = location[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + location[1];
        } else {
            locationStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem debugItemLocation = createDebugItem(locationStr, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Display order is set only by this appendItem chain: unique id, IP, OAID, CDID, trace id,
        // device id, channel, the three activation rows, ad level, vendor, network, ADB, developer
        // options, location. Reordering the creation lines above has no effect on it.
        DebugModel debugModel = DebugModel.newDebugModel(context, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(debugItemDid).appendItem(debugItemIp).appendItem(debugItemOaid1).appendItem(debugItemCdid).appendItem(debugItemTraceId)
                .appendItem(debugItemOaid)
                .appendItem(debugItemChannel)
                .appendItem(debugItemIsNatural)
                .appendItem(debugItemActivatedChannel)
                .appendItem(debugItemActivatedAdSource)
                .appendItem(debugItemAdLevel)
                .appendItem(debugItemVendor)
                .appendItem(debugItemNetWork)
                .appendItem(debugItemADB)
                .appendItem(debugItemDevelop)
                .appendItem(debugItemLocation);
        __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
        if(__methodTotalTime > 1692871374263L) {
            System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModel;
    }

    /**
     * Wraps a fixed text and title into a row. Both are captured at call time, so the row returns
     * the same strings, including null, every time it is asked.
     */
    private static DebugModelItem createDebugItem(String text, String title) {
        long __methodTotalTime = System.currentTimeMillis();
        // Each call creates its own factory, and nothing in this file shares one between rows.
        DebugModelItem __methodReturnVal = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                long __methodTotalTime = System.currentTimeMillis();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374263L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return text;
            }

            @Override
            public String showTitle() {
                long __methodTotalTime = System.currentTimeMillis();
                __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
                if(__methodTotalTime > 1692871374263L) {
                    System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        __methodTotalTime = System.currentTimeMillis() - __methodTotalTime;
        if(__methodTotalTime > 1692871374263L) {
            System.out.println(__methodTotalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __methodReturnVal;
    }

}
