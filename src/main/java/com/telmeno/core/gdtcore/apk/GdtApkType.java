package com.telmeno.core.gdtcore.apk;

/** What the GDT ad SDK can offer for an app its ads downloaded. */
public class GdtApkType {
    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
