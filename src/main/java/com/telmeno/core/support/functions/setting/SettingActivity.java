/*
 * Builds a plain vertical list in code, adding one padded text row for each entry the bean marks
 * as shown, in the fixed order of TITLES.
 */
package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;

/** The settings page the web page opens: one row for each entry its SettingBean shows. */
public class SettingActivity extends Activity {
    public static final String EXTRA_SETTING = "setting";
    /**
     * Index i here must mean the same entry as index i of SettingBean.shown(), so adding an entry
     * means changing both arrays together.
     */
    private static final int[] TITLES = {R.string.setting_privacy, R.string.setting_user_term, R.string.setting_sdk_list,
            R.string.setting_permission, R.string.setting_rollback, R.string.setting_feedback,
            R.string.setting_logout_account, R.string.setting_push_message};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The page expects the bean under EXTRA_SETTING, which is where SettingPageOpener puts it.
        boolean[] shown = ((SettingBean) getIntent().getSerializableExtra(EXTRA_SETTING)).shown();
        for (int i = 0; i < TITLES.length; i++) {
            if (shown[i]) {
                TextView row = new TextView(this);
                row.setText(TITLES[i]);
                row.setPadding(32, 32, 32, 32);
                list.addView(row);
            }
        }
        setContentView(list);
    }
}
