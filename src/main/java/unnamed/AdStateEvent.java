package unnamed;

/** Posted by RewardAdManager when the start-up ad result is known; MainActivity then asks for the app info. */
public class AdStateEvent {
    public final boolean success;

    public AdStateEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
