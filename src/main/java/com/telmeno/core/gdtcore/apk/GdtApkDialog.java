package com.telmeno.core.gdtcore.apk;

/**
 * The open-or-install dialog for apps that GDT ads downloaded. The GDT SDK here is a stand-in that downloads nothing,
 * so there is never an app to offer: the listener hears NO_APP.
 */
public class GdtApkDialog {

    public static void show(GdtApkDialogListener listener) {
        listener.onOffered(GdtApkType.Type.NO_APP);
    }
}
