package com.syvetor.business.utils;

import com.syvetor.vipgift.StringCrypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChannelUtils;
import unnamed.SettingKeys;

public class DeviceChecker {

    public static boolean isNotBlacklisted(){
        String deviceInfo= SettingKeys.DEVICE_INFO;
        List<String> blockedValues= Arrays.asList(new String[]{});
        for(String item:blockedValues){
            if(deviceInfo.equals(item)){
                LogUtils.log(StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                        StringCrypto.decodeString(new byte[]{}, new byte[]{})+deviceInfo
                        +StringCrypto.decodeString(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        LogUtils.log(StringCrypto.decodeString(new byte[]{}, new byte[]{}),
                StringCrypto.decodeString(new byte[]{}, new byte[]{})+deviceInfo
                +StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        return true;
    }

    public static boolean isInWhitelist(){
        String channel=ChannelUtils.getChannel(AppHelper.getApplication());
        if ((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }else if((StringCrypto.decodeString(new byte[]{}, new byte[]{})).equals(channel)){
            return true;
        }
        return false;
    }

    public static List<String> getPresetStrings() {
        ArrayList<String> presets = new ArrayList<String>();
        presets.add(StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        presets.add(StringCrypto.decodeString(new byte[]{}, new byte[]{}));
        return presets;
    }
}
