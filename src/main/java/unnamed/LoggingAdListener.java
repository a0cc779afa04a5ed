/*
 * Implements each IAdListener2 callback as a no-op apart from a timing check: each reads the clock
 * twice in a row and prints the difference with a fixed suffix only when it exceeds a threshold.
 * No state is kept and every argument is ignored, so an instance can be passed wherever a listener
 * is required but no reaction is wanted. The class is not final, so a subclass can override just
 * the callbacks it cares about and inherit the empty rest. The callbacks are independent of one
 * another and can arrive in any order or more than once without effect.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * 广告回调空实现：各回调只测量并在超时时输出自身耗时。
 */
public class LoggingAdListener implements IAdListener2 {
    /**
     * Load success needs no handling; with no work between the two clock reads the measured
     * duration stays near zero.
     */
    @Override
    public void onAdLoaded() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        // This threshold is its own constant, separate from the one in DailyCapGate, so changing
        // one leaves the other alone.
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * The failure message is dropped, not logged, and may be null.
     */
    @Override
    public void onAdFailed(String message) {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Clicks are neither counted nor forwarded anywhere.
     */
    @Override
    public void onAdClicked() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Showing is not recorded, so nothing later can tell whether an ad was displayed.
     */
    @Override
    public void onAdShowed() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * The no-argument show failure; the ErrorInfo overload below is handled separately and neither
     * calls the other.
     */
    @Override
    public void onAdShowFailed() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Skipping is ignored, and there is no reward state to clear.
     */
    @Override
    public void onSkippedVideo() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Closing releases nothing, because the listener holds no resources.
     */
    @Override
    public void onAdClosed() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Video completion is not tracked or passed on.
     */
    @Override
    public void onVideoFinish() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Stimulate success is ignored; a subclass must override this to react.
     */
    @Override
    public void onStimulateSuccess() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Reward completion is ignored; a subclass must override this to react.
     */
    @Override
    public void onRewardFinish() {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * The ErrorInfo is never read, so a null argument is accepted.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * extraBean is never read, so a null argument is accepted.
     */
    @Override
    public void onAdExtraReward(ExtraRewardInfo extraBean) {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * errorInfo is never read, so a null argument is accepted.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374091L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
