/*
 * Holds string keys as constants, each decoded from byte arrays by StringDecoder when its
 * interface is first initialized. Top-level keys sit directly on ConfigKeys, a numbered series
 * sits in ParamKeys and one more key sits in ExtraKeys. Each nested interface initializes
 * separately, so touching one group does not decode the others.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Fields in an interface are implicitly public, static and final, so every key here is a shared
 * constant that cannot be reassigned after decoding.
 */
public interface ConfigKeys {
    String keyFirst = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keySecond = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Twenty-eight keys are numbered 01 to 28. The number only orders them and tells nothing about
     * their values, so check the decoded string before relying on one.
     */
    interface ParamKeys {
        String paramKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Holds a single key, kept apart from ParamKeys in its own group.
     */
    interface ExtraKeys {
        String extraKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
