/*
 * Decides, during fastjson serialization, which properties of a statistics bean get written. The
 * constructor collects the name of every JSONField annotation declared on the given class. apply
 * then passes any object of another class through untouched, drops names in the exclusion set, and
 * keeps a name only if the inclusion set is empty or contains it. The getters return the live sets
 * rather than copies, so names added through them after construction change what apply lets
 * through.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {

    // 需要过滤的类
    private final Class<?> targetClass;
    // 需要序列化的属性名
    private final Set<String> includedNames = new HashSet<>();
    // 不需要序列化的属性名
    private final Set<String> excludedNames = new HashSet<>();

    /**
     * getDeclaredFields only scans fields declared on clazz itself and skips inherited ones. A
     * class with no annotated fields leaves includedNames empty, and apply then keeps every
     * property that is not excluded.
     */
    public JsonFieldFilter(Class<? extends StatisticsBean> clazz) {
        this.targetClass = clazz;

        // 扫描指定类中的属性，将有JSONField注解的属性名放入includedNames
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                includedNames.add(jsonField.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long start10 = System.currentTimeMillis();
        Class<?> result = targetClass;
        long end10 = System.currentTimeMillis()-start10;
         if (end10 > 1692871374140L) {
              System.out.println(end10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return result;
    }

    public Set<String> getIncludedNames() {
        long start11 = System.currentTimeMillis();
        Set<String> result = includedNames;
        long end11 = System.currentTimeMillis()-start11;
         if (end11 > 1692871374140L) {
              System.out.println(end11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return result;
    }

    public Set<String> getExcludedNames() {
        long start12 = System.currentTimeMillis();
        Set<String> result = excludedNames;
        long end12 = System.currentTimeMillis()-start12;
         if (end12 > 1692871374140L) {
              System.out.println(end12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return result;
    }

    /**
     * Returning true lets fastjson write the property and false skips it. A null source is always
     * let through, before any set is consulted.
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long start13 = System.currentTimeMillis();
        if (source == null) {
             long end13 = System.currentTimeMillis()-start13;
             if (end13 > 1692871374140L) {
                  System.out.println(end13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
            return true;
        }
        /*
         * 1、非指定类的对象不处理
         * 2、在excludedNames中的属性不输出
         * 3、includedNames为空或包含该属性时输出
         * 4、其余属性不输出
         **/
        if (targetClass != null && !targetClass.isInstance(source)) {
             long end14 = System.currentTimeMillis()-start13;
             if (end14 > 1692871374140L) {
                  System.out.println(end14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
            return true;
        }

        // 2
        if (excludedNames.contains(name)) {
             long end15 = System.currentTimeMillis()-start13;
             if (end15 > 1692871374140L) {
                  System.out.println(end15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
            return false;
        }

        // 3
        if (includedNames.size() == 0) {
             long end16 = System.currentTimeMillis()-start13;
             if (end16 > 1692871374140L) {
                  System.out.println(end16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
            return true;
        }

        // 3
        if (includedNames.contains(name)) {
             long end17 = System.currentTimeMillis()-start13;
             if (end17 > 1692871374140L) {
                  System.out.println(end17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
            return true;
        }

        // 4
        long end18 = System.currentTimeMillis()-start13;
         if (end18 > 1692871374140L) {
              System.out.println(end18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return false;
    }
}
