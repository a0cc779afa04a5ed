/*
 * Finds the device's IPv4 address as a dotted string and picks the source by the active network
 * type. On a mobile connection it walks the network interfaces for the first non-loopback IPv4
 * address. On Wi-Fi it takes the packed integer address from WifiManager and formats it byte by
 * byte. Both paths return null when there is no connected network of a handled type.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {

    public static String getIpAddress2() {
        ConnectivityManager ConnMgr = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = ConnMgr.getActiveNetworkInfo();
        // A null or disconnected network, or a type other than mobile or Wi-Fi, falls through to
        // the null return.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                return getLocalIpv4Address();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String IPAddress = formatIpAddress(wifiInfo.getIpAddress());//得到IPV4地址
                return IPAddress;
            }
        }
        return null;
    }

    public static String getLocalIpv4Address() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The mobile-only check is repeated here, so a direct caller on Wi-Fi gets null instead of
        // an interface address.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses();
                while (enumIpAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    // The first match in enumeration order wins, and IPv6 and loopback addresses
                    // are skipped.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            // A SocketException is only logged, and the method then returns null.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * WifiInfo stores the first octet in the low byte, so bytes are masked from low to high;
     * 0x0101A8C0 yields 192, 168, 1, 1 in that order, joined by the decoded separator. Masking
     * after the signed shift drops sign-extended bits, so a top byte of 200 still prints as 200.
     */
    public static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (ipAddress >> 24 & 0xFF);
    }

}
