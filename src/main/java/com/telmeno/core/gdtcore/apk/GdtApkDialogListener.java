package com.telmeno.core.gdtcore.apk;

/** Hears what the open-or-install dialog of GDT-downloaded apps offers (onOffered) and what the user chose (onChosen). */
public interface GdtApkDialogListener {
    void onOffered(GdtApkType.Type eventType);

    void onChosen(GdtApkType.Type eventType);
}
