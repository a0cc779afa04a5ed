package com.telmeno.core.deviceActivate;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

/**
 * Whether the device identifiers must stay out of requests: {@code DeviceIdRestriction.getInstance().isRestricted()}
 * is true until the user agreed to the privacy terms (the app then builds its request parameters without the device
 * id).
 */
public final class DeviceIdRestriction {
    private static final DeviceIdRestriction INSTANCE = new DeviceIdRestriction();

    private DeviceIdRestriction() {
    }

    public static DeviceIdRestriction getInstance() {
        return INSTANCE;
    }

    public boolean isRestricted() {
        return !PrivacyAgreementManager.isAgreed(Utils.getApp());
    }
}
