/*
 * Keeps one instance per service interface in a static cache shared with its two alias subclasses.
 * Callers either register an instance or let getService build one by reflection, first from the
 * table of known implementations and then from the interface's nested EmptyService. A built
 * instance gets init(Application) when the app is available. Both entry points hold the class
 * lock.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the SDK's module services. {@link #getService(Class)} answers the registered implementation; else
 * the module's own implementation class if it is present (created once, {@code init(Application)} called when it
 * has one); else the interface's nested {@code EmptyService} fallback; else null.
 * Other names: {@link ServiceLocator}, {@link ModuleServiceProvider}.
 */
public class ServiceManager {
    /**
     * Answered instances by interface; only non-null results are stored, so a type whose creation
     * failed is tried again on the next call.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<Class<?>, String> implementations = new HashMap<>();

    static {
        // Known implementation class names; when a named class is not in the app, create returns
        // null and the lookup falls back to EmptyService.
        implementations.put(IUserService.class, "com.telmeno.core.base.services.UserService");
        implementations.put(IAliLoginService.class, "com.telmeno.core.support.commonsdk.aliapi.AliLoginService");
        implementations.put(IModuleSceneAdService.class, "com.telmeno.core.adcore.core.AdCoreManager$ModuleService");
    }

    protected ServiceManager() {
    }

    /**
     * Replaces any instance already cached for the type, including one that getService built
     * earlier.
     */
    public static synchronized <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            service = create(implementations.get(type));
            if (service == null) {
                service = create(type.getName() + "$EmptyService");
            }
            if (service != null) {
                services.put(type, service);
            }
        }
        return (T) service;
    }

    private static Object create(String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            // setAccessible lets classes with a non-public no-argument constructor be built; any
            // failure, including a missing class, yields null instead of an exception.
            constructor.setAccessible(true);
            Object service = constructor.newInstance();
            initService(service);
            return service;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    private static void initService(Object service) {
        Application app;
        try {
            // Utils.getApp throws when the app was never set; the service is then returned without
            // init.
            app = Utils.getApp();
        } catch (RuntimeException e) {
            return;
        }
        try {
            Method init = service.getClass().getMethod("init", Application.class);
            init.invoke(service, app);
        } catch (NoSuchMethodException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
