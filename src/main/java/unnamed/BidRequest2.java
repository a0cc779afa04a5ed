/*
 * Data carrier for the JSON body of a bid request, made of nested Impression, App and Device (with
 * Geo) sections. fastjson takes each JSON key from the @JSONField name, not the Java field name,
 * so fields can be renamed freely but the key strings must keep matching the server.
 * AdRequestClient leaves id, at, test, ip, ipv6, ifa, geo, timezone and the impression id unset;
 * the int fields then serialize as 0 and the null objects are left out by default.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest2 {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "imp")
    public List<Impression> imp;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "at")
    public int at;
    @JSONField(name = "sdktoken")
    public String sdkToken;
    @JSONField(name = "test")
    public int test;

    public static class Impression {
        @JSONField(name = "id")
        public String impressionId;
        @JSONField(name = "placementid")
        public String placementId;
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }

    public static class App {

        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "ver")
        public String appVersion;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "orientation")
        public int orientation;
        @JSONField(name = "name")
        public String appName;

    }

    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "devicetype")
        public int deviceType;
        @JSONField(name = "brand")
        public String brand;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "osv")
        public String osVersion;
        /**
         * w and h take the sizes from the screen getters, while screenheight and scrennwidth
         * further down carry a second pair of pixel sizes under other keys.
         */
        @JSONField(name = "w")
        public int screenWidth;
        @JSONField(name = "h")
        public int screenHeight;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "mccmnc")
        public String mccmnc;
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "imei")
        public String imei;
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
        @JSONField(name = "dpid")
        public String dpid;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "timezone")
        public String timezone;

        @JSONField(name = "screenheight")
        public int screenHeightPx;
        @JSONField(name = "scrennwidth")
        public int screenWidthPx;

        public static class Geo {
            @JSONField(name = "accuracy")
            public String accuracy;
            @JSONField(name = "lat")
            public String lat;
            @JSONField(name = "lon")
            public String lon;
        }
    }
}
