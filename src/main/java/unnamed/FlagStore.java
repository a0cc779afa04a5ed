package unnamed;

/** One stored on/off switch (BooleanSettings). */
public interface FlagStore {
    boolean isEnabled();

    /** @return whether the value was written */
    boolean setEnabled(boolean enabled);
}
