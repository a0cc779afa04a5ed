/*
 * Holds three public string constants, each decoded once by StringDecoder.decode when the class is
 * first initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstants3 {

    public static final String FIRST_VALUE = StringDecoder.decode(new byte[]{-74}, new byte[]{-121, 14});
    public static final String SECOND_VALUE = StringDecoder.decode(new byte[]{-21}, new byte[]{});

    public static final String THIRD_VALUE = StringDecoder.decode(new byte[]{-57}, new byte[]{});


}
