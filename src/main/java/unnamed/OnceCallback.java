/*
 * Forwards only the first onResult to the wrapped callback; compareAndSet makes the check and the
 * mark one atomic step, so two concurrent calls cannot both get through.
 */
package unnamed;

import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean called;

    public OnceCallback(ResultCallback<T> cb){
        this.delegate = cb;
        this.called = new AtomicBoolean(false);
    }
    @Override
    public void onResult(T t) {
        long d = System.currentTimeMillis();

        // The flag is set even when delegate is null, so later calls stay ignored.
        if(called.compareAndSet(false, true) && delegate != null){
            delegate.onResult(t);
        }
        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374213L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
