package com.telmeno.core.base.services;

/**
 * {@link ServiceManager} under the name {@code ServiceLocator} (same registry, same {@code getService}).
 */
public final class ServiceLocator extends ServiceManager {
    private ServiceLocator() {
    }
}
