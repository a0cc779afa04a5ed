package unnamed;

import android.content.Context;

/** WeChat sign-in of the app's account (LoginManager). */
public interface LoginService {
    void login(Context activity, ViewContract viewContract);

    void logout(Context activity, ViewContract viewContract);
}
