package com.telmeno.core.gdtcore.apk;

/** Hears what the open-or-install dialog of GDT-downloaded apps offers (a) and what the user chose (b). */
public interface a {
    void a(GdtApkType.Type eventType);

    void b(GdtApkType.Type eventType);
}
