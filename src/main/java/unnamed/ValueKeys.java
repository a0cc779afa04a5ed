/*
 * Supplies five value strings, each the result of StringDecoder.decode on two byte arrays, all
 * evaluated once in declaration order when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ValueKeys {
    String valueKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueKeyD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String valueKeyE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
