package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/** Sign-in asked for by a page or the ad SDK (source), answered through a callback (LoginManager). */
public interface ShareLoginService {
    void loginWithCallback(String source, Context context, LoginCallback loginCallback);
}
