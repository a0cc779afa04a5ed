/*
 * Holds eleven string constants, each the result of passing two byte arrays to
 * StringDecoder.decode rather than a written literal.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface CodeKeys {
    /**
     * Because decode is a method call, these fields are not compile-time constants and are not
     * inlined; all eleven are computed in declaration order when the interface is first
     * initialized.
     */
    String codeKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String codeKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String codeKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String codeKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String codeKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String codeKeyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String codeKeyG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String codeKeyH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String codeKeyI = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String codeKeyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String codeKeyK = StringDecoder.decode(new byte[]{}, new byte[]{});
}
