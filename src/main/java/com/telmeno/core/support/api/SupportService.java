package com.telmeno.core.support.api;

import unnamed.LoginFlowListener;

/** What SupportManager offers the SDK's own classes besides {@link SupportApi}. */
public interface SupportService {
    void setForeground(boolean foreground);

    void setAnalyticsEnabled(boolean enabled);

    LoginFlowListener getLoginFlow();
}
