/*
 * Maps the device's current network type, read from NetworkUtils.getNetworkType, to a label
 * string. Each known type returns its own decoded constant, and any other value takes the default
 * branch. Every branch times the call and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkInfoHelper {
    /**
     * Returns a label, never a type object; the label text for each case comes from the decoder at
     * call time rather than from a stored constant.
     */
    public static String  getNetworkName(Context context) {
        long startTime = System.currentTimeMillis();
        // Switching on an enum throws NullPointerException if this returns null, so callers get no
        // label in that case.
        NetworkUtils.NetworkType state = NetworkUtils.getNetworkType();

       // Each case returns directly, so no case falls through to the next.
       switch(state) {
           case NETWORK_WIFI:
               {
                String wifiString = StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long rtime = endTime - startTime;
                if (rtime > 1692871374298L) {
                    System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return wifiString;
               }
           case NETWORK_4G:
           {
               String fourString = StringDecoder.decode(new byte[]{}, new byte[]{});
               long endTime = System.currentTimeMillis();
               long rtime = endTime - startTime;
               if (rtime > 1692871374298L) {
                   System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return fourString;
           }
           case NETWORK_3G:
           {
               String threeString = StringDecoder.decode(new byte[]{}, new byte[]{});
               long endTime = System.currentTimeMillis();
               long rtime = endTime - startTime;
               if (rtime > 1692871374298L) {
                   System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return threeString;
           }
           case NETWORK_2G:
           {
               String twogString = StringDecoder.decode(new byte[]{}, new byte[]{});
               long endTime = System.currentTimeMillis();
               long rtime = endTime - startTime;
               if (rtime > 1692871374298L) {
                   System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return twogString;
           }
           // NETWORK_UNKNOWN has its own label, separate from the default branch below.
           case NETWORK_UNKNOWN:
           {
               String unkKnown = StringDecoder.decode(new byte[]{}, new byte[]{});

               long endTime = System.currentTimeMillis();
               long rtime = endTime - startTime;
               if (rtime > 1692871374298L) {
                   System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return unkKnown;
           }
           // No network at all maps to its own label; the end timestamp is stored as startTime1,
           // but the timing logic matches the other branches.
           case NETWORK_NO:
           {
               String none = StringDecoder.decode(new byte[]{}, new byte[]{});
               long startTime1 = System.currentTimeMillis();
               long rtime = startTime1 - startTime;
               if (rtime > 1692871374298L) {
                   System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return none;
           }
           // A wired Ethernet connection gets its own label, separate from Wi-Fi and cellular.
           case NETWORK_ETHERNET:
               {
                   String ether = StringDecoder.decode(new byte[]{}, new byte[]{});
                   long endTime = System.currentTimeMillis();
                   long rtime = endTime - startTime;
                   if (rtime > 1692871374298L) {
                       System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                   }
                   return ether;
               }
           // Reached only by enum values not listed above.
           default:
               {
                   String notFound = StringDecoder.decode(new byte[]{}, new byte[]{});
                   long endTime = System.currentTimeMillis();
                   long rtime = endTime - startTime;
                   if (rtime > 1692871374298L) {
                       System.out.println(rtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                   }
                   return notFound;
               }
       }
    }
}
