/*
 * Answers yes/no questions about the app's distribution channel and the device, for filtering and
 * for gift eligibility. Each check reads the current channel from ChannelUtils.getChannel, the
 * device value from SettingKeys.settingKey40, or both, and compares them with constants from
 * StringDecoder.decode. The only shared state is TARGET_CHANNEL and BLOCKED_CHANNELS, both fixed
 * when the class loads; every other constant is decoded again on each call. isBlockedChannel
 * combines the blocked list with the five BannedGroup checks, and isEligibleForGift and
 * isSupportedGiftDevice also read flags from AppSettings.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelUtils;
import unnamed.ServiceRouter;
import unnamed.SettingKeys;

/**
 * 渠道过滤工具类
 */
public class ChannelFilter {
    
    /**
     * Decoded once when the class loads and shared by every channel check here: isTargetChannel,
     * getChannelList, matchesCombinedChannel, isChannelListed and two branches of
     * isSupportedGiftDevice.
     */
    public static final String TARGET_CHANNEL = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    // 需要屏蔽的渠道列表
    private static final List<String> BLOCKED_CHANNELS = new ArrayList<>();
    static {
        // The static block fills the list with twelve decoded ids when the class loads.
        // isBlockedChannel's contains() then compares by String.equals, so a match must be exact
        // and case-sensitive.
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        BLOCKED_CHANNELS.add(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
    }
    

    /**
     * 检查当前渠道是否为目标渠道
     * 
     * @param context 上下文
     * @return true表示当前渠道等于目标渠道
     */
    public static boolean isTargetChannel(Context context) {
        // Calls equals on the channel value itself, so getChannel must not return null here,
        // unlike checks that put the decoded constant on the left.
        String channelId = ChannelUtils.getChannel(context);
        return channelId.equals(TARGET_CHANNEL);
    }
    
    /**
     * Returns true if the channel is in BLOCKED_CHANNELS or in any of the five BannedGroup sets;
     * the list is checked first, so a listed channel never reaches the group methods.
     */
    public static boolean isBlockedChannel(Context context) {
        String channelId = ChannelUtils.getChannel(context);

        // 检查是否在屏蔽列表中
        if (BLOCKED_CHANNELS.contains(channelId)) {
            return true;
        }

        // The || chain short-circuits in the order A, B, C, E, D: once one group matches, later
        // ones are not called. Group C logs on both outcomes, so it logs whenever A and B do not
        // match.
        if (isBannedGroupA(context) || isBannedGroupB(context) || isBannedGroupC(context)
                || isBannedGroupE(context) || isBannedGroupD(context)) {
            return true;
        }
        return false;
    }

    /**
     * Each BannedGroup method has the same shape: read the channel once, compare it with eight
     * decoded ids joined by ||, and log the channel before returning true on the first match.
     */
    public static boolean isBannedGroupA(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        if (channelId.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ))) {
            // The log message is a decoded prefix followed by the matched channel id, and it is
            // written only on the true path.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            return true;
        }
        return false;
    }

    /**
     * Same eight-way exact comparison as group A against its own decoded ids. isEligibleForGift
     * requires this group to match, while isBlockedChannel treats the same match as blocked.
     */
    public static boolean isBannedGroupB(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        if (channelId.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            return true;
        }
        return false;
    }

    /**
     * The decoded constant is the receiver of equals, so a null channel gives false here and does
     * not throw.
     */
    public static boolean isSpecificChannel(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        return StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(channelId);
    }

    /**
     * Unlike the other groups, this one also writes a log line when nothing matches, so every call
     * logs exactly once.
     */
    public static boolean isBannedGroupC(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        if (channelId.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            return true;
        }
        // The miss is logged with the same channel id appended, so logs show which channel was
        // checked even when the method returns false.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
        return false;
    }

    /**
     * Checked last in isBlockedChannel's chain, so it runs only when A, B, C and E have all
     * returned false.
     */
    public static boolean isBannedGroupD(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        if (channelId.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            return true;
        }
        return false;
    }

    /**
     * Same eight-way exact match on the channel, logging the id on a hit; in isBlockedChannel it
     * is evaluated before group D.
     */
    public static boolean isBannedGroupE(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        if (channelId.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                )) ||
                channelId.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
            return true;
        }
        return false;
    }

    /**
     * Maps settingKey40 to a category string by testing seven decoded values in order and
     * returning the value paired with the first equal one. If none is equal, a decoded default is
     * returned, so the result comes from decoded constants whatever the key holds. The context
     * argument is not read.
     */
    public static String getDeviceCategory(Context context) {
        String settingKey = SettingKeys.settingKey40;

        // Each branch puts the decoded constant on the left, so a null settingKey40 falls through
        // to the default instead of throwing.
        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        // Default category, reached when settingKey40 equals none of the seven tested values.
        return StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }

    /**
     * Same seven-step, first-match lookup on settingKey40 as getDeviceCategory, but with its own
     * decoded value pairs and default, and it takes no context.
     */
    public static String getPlatformCategory() {
        String settingKey = SettingKeys.settingKey40;

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
        }

        return StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }


    /**
     * True only if all four conditions hold: a mainland brand, the AppSettings isPrefFlagOff
     * value, a group B channel and a vendor build.
     */
    public static boolean isEligibleForGift(Context context) {
        boolean isFlagSet = AppSettings.getInstance().isPrefFlagOff();
        // The log builds its message by calling isMainlandBrand, isBannedGroupB and isVendorBuild,
        // so those checks run once for the log and again for the return value. isBannedGroupB can
        // therefore log its match twice in one call.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isMainlandBrand() + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isFlagSet + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBannedGroupB(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVendorBuild());

        // && short-circuits left to right, so isVendorBuild is read only when the first three
        // conditions are already true.
        return isMainlandBrand() && isFlagSet && isBannedGroupB(context) && isVendorBuild();

    }

    /**
     * consumeFirstLaunch is called before the brand check and is not guarded by it, so it runs on
     * every call even when isPrefixedBrand returns false.
     */
    public static boolean isEligibleFlag() {
        // The result is kept in a local variable so the return below reads the value from this
        // single call.
        boolean firstLaunch = AppSettings.getInstance().consumeFirstLaunch();
        boolean isPrefixBrand = isPrefixedBrand();

        return isPrefixBrand && firstLaunch;

    }

    /**
     * Returns true when settingKey40 exactly equals any of six decoded values, checked in order;
     * otherwise false.
     */
    public static boolean isMainlandBrand() {
        String settingKey = SettingKeys.settingKey40;


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }

        return false;
    }

    /**
     * Mixes two kinds of match: a prefix test on settingKey40 first, then exact equality with four
     * decoded values. Any one hit returns true.
     */
    public static boolean isPrefixedBrand() {
        String settingKey = SettingKeys.settingKey40;


        // startsWith lets any value that begins with this decoded prefix pass, however it
        // continues.
        if (settingKey.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }


        if (StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey)) {
            return true;
        }

        return false;
    }

    /**
     * Compares Build.MANUFACTURER with a decoded name using case-sensitive equals, so a
     * manufacturer string that differs only in letter case does not match.
     */
    public static boolean isVendorBuild() {
        return StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new two-element list on each call: the device category first, then TARGET_CHANNEL.
     * The list is not cached, so callers may change their copy.
     */
    public static List<String> getChannelList() {

        List<String> channelList = new ArrayList<>();
        // Uses the application object from AppHelper as the context; getDeviceCategory does not
        // read it.
        String platFormCategory = ChannelFilter.getDeviceCategory(AppHelper.getApplication());
        channelList.add(platFormCategory);
        channelList.add(TARGET_CHANNEL);
        return channelList;
    }


    /**
     * Only when settingKey40 equals one decoded value does the AppSettings guide setting decide
     * the result; for every other value the method returns true.
     */
    public static boolean isAllowedByConfig() {
        String settingKey = SettingKeys.settingKey40;


        boolean matchDevice =  StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ).equals(settingKey);

        // The matching device defers to shouldShowGuide; for example, if that returns false, this
        // method returns false for that device only.
        if(matchDevice){
            return AppSettings.getInstance().shouldShowGuide();
        }
        return true;
    }

    /**
     * Matches in two stages. Stage one: the channel and the account's WeChat channel value both
     * equal TARGET_CHANNEL, and the device is not checked. Stage two, only on the devices tested
     * below: one of five decoded (channel, account) pairs must match, with both parts from the
     * same pair.
     */
    public static boolean matchesCombinedChannel(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        // The account value comes from the account service through ServiceRouter and is read on
        // every call.
        String accountValue = ServiceRouter.getInstance().getAccountService().getWxChannel();

        String targetChannel = TARGET_CHANNEL;

        // 渠道ID与账号值都等于目标渠道时匹配
        if (targetChannel.equals(channelId) && targetChannel.equals(accountValue)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                 StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // Only two decoded settingKey40 values unlock the pair checks; any other device skips
        // straight to false.
        String settingKey = SettingKeys.settingKey40;
        boolean matchDevice = settingKey.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                settingKey.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));

        // Each pair needs both equalities. For example, a channel that matches pair one combined
        // with an account value that matches pair two does not return true.
        if (matchDevice) {
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        
        return false;
    }

    /**
     * Like matchesCombinedChannel but tests the channel alone: TARGET_CHANNEL passes on any
     * device, and five more decoded channels pass only on the two matching devices.
     */
    public static boolean isChannelListed(Context context) {
        String channelId = ChannelUtils.getChannel(context);
        // 检查是否是目标渠道ID
        String targetChannel = TARGET_CHANNEL;

        // This shortcut comes before the device check, so the target channel is listed on every
        // device.
        if (targetChannel.equals(channelId) ) {
            return true;
        }

        String settingKey = SettingKeys.settingKey40;
        boolean matchDevice = settingKey.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                settingKey.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));

        // Same two-value device gate as matchesCombinedChannel; each of the five decoded channels
        // below is compared exactly.
        if (matchDevice) {
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId)) {
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId)) {
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId)) {
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId)) {
                return true;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from true and returns false only on the two matching devices when the channel and
     * account value form one of five decoded pairs. Unlike matchesCombinedChannel, there is no
     * TARGET_CHANNEL shortcut.
     */
    public static boolean isNotRestricted(Context context) {
        String channelId = ChannelUtils.getChannel(context);

        String accountValue = ServiceRouter.getInstance().getAccountService().getWxChannel();
        String settingKey = SettingKeys.settingKey40;
        boolean matchDevice = settingKey.equals(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )) ||
                settingKey.equals(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
        // Any device outside this gate is never restricted, whatever its channel or account value.
        if (matchDevice) {

            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                return false;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                return false;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                return false;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                return false;
            }
            if (StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ).equals(channelId) &&
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ).equals(accountValue)) {
                return false;
            }
        }
        // Reached when the device gate fails or none of the five pairs matches.
        return true;

    }

    /**
     * A single prefix test on settingKey40.
     */
    public static boolean hasBrandPrefix() {
        String brandModel = SettingKeys.settingKey40;

        return brandModel.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
    }

    /**
     * 开关打开时，按 settingKey40 的前缀和当前渠道判断
     */
    public static boolean isSupportedGiftDevice() {
        // When isPrefFlagOff returns false, none of the checks below run and the method returns
        // false.
        boolean isFlagSet = AppSettings.getInstance().isPrefFlagOff();
        if (isFlagSet) {
            String settingKey = SettingKeys.settingKey40;
            // This prefix is enough on its own; no channel check follows.
            if(settingKey.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ))){
                return true;
            }

            // This else-if chain tests four prefixes in order, and only the first matching
            // prefix's channel test runs. If that test fails, later prefixes are not tried and the
            // method returns false. The channel is read again from the application context for
            // each comparison.
            if(settingKey.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ))){
                if(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ).equals(ChannelUtils.getChannel(AppHelper.getApplication()))){
                    return true;
                }else if(TARGET_CHANNEL.equals(ChannelUtils.getChannel(AppHelper.getApplication()))){
                    return true;
                }
            }else if(settingKey.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ))){
                if(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ).equals(ChannelUtils.getChannel(AppHelper.getApplication()))){
                    return true;
                }
            }else if(settingKey.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ))){
                if(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ).equals(ChannelUtils.getChannel(AppHelper.getApplication()))){
                    return true;
                }
            }else if(settingKey.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ))){
                if(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ).equals(ChannelUtils.getChannel(AppHelper.getApplication()))){
                    return true;
                }
            }else if(settingKey.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ))){
                if(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ).equals(ChannelUtils.getChannel(AppHelper.getApplication()))){
                    return true;
                }else if(TARGET_CHANNEL.equals(ChannelUtils.getChannel(AppHelper.getApplication()))){
                    return true;
                }
            }

        }
        // Reached when the flag is not set, no prefix matches, or the matching prefix's channel
        // test fails.
        return false;
    }
}
