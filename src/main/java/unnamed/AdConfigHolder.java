/*
 * Wraps one GlobalConfigBean, fixed at construction and possibly null, and answers whether ad
 * frequency control is switched on.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.syvetor.vipgift.StringDecoder;

public class AdConfigHolder {

    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        GlobalConfigBean result = config;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFrequencyEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null checks come first, so a missing config or frequency section yields false
        // instead of throwing. Only an enableStatus of exactly 1 counts as on; 0, 2 or any other
        // value reads as disabled.
        boolean enabled = getConfig() != null
                && getConfig().adFrequencyConfig != null
                && getConfig().adFrequencyConfig.enableStatus == 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }
}
