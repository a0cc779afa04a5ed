package com.telmeno.core.base.common;

/**
 * Base of the SDK's page modules (the page classes a page router opens).
 */
public abstract class BaseModule {
}
