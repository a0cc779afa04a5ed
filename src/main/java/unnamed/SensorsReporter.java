/*
 * Keeps a process-wide counter and an on/off flag, both loaded from MMKV storage when the single
 * instance is first created. reportSensors sends a one-field JSON report only while the flag is
 * off, and it turns the flag on in memory before sending. The success callback persists the flag
 * as on, and the failure callback clears it in memory only. incrementCount bumps the counter and
 * saves each new value, and getCount reads it back.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataNetController;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsReporter {
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Atomic so that increments from different threads are not lost. It is seeded from storage in
     * the constructor and defaults to 0.
     */
    private final AtomicLong counter = new AtomicLong(0);
    /**
     * 开关
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Holder idiom: the JVM initialises INSTANCE, and so runs the constructor's storage reads,
     * only on the first getInstance call. Class initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {

        private final static SensorsReporter INSTANCE = new SensorsReporter();
    }

    /**
     * Storage is read only here. After this, the atomics hold the current state and the setters
     * mirror changes outward, so values written to storage by other code later are not picked up.
     */
    private SensorsReporter() {
        MMKV mmkv = MmkvStorage.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        counter.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        enabled.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public static SensorsReporter getInstance() {
        long start = System.currentTimeMillis();
        SensorsReporter instance = InstanceHolder.INSTANCE;
        long end = System.currentTimeMillis()-start;
         if (end > 1692871374139L) {
              System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return instance;
    }

    /**
     * 查询计数
     *
     * @return 当前计数
     */
    public long getCount() {
        long start2 = System.currentTimeMillis();
        AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        long count = counter.get();
        long end2 = System.currentTimeMillis()-start2;
         if (end2 > 1692871374139L) {
              System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return count;
    }

    /**
     * 计数加一并保存
     */
    public void incrementCount() {
        long start3 = System.currentTimeMillis();
        // incrementAndGet returns the new value. For example, a counter at 4 becomes 5, and 5 is
        // what gets written under countKey and logged.
        long times = counter.incrementAndGet();
        MmkvStorage.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(countKey, times);
        AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + times);
        long end3 = System.currentTimeMillis()-start3;
         if (end3 > 1692871374139L) {
              System.out.println(end3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    /**
     * 查询开关
     *
     * @return 开关状态
     */
    public boolean isEnabled() {
        long start4 = System.currentTimeMillis();
        boolean result = enabled.get();
        long end4 = System.currentTimeMillis()-start4;
         if (end4 > 1692871374139L) {
              System.out.println(end4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        return result;
    }

    /**
     * 设置开关并保存
     */
    public void setEnabled(boolean isEnable) {
        long start5 = System.currentTimeMillis();
        enabled.set(isEnable);
        MmkvStorage.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(flagKey, isEnable);
        AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end5 = System.currentTimeMillis()-start5;
         if (end5 > 1692871374139L) {
              System.out.println(end5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    /**
     * 开关未开启时先标记开启并上报，上报成功后保存开关，失败则恢复
     */
    public void reportSensors() {
        long start6 = System.currentTimeMillis();
        // The constructor is private, so this and getInstance() are the same object. Turning the
        // flag on before the asynchronous report means a second call made while the first is
        // pending sees it on and sends nothing.
        if (!getInstance().isEnabled()) {
            enabled.set(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                SensorsReporter reporter = this;
                // Both callbacks run later, when the network request completes. Success reaches
                // the singleton through getInstance, and failure reaches it through the captured
                // reporter.
                SensorsDataNetController.getInstance().report(jsonObject, object -> SensorsReporter.onReportSuccess(object),
                        volleyError -> reporter.onReportFailure(volleyError));
            } catch (JSONException e) {
                // A failing put is rethrown as an unchecked RuntimeException wrapping the cause,
                // so reportSensors needs no throws clause.
                RuntimeException wrapped = new RuntimeException(e);
                long end6 = System.currentTimeMillis()-start6;
                 if (end6 > 1692871374139L) {
                      System.out.println(end6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                 }
                throw wrapped;
            }
        }
        long end7 = System.currentTimeMillis()-start6;
         if (end7 > 1692871374139L) {
              System.out.println(end7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    /**
     * Goes through setEnabled, so the on state reaches storage only after a report has succeeded.
     */
    private static void onReportSuccess(JSONObject object) {
        long start7 = System.currentTimeMillis();
        getInstance().setEnabled(true);
        long end8 = System.currentTimeMillis()-start7;
         if (end8 > 1692871374139L) {
              System.out.println(end8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    /**
     * Clears only the in-memory flag and writes nothing to storage, so a later reportSensors call
     * sees it off and sends the report again.
     */
    private void onReportFailure(VolleyError volleyError) {
        long start8 = System.currentTimeMillis();
        enabled.set(false);
        long end9 = System.currentTimeMillis()-start8;
         if (end9 > 1692871374139L) {
              System.out.println(end9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }
}
