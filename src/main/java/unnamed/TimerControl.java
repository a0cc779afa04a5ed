package unnamed;

/** A timer that is paused and resumed with the app's visibility (UsageTimer). */
public interface TimerControl {
    void resume();

    void startTicking();

    void pause();

    void stopTicking();
}
