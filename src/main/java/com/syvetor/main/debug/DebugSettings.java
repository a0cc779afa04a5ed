/*
 * Reports whether debug mode is on by reading a decoded key from PropertiesStore and comparing the
 * text with a decoded expected value using Objects.equals.
 */
package com.syvetor.main.debug;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Objects;

public class DebugSettings {
    public static boolean isDebugEnabled() {
        String value = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return Objects.equals(value, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}
