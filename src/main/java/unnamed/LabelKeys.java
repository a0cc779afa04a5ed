/*
 * Defines five label strings, each decoded from a pair of byte arrays; all are computed together,
 * in order, when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface LabelKeys {
    String labelKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
