package unnamed;

import android.app.Application;
import android.content.Context;

/** A part of the SDK started with the application (BaseAppHolder). */
public interface AppLifecycle {
    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
