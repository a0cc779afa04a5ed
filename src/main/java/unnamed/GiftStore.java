/*
 * Declares storage for a boolean flag, a set of string records, a saved timestamp and a stored
 * string value, with four key names computed by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftStore {
    String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_RECORDS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TIMESTAMP = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    int countUnsaved(Set<String> source);

    /**
     * 添加记录.
     */
    void addRecord(String data);

    void setFlag(boolean flag);

    void saveRecords(Set<String> data);

    boolean getFlag();

    /**
     * 如果已经存在,返回true.
     */
    boolean containsRecord(String data);

    void saveTimestamp();

    String getStoredValue();
}
