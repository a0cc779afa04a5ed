package com.telmeno.core.support.api;

/** Told when the user logged out (SupportApi.addCallback). */
public interface LoginCallback2 {
    void onLoggedOut();
}
