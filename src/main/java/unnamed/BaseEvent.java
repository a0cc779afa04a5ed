package unnamed;

/**
 * Base of the app's EventBus events (PayEvent): a plain object posted with {@code EventBus.getDefault().post}.
 */
public class BaseEvent {
}
