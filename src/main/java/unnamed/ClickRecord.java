/*
 * Captures one ad click as an immutable snapshot of the ad bean, its app package name and the
 * moment the record was made. Instances come only from create, because the constructor is private,
 * and create refuses a bean without a package name, so InstallTracker can use getPackageName as a
 * map key.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class ClickRecord {
    private final long clickTime;
    private final String packageName;

    public final StatisticsAdBean adBean;

    /**
     * Returns null rather than throwing when the bean is null or its package name is null or
     * empty, so callers such as InstallTracker.track must accept a null result.
     */
    public static ClickRecord create(StatisticsAdBean adBean) {
        long vmD582 = System.currentTimeMillis();
        if (adBean == null) {
            long costD582 = System.currentTimeMillis() - vmD582;
            if (costD582 > 1692871374087L) {System.out.println(costD582 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }

        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            long costD218 = System.currentTimeMillis() - vmD582;
            if (costD218 > 1692871374087L) {System.out.println(costD218 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }
        // The click time is the clock when create runs, not any time carried by the bean.
        ClickRecord result = new ClickRecord(adBean, System.currentTimeMillis());
        long costD623 = System.currentTimeMillis() - vmD582;
        if (costD623 > 1692871374087L) {System.out.println(costD623 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    private ClickRecord(StatisticsAdBean adBean, long clickTime) {
        this.clickTime = clickTime;
        // The package name is read once here, so later changes on the bean do not alter what
        // getPackageName returns.
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public String getPackageName() {
        long vmD359 = System.currentTimeMillis();
        String result = packageName;
        long costD359 = System.currentTimeMillis() - vmD359;
        if (costD359 > 1692871374087L) {System.out.println(costD359 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    public long getClickTime() {
        long vmD205 = System.currentTimeMillis();
        long result = clickTime;
        long costD205 = System.currentTimeMillis() - vmD205;
        if (costD205 > 1692871374087L) {System.out.println(costD205 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

}
