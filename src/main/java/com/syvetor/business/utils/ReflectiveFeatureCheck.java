/*
 * Answers a yes/no question by reflection: it loads a class named by a decoded string, gets an
 * instance from a no-argument static method, then calls a second no-argument method on that
 * instance. The result is returned only if it is a Boolean, and every failure path yields false.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;

public class ReflectiveFeatureCheck {
    public static boolean isSupported() {
        try {
            // Below API 21 the answer is false without any reflection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            // Obtain an instance through a static method, then ask it for a boolean flag
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (targetClass == null)
                return false;
            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceMethod == null)
                return false;
            Object instance = instanceMethod.invoke(null);
            if (instance == null)
                return false;
            Method checkMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (checkMethod == null)
                return false;
            Object result = checkMethod.invoke(instance);
            // A null or non-Boolean result falls through to false.
            if (result instanceof Boolean) {
                return (Boolean)result;
            }
        } catch (Throwable t) {
            // A missing class or method is swallowed here, and the stack trace is printed only in
            // debug builds.
            if (AppConfig.isDebug())
                t.printStackTrace();
        }
        return false;
    }
}
