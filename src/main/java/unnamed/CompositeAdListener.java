/*
 * Fans each ad lifecycle event out to one optional primary listener and then to a fixed list of
 * further listeners, so several observers of one ad see the same calls. The primary goes first,
 * then list entries in iteration order. A null primary, a null list and null entries are skipped
 * rather than failing. Events that exist only on IAdListener2 reach just the listeners that
 * implement it. The two show-failure methods are chained so that every non-null listener hears
 * about a failed show through the form it understands.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.List;

public class CompositeAdListener implements IAdListener2 {

    /**
     * Primary listener, notified before any list entry; it may be null and can be swapped later
     * through setListener.
     */
    private IAdListener listener;

    /**
     * Assigned by reference at construction, so changes the owner makes to this list afterwards
     * are seen by the next dispatch; null means no extra listeners.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces the primary listener for all later events and leaves the list untouched; passing
     * null just stops primary delivery.
     */
    public void setListener(IAdListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a composite with no primary listener, so events go only to the list.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null,listeners);
    }

    public CompositeAdListener(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    /**
     * Each plain event follows the same pattern: primary first, then each non-null list entry. An
     * exception thrown by one listener propagates out and stops delivery to those after it, since
     * nothing here catches it.
     */
    @Override
    public void onAdLoaded(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onAdLoaded();
                }
            }
        }
        // The elapsed-time check only prints and changes nothing that was forwarded; the same
        // check ends every method here.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String message){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdFailed(message);
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onAdFailed(message);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onAdShowed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The no-argument form carries no details, so it builds an ErrorInfo with code -500 and an
     * empty message and routes it through the ErrorInfo overload, which then also calls each
     * listener's no-argument onAdShowFailed.
     */
    @Override
    public void onAdShowFailed(){
        long start = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // Going through this composite's own overload rather than the listeners directly keeps the
        // double notification in one place.
        onAdShowFailed(errorInfo);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onVideoFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward success is forwarded to every listener, whereas its failure counterpart
     * onStimulateFail reaches only IAdListener2 listeners.
     */
    @Override
    public void onStimulateSuccess(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onStimulateSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only listeners that implement IAdListener2 have this callback, so plain IAdListener entries
     * are skipped silently instead of being cast.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        if (listener != null && listener instanceof IAdListener2) {
            ((IAdListener2) listener).onStimulateFail(errorInfo);
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null && l instanceof IAdListener2) {
                    ((IAdListener2) l).onStimulateFail(errorInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish(){
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null) {
                    l.onRewardFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each non-null listener gets the no-argument onAdShowFailed, and IAdListener2 listeners first
     * get the ErrorInfo form too, so they see two calls per failure. Example: a primary A
     * implementing IAdListener2 and the list [null, B plain] give A.onAdShowFailed(info), then
     * A.onAdShowFailed(), then B.onAdShowFailed(); the null entry is passed over.
     */
    @Override
    public void onAdShowFailed(com.telmeno.core.adcore.core.bean.ErrorInfo errorInfo) {
        long start = System.currentTimeMillis();
        if (listener != null ) {
            // For the same listener the ErrorInfo call comes before the plain one, and that order
            // repeats for each list entry below.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            }
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null ) {
                    if (l instanceof IAdListener2) {
                        ((IAdListener2) l).onAdShowFailed(errorInfo);
                    }
                    if (l != null) {
                        l.onAdShowFailed();
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extra-reward details have no plain IAdListener counterpart, so only IAdListener2 listeners
     * receive them; the others are never told about the extra reward.
     */
    @Override
    public void onAdExtraReward(ExtraRewardInfo extraReward) {
        long start = System.currentTimeMillis();
        if (listener != null && listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdExtraReward(extraReward);
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null && l instanceof IAdListener2) {
                    ((IAdListener2) l).onAdExtraReward(extraReward);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871374091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
