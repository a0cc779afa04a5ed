package com.telmeno.core.adcore.core;

/**
 * Optional hook of the ad core's parameters; the app passes none ({@code (b) null}).
 */
public interface b {
    void a();
}
