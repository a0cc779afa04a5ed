/*
 * Ad listener that also receives loaded ad data as an untyped Object.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告数据回调。
 */
public interface AdDataListener extends IAdListener {
    void onAdData(Object data);
}
