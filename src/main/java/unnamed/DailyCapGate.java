/*
 * Keeps a per-day set of trigger types that updateTracking marks or unmarks, and evaluate uses it
 * to return 5 with a configured percent chance. configure must run first: until it stores a
 * non-empty allow list, enabled stays false and both evaluate and updateTracking return at once.
 * updateTracking marks a trigger type only for state 20001 with a matching sourceId, and unmarks
 * it otherwise. evaluate looks at the set only for a non-fullscreen, non-silent call whose logType
 * matches a fixed value and whose key is in the allow list. Both call resetIfNewDay before
 * touching the set, so marks are dropped when the day of month changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按天记录已标记的触发类型；命中允许列表且已标记时按概率返回 5，每天清空一次标记。
 */
public class DailyCapGate implements ActionGate {
    /**
     * Percent chance, compared against nextInt(100) (0 to 99), that a marked trigger yields 5; 0
     * never yields it and 100 or more always does. With 30, draws 0 to 29 return 5.
     */
    private int probability;
    /**
     * Keys for which evaluate consults the marked set; configure stores the caller's list
     * reference as given.
     */
    private List<String> allowList;
    /**
     * State value that updateTracking requires, together with a sourceId equal to expectedToken,
     * before it marks a trigger type.
     */
    private final int requiredType = 20001;
    private final String expectedToken = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Day of month seen by the last resetIfNewDay; -1 means no day has been recorded yet.
     */
    private int lastDay = -1;
    /**
     * Trigger types marked for the current day; set semantics make a repeated mark a no-op and let
     * add and remove report only real changes.
     */
    private Set<String> activeKeys = new HashSet<>();
    /**
     * True only after configure received a non-null, non-empty allow list; guards both evaluate
     * and updateTracking.
     */
    private boolean enabled = false;

    /**
     * Stores the chance and allow list, derives enabled and reports the settings to
     * FrequencyGuard; calling it again replaces them but leaves the marked set and lastDay
     * untouched.
     */
    public void configure(int probability, List<String> allowList) {
        long methodStart = System.currentTimeMillis();
        this.probability = probability;
        this.allowList = allowList;
        enabled = allowList != null && allowList.size() > 0;
        // A null list is reported with a fixed text in place of its toString, avoiding a
        // NullPointerException.
        String allowListInfo = allowList != null ? allowList.toString() : StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        FrequencyGuard.getInstance().report(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + probability + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + allowListInfo + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + (enabled ? StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) : StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        // Measures this method's elapsed time and prints it only above a fixed threshold; the same
        // check closes every method of this class.
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374089L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Returns 0 or 5. Checks run in order: enabled, logType match, neither fullscreen nor silent,
     * key in allow list, trigger type marked today; 5 comes only when all pass and the random draw
     * falls below probability.
     */
    @Override
    public int evaluate(String triggerType, String logType, String key, boolean isFullscreen, boolean isSilent) {
        long methodStart = System.currentTimeMillis();
        if (!enabled) {
            long duration = System.currentTimeMillis() - methodStart;
            if (duration > 1692871374089L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return 0;
        }
        // The fixed value is the receiver of equals, so a null logType simply fails the check and
        // returns 0.
        if (!StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ).equals(logType)) {
            long duration = System.currentTimeMillis() - methodStart;
            if (duration > 1692871374089L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return 0;
        }
        // Fullscreen or silent triggers never get 5, whatever is marked.
        if (isFullscreen || isSilent) {
            long duration = System.currentTimeMillis() - methodStart;
            if (duration > 1692871374089L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return 0;
        }
        // TextUtils.isEmpty treats null and "" alike; a key outside the allow list returns 0
        // without touching the day state.
        if (!TextUtils.isEmpty(key) && allowList != null && allowList.contains(key)) {
            // Resetting before the lookup means a mark left from an earlier day of month can never
            // yield 5.
            resetIfNewDay();
            String mapKey = keyOf(triggerType);
            if (activeKeys.contains(mapKey)) {
                // A fresh Random each call draws 0 to 99; with probability 40, a draw of 39
                // returns 5 and a draw of 40 returns 0.
                int random = new Random().nextInt(100);
                if (random < probability) {
                    FrequencyGuard.getInstance().report(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ) + triggerType
                    );
                    long duration = System.currentTimeMillis() - methodStart;
                    if (duration > 1692871374089L) {
                        System.out.println(duration + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return 5;
                }
                // A losing draw is reported too, then falls through to return 0.
                FrequencyGuard.getInstance().report(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + triggerType
                );
            }
            long duration = System.currentTimeMillis() - methodStart;
            if (duration > 1692871374089L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return 0;
        }
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374089L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return 0;
    }

    /**
     * Only runs the timing check: nothing is recorded, so evaluate does not depend on this call.
     */
    @Override
    public void logEvent(String triggerType, String key, String timestamp) {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374089L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Marks or unmarks triggerType for today; the int parameter that the interface calls showCount
     * is compared here as a state code.
     */
    @Override
    public void updateTracking(String displayCode, String triggerType, String key, int state, String sourceId) {
        long methodStart = System.currentTimeMillis();
        if (!enabled) {
            long duration = System.currentTimeMillis() - methodStart;
            if (duration > 1692871374089L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // Only calls whose key equals a fixed value affect the set; any other key, including null,
        // returns without resetting the day.
        if (!StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ).equals(key)) {
            long duration = System.currentTimeMillis() - methodStart;
            if (duration > 1692871374089L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return;
        }
        // Resets before add or remove so that a mark carried over from an earlier day is cleared
        // rather than kept.
        resetIfNewDay();
        // Needs both state 20001 and a sourceId equal to expectedToken; with expectedToken as
        // receiver, a null sourceId falls to the else branch.
        if (state == requiredType && expectedToken.equals(sourceId)) {
            String mapKey = keyOf(triggerType);
            // add returns false for a type already marked, so the report is sent only on the first
            // mark of the day.
            if (activeKeys.add(mapKey)) {
                FrequencyGuard.getInstance().report(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + triggerType + "   " + displayCode
                );
            }
        } else {
            // Any other state or source unmarks the type; remove reports only when the type was
            // actually present.
            String mapKey = keyOf(triggerType);
            if (activeKeys.remove(mapKey)) {
                FrequencyGuard.getInstance().report(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + triggerType + "   " + displayCode + state + "  " + sourceId
                );
            }
        }
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374089L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Compares only DAY_OF_MONTH, so the 5th of one month and the 5th of the next, with no call in
     * between, count as the same day and the marks are kept.
     */
    private void resetIfNewDay() {
        long methodStart = System.currentTimeMillis();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first call only records the day, since there is nothing to clear yet.
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            activeKeys.clear();
            lastDay = day;
        }
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374089L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Returns its argument unchanged, so the set is keyed directly by triggerType; a null
     * triggerType becomes a null element, which HashSet accepts.
     */
    private String keyOf(String key) {
        long methodStart = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - methodStart;
        if (duration > 1692871374089L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return key;
    }
}
