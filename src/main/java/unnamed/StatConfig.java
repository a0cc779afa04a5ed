package unnamed;

import org.json.JSONObject;

/** Where a batch of cached statistics events goes: uploads one payload built by StatUtils.buildPayload. */
public interface StatConfig {
    void upload(JSONObject payload);
}
