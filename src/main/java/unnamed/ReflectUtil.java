/*
 * Reads a field by reflection, looking only at fields declared on clsType itself and not inherited
 * ones, and forces access so private fields can be read. A null clsType or any thrown error, such
 * as a missing field, gives null, so that result can't be told apart from a field holding null.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectUtil {

    public static Object getFieldValue(Object object, Class<?> clsType, String fieldName) {
        long startTime = System.currentTimeMillis();

        Object value;

        if (clsType == null) {
            long elapsed = System.currentTimeMillis() - startTime;;
            if (elapsed > 1692871376272L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            Field declaredField = clsType.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // object may be null only for a static field; for an instance field the exception is
            // caught and null is returned.
            value = declaredField.get(object);
        } catch (Throwable ignore) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871376272L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871376272L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
