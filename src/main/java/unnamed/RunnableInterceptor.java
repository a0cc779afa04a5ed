/*
 * Lets a RunInterceptor configured through AdCoreManager's params decide whether to take over a
 * Runnable. The interceptor class is instantiated on the first call that finds it configured, then
 * cached in a static field. With no interceptor, or with a null runnable, runIntercepted returns
 * false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class RunnableInterceptor {
    private static RunInterceptor<Runnable> interceptor;


    public static boolean runIntercepted(Runnable runnable) {
        long time = System.currentTimeMillis();
        try {
            if (runnable != null) {
                // Creation is retried on later calls while interceptor stays null, e.g. when
                // params were not yet set or newInstance threw; the exception is swallowed and the
                // call returns false.
                if (interceptor == null && AdCoreManager.getParams() != null && AdCoreManager.getParams().getRunInterceptorClass() != null) {
                    try {
                        interceptor = (RunInterceptor<Runnable>) AdCoreManager.getParams().getRunInterceptorClass().newInstance();
                    } catch (Exception e) {
                    }
                }
                if (interceptor != null) {
                    return interceptor.interceptRun(runnable);
                }
            }
            return false;
        }finally {
            long time1 = System.currentTimeMillis() - time;
            if(time1>1692871374216L){
                System.out.println(""+time1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
