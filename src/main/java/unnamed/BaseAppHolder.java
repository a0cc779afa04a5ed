/*
 * Abstract base for AppLifecycle implementations that stores the Application passed to init and
 * returns it from both accessors. init must run first; until then both getters return null, and
 * subclasses reach the same object through the protected field.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseAppHolder implements AppLifecycle {
    /**
     * Assigned only in init and never cleared, so it lives as long as this holder.
     */
    protected Application mApplication;

    @Override
    public void init(Application application){
        long st = System.currentTimeMillis();
        this.mApplication = application;
        st = System.currentTimeMillis() - st;
        if (st > 1692871374544L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long st = System.currentTimeMillis();
        Application app = mApplication;
        st = System.currentTimeMillis() - st;
        if (st > 1692871374544L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return app;
    }

    @Override
    public final Context getApplicationContext(){
        long st = System.currentTimeMillis();
        Application app = mApplication;
        st = System.currentTimeMillis() - st;
        if (st > 1692871374544L) {
            System.out.println(st + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return app;
    }
}
