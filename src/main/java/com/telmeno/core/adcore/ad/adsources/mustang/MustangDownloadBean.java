/*
 * Holds one app download as a Serializable value: its URL, app name, package name, a last-update
 * time and the ad plan it came from. The download URL alone decides identity, because equals and
 * hashCode both depend only on it. Beans for the same URL therefore collapse into one entry in
 * hash-based collections, even when their other fields differ.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

/**
 * Serializing a bean also writes the AdPlanDto it holds, so any plan set here must itself be
 * serializable.
 */
public class MustangDownloadBean implements Serializable {
    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * Neither constructor sets this field, so it stays 0 until setLastUpdateTime is called.
     */
    private long lastUpdateTime;
    private AdPlanDto adPlanDto;

    public void setAdPlanDto(AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        this.adPlanDto = adPlanDto;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppName(String appName) {
        long startTime = System.currentTimeMillis();
        this.appName = appName;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDownloadUrl(String downloadUrl) {
        long startTime = System.currentTimeMillis();
        this.downloadUrl = downloadUrl;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        long startTime = System.currentTimeMillis();
        this.lastUpdateTime = lastUpdateTime;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String result = appName;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String result = packageName;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDownloadUrl() {
        long startTime = System.currentTimeMillis();
        String result = downloadUrl;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getLastUpdateTime() {
        long startTime = System.currentTimeMillis();
        long result = lastUpdateTime;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdPlanDto getAdPlanDto() {
        long startTime = System.currentTimeMillis();
        AdPlanDto adPlanDto = this.adPlanDto;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPlanDto;
    }

    /**
     * Leaves every field null or 0, to be filled through the setters.
     */
    public MustangDownloadBean(){

    }

    /**
     * The URL comes first here, unlike the field order. Swapping the first two arguments would
     * make equality and hashing key on the app name. lastUpdateTime stays 0.
     */
    public MustangDownloadBean(String url, String appName, String packageName, AdPlanDto adPlanDto) {
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = url;
        this.adPlanDto = adPlanDto;
    }

    @Override
    public boolean equals(Object obj) {
        long startTime = System.currentTimeMillis();
        // Only downloadUrl is compared, and app name, package, time and plan are ignored.
        // TextUtils.equals treats two null URLs as equal, so two beans made with the no-arg
        // constructor are equal. For example, beans with URL "a" and names "X" and "Y" are equal.
        if (obj instanceof MustangDownloadBean) {
            boolean equals = TextUtils.equals(downloadUrl, ((MustangDownloadBean) obj).downloadUrl);
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1662453551259L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return equals;
        }
        // For anything that is not a MustangDownloadBean, including null, this falls back to
        // Object.equals, which compares identity and so returns false.
        boolean equals = super.equals(obj);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // Starts from the identity hash so that a bean with no URL still gets a value.
        int hashCode = super.hashCode();
        if (downloadUrl != null) {
            // With a URL set, the hash is the URL string's hash, which matches equals. For
            // example, two beans with URL "a" both return "a".hashCode(), which is 97, so a
            // HashSet keeps only the first one added.
            hashCode = downloadUrl.hashCode();
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1662453551259L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashCode;
    }
}
