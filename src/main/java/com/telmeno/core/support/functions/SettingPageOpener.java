/*
 * Starts SettingActivity with the bean as a serializable extra, which the page reads back to
 * choose its rows.
 */
package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;

import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

/** Opens the settings page with the entries the bean shows. */
public class SettingPageOpener {

    public static void open(Context context, SettingBean bean) {
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the page.
        context.startActivity(new Intent(context, SettingActivity.class)
                .putExtra(SettingActivity.EXTRA_SETTING, bean).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
