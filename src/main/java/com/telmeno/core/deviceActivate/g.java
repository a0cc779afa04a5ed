package com.telmeno.core.deviceActivate;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

/**
 * Whether the device identifiers must stay out of requests: {@code g.a().c()} is true until the user agreed to
 * the privacy terms (the app then builds its request parameters without the device id).
 */
public final class g {
    private static final g INSTANCE = new g();

    private g() {
    }

    public static g a() {
        return INSTANCE;
    }

    public boolean c() {
        return !PrivacyAgreementManager.isAgreed(Utils.getApp());
    }
}
