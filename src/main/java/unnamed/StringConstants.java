/*
 * Produces text values at run time by passing pairs of byte arrays to StringDecoder.decode,
 * instead of writing them as literals. The top-level fields are filled in declaration order when
 * the class is initialized. Each of the four nested interfaces holds one decoded value, and that
 * value is filled in only when its own interface is initialized. Because every value comes from a
 * method call, none of them is a compile-time constant, so other classes read these fields at run
 * time rather than having the text copied into their own bytecode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

// Encoded string constants, decoded once when the class is loaded.
public class StringConstants {
    /**
     * Each initializer in this list runs once, top to bottom, the first time the class is
     * initialized, for example on the first read of any of these fields. If decode throws for any
     * field, initialization fails with ExceptionInInitializerError, and every later use of the
     * class fails with NoClassDefFoundError. So one bad pair of arrays makes all of these fields
     * unreadable.
     */
    public static final String textConst01 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst02 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst03 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst04 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst05 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst06 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst07 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst08 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst09 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst10 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst11 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst12 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst13 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst14 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst15 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst16 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst17 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst18 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst19 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst20 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst21 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst22 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst23 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst24 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst25 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst26 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst27 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst28 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst29 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst30 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst31 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst32 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst33 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst34 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst35 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst36 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst37 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst38 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst39 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst40 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst41 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst42 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst43 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst44 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst45 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst46 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst47 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst48 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst49 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst50 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst51 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst52 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst53 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst54 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst55 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst56 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst57 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst58 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst59 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst60 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst61 = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * The annotation only makes the compiler warn where this field is used; its value is still
     * decoded along with the others during class initialization.
     */
    @Deprecated
    public static final String textConst62 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst63 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textConst64 = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * These decode calls run one after another on the thread that triggers initialization. The JVM
     * makes other threads that touch the class wait until initialization finishes, so those
     * threads never see one of these fields still null.
     */
    public static final String textConst65 = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Interface fields are implicitly public, static and final. Reading Keys.KEY initializes Keys
     * but neither StringConstants nor KeyValues, so this decode runs on first access to Keys
     * rather than together with the fields above.
     */
    public interface Keys {
        String KEY = StringDecoder.decode((new byte[] {}), (new byte[] {}));

        /**
         * Nested interfaces are implicitly static, so KeyValues is initialized on its own when
         * KEY_VALUE is first read, independently of Keys.
         */
        interface KeyValues {
            String KEY_VALUE = StringDecoder.decode((new byte[] {}), (new byte[] {}));
        }
    }

    /**
     * Follows the same pattern as Keys: its single value is decoded the first time Labels is
     * initialized, separately from the outer class and from LabelText.
     */
    public interface Labels {
        String LABEL = StringDecoder.decode((new byte[] {}), (new byte[] {}));

        /**
         * LabelText is initialized only when LABEL_TEXT is first read; initializing Labels does
         * not decode this value.
         */
        interface LabelText {
            String LABEL_TEXT = StringDecoder.decode((new byte[] {}), (new byte[] {}));
        }
    }
}
