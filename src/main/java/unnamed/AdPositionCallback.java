/*
 * Receives either a load error (code and message) or the loaded position config.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置回调。
 */
public interface AdPositionCallback {
    void onError(int code, String message);

    void onConfigLoaded(PositionConfigBean bean);
}
