package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** (Obfuscated name kept.) The ad-revenue report hub: told of each ad shown, started by the periodic reporter. */
public interface ru {
    void reportAll(AdLoader loader);

    void start();
}
