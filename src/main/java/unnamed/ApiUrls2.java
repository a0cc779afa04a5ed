/*
 * Builds three request URLs once, each by appending two decoded path segments to the base URL read
 * from NetConfig.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetConfig;

public class ApiUrls2 {
    private static final String baseUrl = NetConfig.getBaseUrl();
    /**
     * These are static finals, so they are computed when the class first loads and a base URL
     * changed later in NetConfig is not picked up.
     */
    static final String primaryUrl =
            baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String secondaryUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String tertiaryUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

}
