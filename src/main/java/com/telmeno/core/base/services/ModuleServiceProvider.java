package com.telmeno.core.base.services;

/**
 * {@link ServiceManager} under the name {@code ModuleServiceProvider} (same registry, same {@code getService}).
 */
public final class ModuleServiceProvider extends ServiceManager {
    private ModuleServiceProvider() {
    }
}
