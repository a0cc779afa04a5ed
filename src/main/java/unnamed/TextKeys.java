/*
 * Declares two text strings, each decoded from a byte-array pair on first initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface TextKeys {
    String textKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textKeyB = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
