/*
 * Holds one ad plan as received through fastjson, with ids, display text, image links, download
 * target and an eCPM value, and turns it into a launch string for downloading the advertised app.
 * effectiveDownload checks that a download can be attempted at all, and makeDownLoadLaunch then
 * fills the nested CommonAdDownloadInfo from the plain fields if none is attached before
 * serializing the whole object. equals and hashCode both cover all seventeen fields through the
 * getters, so the two stay consistent. Each method also times its own body and prints only when
 * that time exceeds a fixed threshold, which never changes what it returns.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import unnamed.DeepLinkHelper;

/**
 * Mutable bean whose fields are filled by the JSON mapper or by the setters, none of which
 * validate input. Because equals and hashCode depend on every field, changing any field after
 * putting an instance in a HashSet or using it as a HashMap key will make later lookups fail to
 * find it.
 */
public class AdPlanDto implements Serializable {

    /**
     * 计划id
     */
    @JSONField(name = "planId")
    private String planId;

    /**
     * 商品id
     */
    @JSONField(name = "prdId")
    private String prdId;

    /**
     * 广告类型
     */
    @JSONField(name = "adType")
    private int adType;

    /**
     * 素材id
     */
    @JSONField(name = "materialId")
    private String materialId;

    /**
     * 创意id
     */
    @JSONField(name = "creativeId")
    private String creativeId;

    /**
     * 应用名称
     */
    @JSONField(name = "appName")
    private String appName;

    /**
     * 下载地址
     */
    @JSONField(name = "downloadLink")
    private String downloadLink;

    /**
     * 包名
     */
    @JSONField(name = "packageName")
    private String packageName;

    /**
     * 广告样式
     */
    @JSONField(name = "adStyle")
    private int adStyle;

    /**
     * 标题
     */
    @JSONField(name = "title")
    private String title;

    /**
     * 图标
     */
    @JSONField(name = "icon")
    private String icon;

    /**
     * 图片
     */
    @JSONField(name = "imageUrl")
    private String imageUrl;

    /**
     * 广告描述
     */
    @JSONField(name = "remark")
    private String remark;

    /**
     * 广告标签
     */
    @JSONField(name = "adTag")
    private String adTag;

    /**
     * 主推商品ecpm
     */
    @JSONField(name = "")
    private double promotionPrdEcpm;
    /**
     * Stays null after parsing unless the JSON carries it or a setter assigns it;
     * makeDownLoadLaunch creates it on demand and reuses it on later calls.
     */
    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    /**
     * Nested statistics object that takes part in equals, hashCode and toString through its own
     * methods; it is null unless supplied.
     */
    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;
    /**
     * Returns true only when both the download link and the package name are non-empty, because
     * TextUtils.isEmpty treats null and a zero-length string alike. For example, link "a.apk" with
     * package null gives false, and so does an empty link with package "p". Callers can check this
     * before makeDownLoadLaunch, which does not check either value itself.
     */
    public boolean effectiveDownload(){
        // Start of the self-timing block repeated in each method: the time is read before and
        // after the work, and the println runs only if the difference passes the fixed threshold,
        // so output never affects the result.
        long startTime = System.currentTimeMillis();
        boolean result = !TextUtils.isEmpty(downloadLink)&& !TextUtils.isEmpty(packageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Builds the launch string in two steps. First it makes sure download info is attached, then
     * it serializes this object to JSON and passes that text, with a decoded key, to
     * DeepLinkHelper.buildJson, whose result is returned unchanged. Calling it changes the
     * object's state, because the created download info stays attached.
     */
    public String makeDownLoadLaunch(){
        long startTime = System.currentTimeMillis();
        // The info is created only when none is attached, so one that came from JSON or from
        // setCommonAdDownloadInfo is kept as it is. Also, a link or package name set after the
        // first call does not reach the info that was already built.
        if (commonAdDownloadInfo == null){
            commonAdDownloadInfo = new CommonAdDownloadInfo();
            commonAdDownloadInfo.setAppName(appName);
            commonAdDownloadInfo.setPackageName(packageName);
            // New download info is created with notification turned off; an instance supplied from
            // outside keeps whatever setting it already has.
            commonAdDownloadInfo.setNeedNotify(false);
            // The download URL is copied as it is, even when null or empty, so an object that
            // fails effectiveDownload still gets download info here.
            commonAdDownloadInfo.setDownloadUrl(downloadLink);
        }
        // Serialization must come after the lazy creation above, so the JSON includes the download
        // info filled in from appName, packageName and downloadLink. Doing it in the other order
        // would leave that part null in the output on the first call.
        String result = DeepLinkHelper.buildJson(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(this));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lets equals stay symmetric when subclasses exist: a subclass that overrides this to accept
     * only its own type makes equality fail both ways against a plain AdPlanDto.
     */
    protected boolean canEqual(final Object other) {
        long startTime = System.currentTimeMillis();
        boolean result= other instanceof AdPlanDto;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551264L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares the primitive fields first and then each object field with a null-safe check, and
     * stops at the first field that differs. Two nulls count as equal, and a null compared with a
     * non-null value counts as unequal.
     */
    public boolean equals(final Object o) {
        long startTime = System.currentTimeMillis();
        boolean result;
        // The labeled block lets any failed check jump straight to the single timing and return
        // code after it; result is set on every path before leaving.
        compare: {
            if (o == this) {
                result = true;
                break compare;
            }

            // Rejects null and foreign types before the cast below, so the cast can never throw
            // ClassCastException.
            if (!(o instanceof AdPlanDto)) {
                result = false;
                break compare;
            }

            AdPlanDto other = (AdPlanDto)o;
            // Asks the other object, not this one, whether it accepts the comparison. An
            // overriding subclass can then refuse a plain AdPlanDto even though the instanceof
            // check above passed.
            if (other.canEqual(this)) {
                // The int fields are checked first because they are the cheapest to compare; their
                // default is 0 when never set.
                if (this.getAdType() != other.getAdType()) {
                    result = false;
                    break compare;
                }

                if (this.getAdStyle() != other.getAdStyle()) {
                    result = false;
                    break compare;
                }

                // Double.compare is used instead of == so that two NaN values count as equal and
                // 0.0 differs from -0.0. With ==, NaN would not equal itself while 0.0 would equal
                // -0.0, and equals would no longer match hashCode.
                if (Double.compare(this.getPromotionPrdEcpm(), other.getPromotionPrdEcpm()) != 0) {
                    result = false;
                    break compare;
                }

                // Null-safe pattern: leaving the block early means the field matched, and reaching
                // the end of the block means it differs. The blocks without a label below apply
                // the same rule with the test reversed.
                planIdEqual: {
                    Object this$planId = this.getPlanId();
                    Object other$planId = other.getPlanId();
                    if (this$planId == null) {
                        if (other$planId == null) {
                            break planIdEqual;
                        }
                    } else if (this$planId.equals(other$planId)) {
                        break planIdEqual;
                    }

                    result = false;
                    break compare;
                }

                // String ids are compared with String.equals, so the match is exact and
                // case-sensitive; "A1" and "a1" differ.
                Object this$prdId = this.getPrdId();
                Object other$prdId = other.getPrdId();
                if (this$prdId == null) {
                    if (other$prdId != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$prdId.equals(other$prdId)) {
                    result = false;
                    break compare;
                }

                Object this$materialId = this.getMaterialId();
                Object other$materialId = other.getMaterialId();
                if (this$materialId == null) {
                    if (other$materialId != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$materialId.equals(other$materialId)) {
                    result = false;
                    break compare;
                }

                Object this$creativeId = this.getCreativeId();
                Object other$creativeId = other.getCreativeId();
                if (this$creativeId == null) {
                    if (other$creativeId != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$creativeId.equals(other$creativeId)) {
                    result = false;
                    break compare;
                }

                appNameEqual: {
                    Object this$appName = this.getAppName();
                    Object other$appName = other.getAppName();
                    if (this$appName == null) {
                        if (other$appName == null) {
                            break appNameEqual;
                        }
                    } else if (this$appName.equals(other$appName)) {
                        break appNameEqual;
                    }

                    result = false;
                    break compare;
                }

                Object this$downloadLink = this.getDownloadLink();
                Object other$downloadLink = other.getDownloadLink();
                if (this$downloadLink == null) {
                    if (other$downloadLink != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$downloadLink.equals(other$downloadLink)) {
                    result = false;
                    break compare;
                }

                Object this$packageName = this.getPackageName();
                Object other$packageName = other.getPackageName();
                if (this$packageName == null) {
                    if (other$packageName != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$packageName.equals(other$packageName)) {
                    result = false;
                    break compare;
                }

                titleEqual: {
                    Object this$title = this.getTitle();
                    Object other$title = other.getTitle();
                    if (this$title == null) {
                        if (other$title == null) {
                            break titleEqual;
                        }
                    } else if (this$title.equals(other$title)) {
                        break titleEqual;
                    }

                    result = false;
                    break compare;
                }

                Object this$icon = this.getIcon();
                Object other$icon = other.getIcon();
                if (this$icon == null) {
                    if (other$icon != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$icon.equals(other$icon)) {
                    result = false;
                    break compare;
                }

                Object this$imageUrl = this.getImageUrl();
                Object other$imageUrl = other.getImageUrl();
                if (this$imageUrl == null) {
                    if (other$imageUrl != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$imageUrl.equals(other$imageUrl)) {
                    result = false;
                    break compare;
                }

                Object this$remark = this.getRemark();
                Object other$remark = other.getRemark();
                if (this$remark == null) {
                    if (other$remark != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$remark.equals(other$remark)) {
                    result = false;
                    break compare;
                }

                Object this$adTag = this.getAdTag();
                Object other$adTag = other.getAdTag();
                if (this$adTag == null) {
                    if (other$adTag != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$adTag.equals(other$adTag)) {
                    result = false;
                    break compare;
                }

                // Nested objects decide equality through their own equals methods, so this result
                // depends on how CommonAdDownloadInfo and StatisticsAdBean define equality.
                downloadInfoEqual: {
                    Object this$commonAdDownloadInfo = this.getCommonAdDownloadInfo();
                    Object other$commonAdDownloadInfo = other.getCommonAdDownloadInfo();
                    if (this$commonAdDownloadInfo == null) {
                        if (other$commonAdDownloadInfo == null) {
                            break downloadInfoEqual;
                        }
                    } else if (this$commonAdDownloadInfo.equals(other$commonAdDownloadInfo)) {
                        break downloadInfoEqual;
                    }

                    result = false;
                    break compare;
                }

                Object this$statisticsAdBean = this.getStatisticsAdBean();
                Object other$statisticsAdBean = other.getStatisticsAdBean();
                if (this$statisticsAdBean == null) {
                    if (other$statisticsAdBean != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$statisticsAdBean.equals(other$statisticsAdBean)) {
                    result = false;
                    break compare;
                }

                // Reached only when all seventeen fields matched.
                result = true;
            } else {
                // The other object's canEqual declined the comparison.
                result = false;
            }
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551264L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the fields equals compares, in the same order, with multiplier 59 and 43 standing in
     * for null. This gives equal objects equal hashes. Tracing the start with adType 1 and adStyle
     * 2: 1*59+1 is 60, then 60*59+2 is 3542. Overflow wraps silently in int arithmetic.
     */
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        int result = 1;
        result = result * 59 + this.getAdType();
        result = result * 59 + this.getAdStyle();
        // Folds the 64 bits of the double into 32 by XOR of its high and low halves, matching how
        // Double.compare tells values apart. 0.0 folds to 0, while -0.0 has only the sign bit set
        // and folds to -2147483648, so the two hash differently, just as equals tells them apart.
        long ecpmBits = Double.doubleToLongBits(this.getPromotionPrdEcpm());
        result = result * 59 + (int)(ecpmBits >>> 32 ^ ecpmBits);
        Object value = this.getPlanId();
        // A null field adds the constant 43 instead of a hash, so a null planId and one whose hash
        // is 43 contribute the same amount, and equals separates them.
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getPrdId();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getMaterialId();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getCreativeId();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getAppName();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getDownloadLink();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getPackageName();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getTitle();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getIcon();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getImageUrl();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getRemark();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getAdTag();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        // Lazy creation in makeDownLoadLaunch changes this field, so the hash before and after the
        // first call can differ.
        value = this.getCommonAdDownloadInfo();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getStatisticsAdBean();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551264L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Setters only assign the value and accept anything, including null and empty strings; checks
     * such as effectiveDownload happen only when called.
     */
    public void setAdStyle(final int adStyle) {
        long startTime = System.currentTimeMillis();
        this.adStyle = adStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdTag(final String adTag) {
        long startTime = System.currentTimeMillis();
        this.adTag = adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdType(final int adType) {
        long startTime = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppName(final String appName) {
        long startTime = System.currentTimeMillis();
        this.appName = appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplying info here before makeDownLoadLaunch stops that method from building its own from
     * appName, packageName and downloadLink.
     */
    public void setCommonAdDownloadInfo(final CommonAdDownloadInfo commonAdDownloadInfo) {
        long startTime = System.currentTimeMillis();
        this.commonAdDownloadInfo = commonAdDownloadInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCreativeId(final String creativeId) {
        long startTime = System.currentTimeMillis();
        this.creativeId = creativeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A new link updates effectiveDownload at once but does not reach download info that
     * makeDownLoadLaunch has already created.
     */
    public void setDownloadLink(final String downloadLink) {
        long startTime = System.currentTimeMillis();
        this.downloadLink = downloadLink;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIcon(final String icon) {
        long startTime = System.currentTimeMillis();
        this.icon = icon;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setImageUrl(final String imageUrl) {
        long startTime = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMaterialId(final String materialId) {
        long startTime = System.currentTimeMillis();
        this.materialId = materialId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like the link, a changed package name is not copied into download info that was already
     * created.
     */
    public void setPackageName(final String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPlanId(final String planId) {
        long startTime = System.currentTimeMillis();
        this.planId = planId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPrdId(final String prdId) {
        long startTime = System.currentTimeMillis();
        this.prdId = prdId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * NaN and negative zero are stored as given; equals and hashCode then handle them in the way
     * described at their Double checks.
     */
    public void setPromotionPrdEcpm(final double promotionPrdEcpm) {
        long startTime = System.currentTimeMillis();
        this.promotionPrdEcpm = promotionPrdEcpm;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRemark(final String remark) {
        long startTime = System.currentTimeMillis();
        this.remark = remark;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStatisticsAdBean(final StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        this.statisticsAdBean = statisticsAdBean;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(final String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins all seventeen fields between decoded separators. String concatenation prints a null
     * field as "null", and nested objects appear through their own toString.
     */
    public String toString() {
        long startTime = System.currentTimeMillis();
        String result=StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPlanId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPrdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMaterialId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCreativeId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAppName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDownloadLink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdStyle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getIcon() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getImageUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRemark() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPromotionPrdEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCommonAdDownloadInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStatisticsAdBean() + StringDecoder.decode(new byte[]{}, new byte[]{});


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551264L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Plain read of the field; equals, hashCode and toString go through these getters, so a
     * subclass that overrides one changes how all three behave.
     */
    public String getPlanId() {
        long startTime = System.currentTimeMillis();
        String result = this.planId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPrdId() {
        long startTime = System.currentTimeMillis();
        String result = this.prdId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 when never assigned, which equals treats as an ordinary value, not as missing.
     */
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        int result = this.adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getMaterialId() {
        long startTime = System.currentTimeMillis();
        String result = this.materialId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getCreativeId() {
        long startTime = System.currentTimeMillis();
        String result = this.creativeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String result = this.appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * May be null or empty; effectiveDownload is the check that rejects both.
     */
    public String getDownloadLink() {
        long startTime = System.currentTimeMillis();
        String result = this.downloadLink;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String result = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getAdStyle() {
        long startTime = System.currentTimeMillis();
        int result = this.adStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = this.title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getIcon() {
        long startTime = System.currentTimeMillis();
        String result = this.icon;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String result = this.imageUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getRemark() {
        long startTime = System.currentTimeMillis();
        String result = this.remark;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdTag() {
        long startTime = System.currentTimeMillis();
        String result = this.adTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0.0 when never assigned.
     */
    public double getPromotionPrdEcpm() {
        long startTime = System.currentTimeMillis();
        double result = this.promotionPrdEcpm;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null until set from JSON, through the setter, or by the first makeDownLoadLaunch call.
     */
    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        long startTime = System.currentTimeMillis();
        CommonAdDownloadInfo result = this.commonAdDownloadInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null unless set from JSON or through the setter; nothing in this class creates it.
     */
    public StatisticsAdBean getStatisticsAdBean() {
        long startTime = System.currentTimeMillis();
        StatisticsAdBean result = this.statisticsAdBean;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1662453551263L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
