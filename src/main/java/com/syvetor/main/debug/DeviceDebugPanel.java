/*
 * Shows a device-focused debug panel: the device id, a unique id, the current IP and city from the
 * user login result, the OAID, the CDID, the user agent, three device-activation fields and the
 * activated flag. requestAndShow asks for a permission first. When it is granted, it shows the
 * model from createDeviceDebugModel next to a second model whose action runs openDebugTools. Most
 * items hold values read at build time. The login and activation items compute their text each
 * time defaultValue is called.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.DebugToolsLauncher;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.toast.ToastUtil;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import unnamed.DeviceInfo;

class DeviceDebugPanel {
    /**
     * Follows the same permission flow as DebugPanelLauncher, but builds the launcher from the
     * AdCoreManager context. A denial shows only a toast and no dialog.
     */
    static void requestAndShow(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((sa, ss) -> {
                    handleRationale(sa, ss);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        DebugToolsLauncher.create(AdCoreManager.getContext())
                                .addModel(createDeviceDebugModel(activity))
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                                    DeviceDebugPanel.openDebugTools(activity);
                                }))
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> list, List<String> list1) {
                        ToastUtil.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    // Always asks again after the rationale
    private static void handleRationale(UtilsTransActivity sa, PermissionUtils.OnRationaleListener.ShouldRequest ss) {
        ss.again(true);
    }

    /**
     * Any exception from DebugPageOpener is caught and printed, so a failed open does not pass up
     * into the panel's action.
     */
    private static void openDebugTools(Activity activity) {
        try {
            new DebugPageOpener(activity).open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the device model. The items are listed from the unique id to the activated flag, as
     * the appendItem chain sets.
     */
    static DebugModel createDeviceDebugModel(Activity activity) {
        DebugModelItem deviceId = createItem(AdCoreManager.getDeviceId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String uniqueId;

        // getUniqueId is called twice, once for this equality test with the Android id and once
        // for the shown value. The test only picks the title.
        if (DeviceInfo.getUniqueId(AdCoreManager.getContext()).equals(DeviceInfo.getAndroidId(AdCoreManager.getContext()))) {
            uniqueId = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            uniqueId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        DebugModelItem uniqueDeviceId = createItem(DeviceInfo.getUniqueId(AdCoreManager.getContext()), uniqueId);
        DebugModelItem currentIp = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
                if (wxUserInfo == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // getDeviceIdentifiers is called separately for the OAID and the CDID, and both values are
        // captured at build time.
        DebugModelItem OAID = createItem(AdCoreManager.getDeviceIdentifiers().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdid = createItem(AdCoreManager.getDeviceIdentifiers().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem ua = createItem(AdCoreManager.getUserAgent((Context) activity), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The activation bean is read once and captured as final by the three items below. When it
        // is null, each of those items returns its own decoded placeholder.
        final DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();

        DebugModelItem isNature = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if (deviceActivateBean == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // The boolean is shown as "true" or "false".
                return String.valueOf(deviceActivateBean.isNatureChannel);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem activityChannel = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if (deviceActivateBean == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return deviceActivateBean.activityChannel;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem winningIdea = new DebugModelItemCopyFac().createItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if (deviceActivateBean == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return deviceActivateBean.winningIdea;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The activated flag is read now and captured as text, unlike the lazily computed items
        // above.
        DebugModelItem isActive = createItem(String.valueOf(AdCoreManager.isActivated()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(uniqueDeviceId)
                .appendItem(currentIp)
                .appendItem(OAID)
                .appendItem(cdid)
                .appendItem(deviceId)
                .appendItem(ua)
                .appendItem(isNature)
                .appendItem(activityChannel)
                .appendItem(winningIdea)
                .appendItem(isActive);
    }

    /**
     * Same wrapper as in AppDebugInfoBuilder: the returned item always reports the captured value
     * and title.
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
