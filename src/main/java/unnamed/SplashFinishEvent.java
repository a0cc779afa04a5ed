package unnamed;

/** Posted by a SplashScreen shown outside MainActivity when it has finished. */
public class SplashFinishEvent {
}
