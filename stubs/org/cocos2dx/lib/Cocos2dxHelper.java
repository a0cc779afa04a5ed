// Stand-in for the Cocos engine helper (org.cocos2dx.lib.Cocos2dxHelper, not served by any registry): the stand-in
// has no GL thread, so work meant for the game thread runs at once on the calling thread.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
