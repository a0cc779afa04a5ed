/*
 * Keeps one process-wide Chuck HTTP inspector interceptor and ties whether it shows its
 * notification to a boolean kept in shared preferences. getInstance builds it lazily, and the
 * constructor sets the notification from a stored flag. setEnabled saves the flag and updates the
 * live interceptor, and isEnabled reads the flag back.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class ChuckManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile ChuckManager instance;
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ChuckInterceptor chuckInterceptor;

    private ChuckManager(Context context) {
        chuckInterceptor = new ChuckInterceptor(context);
        // The starting notification state comes from a stored preference and defaults to false
        // when the key is absent.
        chuckInterceptor.showNotification(SharedPrefsHelper.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{}, new byte[]{}), false));
    }

    public static ChuckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckManager.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton does not hold on to
                    // an Activity passed by a caller.
                    instance = new ChuckManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return SharedPrefsHelper.getInstance(AppHelper.getApplication()).getBoolean(prefKey, false);
    }

    public void setEnabled(boolean enable) {
        SharedPrefsHelper helper = SharedPrefsHelper.getInstance(AppHelper.getApplication());
        helper.putBoolean(prefKey, enable);
        helper.commit();
        // The interceptor is updated after the flag is saved, so this process and later launches
        // agree.
        chuckInterceptor.showNotification(enable);
    }

    public ChuckInterceptor getInterceptor() {
        return chuckInterceptor;
    }
}
