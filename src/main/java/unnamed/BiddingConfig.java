/*
 * Holds one shared log tag string that other bidding code can reference.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface BiddingConfig {
	String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
