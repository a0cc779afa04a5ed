package unnamed;

/** Receives an int (CountdownTimerHolder's ticks). */
public interface IntCallback {
    void accept(int value);
}
