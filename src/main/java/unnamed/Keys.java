/*
 * Declares eight string constants, each computed by StringDecoder.decode when the interface is
 * first initialized; interface fields are implicitly public, static and final, so every user
 * shares these values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Keys {

    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
}
