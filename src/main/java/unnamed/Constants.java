/*
 * Holds four string constants, each built by StringDecoder.decode when Keys is first initialized.
 * Interface fields are implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {

    interface Keys {
        String encodedValue1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String encodedValue2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedValue4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
