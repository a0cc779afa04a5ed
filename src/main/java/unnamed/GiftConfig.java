/*
 * Holds shared constants: three integer states for a task's progress and ten string keys, each
 * computed once by StringDecoder.decode when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConfig {
    /**
     * Values rise 0, 1, 2 in the order not started, in progress, done.
     */
    interface States {
        // 未开始
        int STATE_NONE = 0;
        // 进行中
        int STATE_PENDING = 1;
        // 完成
        int STATE_DONE = 2;
    }

    /**
     * These keys come from a method call, so they are not compile-time constants and cannot serve
     * as switch case labels.
     */
    interface Keys {
        String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FIFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SIXTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_EIGHTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_NINTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
