/*
 * Wraps a ResultCallback with a timed fallback. The constructor posts otherValue to the main
 * thread after delay, and an earlier onResult cancels that post before forwarding. When the timer
 * fires, the fallback goes through onResult and then the optional onComplete runnable.
 */
package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

public class DelayedCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    /**
     * Kept as a field so onResult can remove the same Runnable instance that was posted.
     */
    private final Runnable delayedTask;

    private Runnable onComplete;


    /**
     * onComplete runs only on the timer path; a direct onResult call from outside skips it.
     */
    private void onResultThenRun(T t){
        long d = System.currentTimeMillis();

        onResult(t);
        if(onComplete != null){
            onComplete.run();
        }
        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374214L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public DelayedCallback(ResultCallback<T> cb, int delay, T otherValue){
        delegate = cb;
        delayedTask = () -> {
            onResultThenRun(otherValue);
        };
        MainThreadHandler.postToMainThreadDelayed(delayedTask, delay);
    }

    @Override
    public void onResult(T t) {
        long d = System.currentTimeMillis();

        // Cancelling first means a result that arrives before the delay suppresses the fallback
        // value.
        MainThreadHandler.removeMainCallbacks(delayedTask);
        if (delegate != null) {
            delegate.onResult(t);
        }
        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374214L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOnComplete(Runnable onComplete) {
        long d = System.currentTimeMillis();

        this.onComplete = onComplete;
        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374214L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
