package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * One of the ad-revenue trackers AdReporterHub drives: {@link #reportLoader} is told of each ad shown,
 * {@link #report} is asked for its periodic value; a value to send goes to the listener, keyed by {@link #getId()}.
 */
public interface EcpmTracker {

    void reportLoader(AdLoader loader, EcpmListener listener);

    void report(EcpmListener listener);

    int getId();

    interface EcpmListener {
        void onEcpm(String value);
    }
}
