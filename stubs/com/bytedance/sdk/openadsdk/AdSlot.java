/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members the
 * app calls. It fetches nothing; loads answer as no-fill or one plain local ad (see com.adstandin.LocalAd). */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private float expressViewWidth;
    private float expressViewHeight;
    private String userID;
    private String mediaExtra;
    private int orientation;
    private int nativeAdType;
    private String primeRit;
    private int adloadSeq;
    private String bidAdm;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public String getUserID() {
        return userID;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getNativeAdType() {
        return nativeAdType;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The deep-link flag is ignored and not stored here, while the real AdSlot records it.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setNativeAdType(int type) {
            slot.nativeAdType = type;
            return this;
        }

        /**
         * primeRit and adloadSeq are stored, but this stub offers no getters for them, and no
         * other code shown here reads them.
         */
        public Builder setPrimeRit(String primeRit) {
            slot.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            slot.adloadSeq = seq;
            return this;
        }

        /**
         * Render control is ignored and nothing is recorded.
         */
        public Builder supportRenderControl() {
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
