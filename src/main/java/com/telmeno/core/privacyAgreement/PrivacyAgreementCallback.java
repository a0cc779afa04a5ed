package com.telmeno.core.privacyAgreement;

/**
 * Answer of the privacy terms ({@code AdCoreManager.checkPrivacyAgreement(activity, callback)}): {@link #onAgreed()}
 * when the user agreed (now or on an earlier start), {@link #onStep(int)} for the other steps: {@link #CODE_SHOWN} the
 * terms were shown, {@link #CODE_DISAGREE} the user declined once (asked to confirm), {@link #CODE_EXIT} the user
 * declined again and the screen closes.
 */
public interface PrivacyAgreementCallback {
    int CODE_SHOWN = 0;
    int CODE_DISAGREE = 1;
    int CODE_EXIT = 2;

    void onAgreed();

    void onStep(int code);
}
