/*
 * Answers two connectivity questions: isNetworkAvailable asks the system connectivity service
 * about the active network, and hasNetworkInterface scans the device's network interfaces for a
 * name match. Both return false instead of throwing when information is missing, and the interface
 * scan prints and swallows any exception.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class NetworkUtils2 {
    /**
     * Returns false when context is null, the service lookup gives null, or no network is active;
     * otherwise it returns NetworkInfo.isAvailable, which reports that connectivity is possible,
     * not that a connection is already established.
     */
    public static boolean isNetworkAvailable(Context context) {
        long t0 = System.currentTimeMillis();
        if (context == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374556L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode((new byte[] {}), (new byte[] {})));
        if (manager == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374556L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return false;
        }
        // Null means there is no default network, for example with every radio off, and that case
        // is reported as false.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            long t1 = System.currentTimeMillis();
            long g =  t1 - t0;
            if (g > 1692871374556L) {
                System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
            }
            return false;
        }
        boolean isAvailable = networkInfo.isAvailable();
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374556L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return isAvailable;
    }

    // True if an interface carrying either of the two encoded names is present.
    public static boolean hasNetworkInterface() {
        long t0 = System.currentTimeMillis();
        try {
            // Collections.list copies the enumeration into a list before iterating; a
            // SocketException from the lookup, or any other exception in the loop, goes to the
            // catch below.
            Iterator<NetworkInterface> it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface networkInterface = it.next();
                // Names are compared exactly and case-sensitively; the first match returns true
                // without scanning the rest.
                if (networkInterface.getName().equals(StringDecoder.decode((new byte[] {}), (new byte[] {})))
                        || networkInterface.getName().equals(StringDecoder.decode((new byte[] {}), (new byte[] {})))) {
                    long t1 = System.currentTimeMillis();
                    long g =  t1 - t0;
                    if (g > 1692871374556L) {
                        System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
                    }
                    return true;
                }
            }
        } catch (Exception ex) {
            // No return here, so after printing the trace control falls through to the final
            // false.
            ex.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374556L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return false;
    }
}
