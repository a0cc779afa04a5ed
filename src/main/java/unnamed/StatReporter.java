package unnamed;

import org.json.JSONObject;

/** Takes statistics events: caches them and uploads them in batches. */
public interface StatReporter {
    void report(String eventName, JSONObject content);

    void flush();
}
