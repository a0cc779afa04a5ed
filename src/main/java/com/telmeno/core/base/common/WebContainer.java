package com.telmeno.core.base.common;

/**
 * What hosts one of the SDK's web pages; the page's JS interface closes it.
 */
public interface WebContainer {
    void close();
}
