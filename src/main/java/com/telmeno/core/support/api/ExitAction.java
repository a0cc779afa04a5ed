package com.telmeno.core.support.api;

/** What the SDK does when a tourist's play time or launches ran out (default: SupportManager exits the app). */
public interface ExitAction {
    void onTouristTimeoutAndExitApp();
}
