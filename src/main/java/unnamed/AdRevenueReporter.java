package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The ad-revenue report hub: told of each ad shown, started by the periodic reporter. */
public interface AdRevenueReporter {
    void reportAll(AdLoader loader);

    void start();
}
