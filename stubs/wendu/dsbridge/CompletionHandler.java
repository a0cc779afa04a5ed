// Stand-in for DSBridge-Android 2.0 (wendu.dsbridge, not served by any registry): the reply channel of a
// JavaScript call handled on the native side.
package wendu.dsbridge;

public interface CompletionHandler {
    /** Final answer, closes the call. */
    void complete(String retValue);

    /** Final answer without a value. */
    void complete();

    /** Intermediate answer; the call stays open. */
    void setProgressData(String value);
}
