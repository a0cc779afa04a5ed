package unnamed;

/**
 * Told once the CDID query (CdidManager) has an answer: whether it succeeded and the CDID now held.
 */
public interface CdidCallback {
    void onResult(boolean success, String cdid);
}
