package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/** Alipay binding of the app's account (LoginManager). */
public interface AlipayLoginService {
    void loginAlipay(Context activity, AlipayAuthCallback callback);

    void logoutAlipay(Context activity, AlipayAuthCallback callback);
}
