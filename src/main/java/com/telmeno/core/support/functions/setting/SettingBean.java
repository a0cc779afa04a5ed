/*
 * Holds one flag per settings entry, each false until its setter is called. It hands the flags to
 * SettingActivity as an array whose order matches the activity's title list.
 */
package com.telmeno.core.support.functions.setting;

import java.io.Serializable;

/** Which entries the settings page shows. */
public class SettingBean implements Serializable {
    private boolean showPrivacy;
    private boolean showUserTerm;
    private boolean showSDKList;
    private boolean showPermission;
    private boolean showRollback;
    private boolean showFeedback;
    private boolean showLogoutAccount;
    private boolean showPushMessage;

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    /** The shown entries, in page order, paired with their title resources. */
    boolean[] shown() {
        // For example, setting only privacy and feedback gives
        // {true,false,false,false,false,true,false,false}, so the page shows just those two rows.
        // The method is package-private, so only the settings package reads the array.
        return new boolean[]{showPrivacy, showUserTerm, showSDKList, showPermission, showRollback, showFeedback,
                showLogoutAccount, showPushMessage};
    }
}
