/*
 * Bridges fragment lifecycle and back presses to the Cocos service. When enabled, onResume and
 * onPause each dispatch an event through ServiceRouter via runTask, and a taken-over back press
 * dispatches an event and reports itself handled. Both switches are set through the CocosHost
 * methods.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosHost;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosHost {

    protected boolean takeOverBackPressed;
    /**
     * On by default, unlike takeOverBackPressed, which starts false.
     */
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            runTask(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent
                    (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (callbackWhenResumAndPause) {
            runTask(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent
                    (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            runTask(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent
                    (StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true tells the caller the press is consumed; otherwise
            // LayoutBaseFragment's default of false applies.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean take) {
        takeOverBackPressed = take;
    }

    @Override
    public void callbackWhenResumAndPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

}
