/*
 * Static helpers for the stat pipeline: building one JSON upload payload from cached Stat records,
 * reading event names back out of such a payload, starting a named handler thread, and creating a
 * new Stat. createStat and buildPayload are the two ends of a record's life. createStat stamps the
 * session and cache time, and buildPayload later adds the current session, the report time and the
 * record's age. log accepts messages and discards them.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.JsonEx;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    /**
     * Returns null when the events array never reached the payload, which happens when any record
     * fails JSON work, so one bad record drops the whole batch. An empty list still returns a
     * payload holding an empty array.
     */
    public static JSONObject buildPayload(List<Stat> stats, long reportedTime) {
        long methodStart = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            JSONArray eventArray = new JSONArray();

            try {
                // Read once so that every record in the batch is aged against the same instant.
                long now = TimeUtils.getCurrentTime();
                String currentSessionId = SessionUtils.getSessionId();
                for (Stat stat : stats) {
                    JSONObject eventObj = new JSONObject();
                    eventObj.put(JsonEx.decode(new byte[]{}, new byte[]{}), stat.eventName);
                    eventObj.put(JsonEx.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                    JSONObject paramsObj;
                    // Content is stored as JSON text. Null or empty content gives an empty params
                    // object, while malformed text throws JSONException and ends the whole batch.
                    if (TextUtils.isEmpty(stat.content)) {
                        paramsObj = new JSONObject();
                    } else {
                        paramsObj = new JSONObject(stat.content);
                    }
                    paramsObj.put(JsonEx.decode(new byte[]{}, new byte[]{}), currentSessionId);
                    paramsObj.put(JsonEx.decode(new byte[]{}, new byte[]{}), reportedTime);
                    paramsObj.put(JsonEx.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                    eventObj.put(JsonEx.decode(new byte[]{}, new byte[]{}), paramsObj);
                    // Age of the record at build time. For example, a record cached at 1000 and
                    // built at 61000 gives 60000, in the units TimeUtils uses.
                    eventObj.put(JsonEx.decode(new byte[]{}, new byte[]{}), now - stat.statCacheTime);
                    eventArray.put(eventObj);
                }
                // Added only after every record succeeded, which is what the has check below
                // relies on.
                payload.put(JsonEx.decode(new byte[]{}, new byte[]{}), eventArray);
            } catch (JSONException e) {
                log(JsonEx.decode(new byte[]{}, new byte[]{}) + e);
            }

            if (payload.has(JsonEx.decode(new byte[]{}, new byte[]{}))) {
                return payload;
            }

            return null;
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Returns null for a null payload or for a missing or empty array, never an empty list.
     */
    public static List<String> parseEventNames(JSONObject payload) {
        long methodStart = System.currentTimeMillis();
        try {
            if (payload == null) {
                return null;
            }
            JSONArray array = payload.optJSONArray(JsonEx.decode(new byte[]{}, new byte[]{}));
            if (array == null || array.length() == 0) {
                return null;
            }

            List<String> names = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject eventObj = array.optJSONObject(i);
                // A missing name becomes an empty string through optString, so the list keeps one
                // entry per array item, in array order.
                String name = eventObj.optString(JsonEx.decode(new byte[]{}, new byte[]{}));
                names.add(name);
            }
            return names;
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    public static Handler createHandler(String name) {
        long methodStart = System.currentTimeMillis();
        try {
            return createHandler(name, null);
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Starts a new HandlerThread on every call. getLooper waits until that thread has prepared its
     * looper, so the returned handler is ready to post to.
     */
    public static Handler createHandler(String name, Handler.Callback callback) {
        long methodStart = System.currentTimeMillis();
        try {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            return new Handler(thread.getLooper(), callback);
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    public static Stat createStat(String eventName, JSONObject content) {
        long methodStart = System.currentTimeMillis();
        try {
            Stat stat = new Stat();
            stat.sessionId = SessionUtils.getSessionId();
            stat.eventName = eventName;
            // Null content is stored as an empty string, which buildPayload later turns back into
            // an empty params object.
            stat.content = content == null ? "" : content.toString();
            stat.statCacheTime = TimeUtils.getCurrentTime();
            // New records start with both upload flags false.
            stat.uploadEnable = false;
            stat.uploadSuccess = false;
            return stat;
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    public static void log(String message) {
        long methodStart = System.currentTimeMillis();
        try {
            // Messages are discarded.
        } finally {
            {
                long methodDuration = System.currentTimeMillis() - methodStart;
                if (methodDuration > 1692871374493L) {
                    System.out.println(methodDuration + JsonEx.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

}
