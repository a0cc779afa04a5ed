package unnamed;

/** Posted (sticky) when the game's main page says it is ready; MainActivity then hides its loading page. */
public class RewardRefreshEvent {
}
