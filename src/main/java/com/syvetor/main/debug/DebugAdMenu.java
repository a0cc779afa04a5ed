/*
 * Builds a debug page for trying out ad loading. It has three entries: an editable field that
 * loads and shows an ad for a typed-in position id, a button that does the same for a fixed
 * decoded id, and a button that requests debug permissions. Each ad test makes a new AdWorker,
 * attaches a listener whose loaded callback calls show, and only then calls load.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debug.DebugPermissionHelper;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.LoggingAdListener;

public class DebugAdMenu {

    /**
     * The activity passed here is captured by both buttons, while the edit field resolves its own
     * activity from the context it is given.
     */
    public DebugModel createAdDebugModel(Activity activity) {
        DebugModelItem buttonMenu2 = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // A new worker is created on every tap, so repeated taps start separate loads.
                AdWorker adWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                // Calling super first in each override keeps whatever LoggingAdListener does for
                // that callback before this code shows the ad.
                adWorker.setAdListener(new LoggingAdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Shows on the activity captured when the model was built, not on the
                        // click context.
                        adWorker.show(activity);
                    }
                });
                adWorker.load();
            }
        });

        // The four decoded strings configure the edit field; the text the user enters later
        // becomes the ad position id.
        DebugModelItem editMenu1 = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})) {

            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Null or empty input only produces a toast and returns false, and no request is
                // made.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils2.makeText(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                            new byte[]{}), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // This local activity shadows the outer parameter, so the worker and toasts below
                // use the activity behind the edit field's context.
                final Activity activity = ActivityUtils.getActivityByContext(context);
                // The entered text is used verbatim, e.g. typing 123 builds SceneAdRequest("123").
                AdWorker adWorker1 = new AdWorker(activity, new SceneAdRequest(value));
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{},
                        new byte[]{}), Toast.LENGTH_SHORT).show();
                adWorker1.setAdListener(new LoggingAdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{},
                                new byte[]{}), Toast.LENGTH_SHORT).show();
                        adWorker1.show(activity);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        super.onAdFailed(errorMsg);
                        // The failure text goes to the application context rather than the
                        // resolved activity.
                        ToastUtils2.makeText(AppHelper.getApplication(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
                adWorker1.load();
                // Returns true as soon as loading starts, before the outcome is known; a failure
                // is reported only through the toast above.
                return true;
            }
        });
        DebugModelItem buttonMenu = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {

            @Override
            public void onClick(Context context) {
                new DebugPermissionHelper(activity).requestDebugPermissions();
            }
        });

        // Items are appended in the order edit field, fixed-id ad button, permission button.
        DebugModel debugModel = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{})).appendItem(editMenu1).appendItem(buttonMenu2).appendItem(buttonMenu);

        return debugModel;
    }
}
