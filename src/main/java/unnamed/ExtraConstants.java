/*
 * Wraps one nested interface whose two strings are decoded from byte-array pairs when that
 * interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ExtraConstants {
    public interface ExtraStrings {
        String extraStringA = StringDecoder.decode(new byte[]{-128, 71}, new byte[]{-63, 118});
        String extraStringB = StringDecoder.decode(new byte[]{}, new byte[]{-115, -11});
    }
}
