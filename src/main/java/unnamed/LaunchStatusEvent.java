package unnamed;

import wendu.dsbridge.CompletionHandler;

/** The page asks whether the launch (splash) is over; MainActivity answers through the handler. */
public class LaunchStatusEvent {
    public CompletionHandler handler;

    public LaunchStatusEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
