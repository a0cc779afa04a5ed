/*
 * Keeps a process-wide map from token string to StageTimer and exposes static forwarding methods,
 * so callers drive a timer through its marks using only the token. loadTimer must run first for a
 * token: it builds the timer, pulls an offset out of the token and stores the timer. Every other
 * method looks the timer up and silently does nothing when the token is unknown. Because the map
 * is static, a timer lives until the process ends or the same token is loaded again, which
 * replaces the old timer and its marks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

/**
 * Реестр таймеров по идентификаторам. Позволяет хранить таймеры по переданному идентификатору.
*/
public class TimerRegistry {
    /**
     * Keyed by the full token as passed to loadTimer, so lookups must use the identical string;
     * nothing in this class removes entries.
     */
    private static Map<String, StageTimer> timers = new HashMap<>();

    /**
     * Загрузка таймера в реестр по идентификатору.
     * <br/>Из идентификатора извлекается начальное смещение таймера.
     * @param tokenId Идентификатор с указанием смещения
     */
    public static void loadTimer(String tokenId) {
long __dt=System.currentTimeMillis();
        // A fresh timer is created even if the token is already present, so reloading discards all
        // earlier marks.
        StageTimer timer = new StageTimer();
        // Splits the token on the decoded delimiter set. With returnDelims false, delimiters never
        // appear as tokens, and an empty tokenId yields no tokens, so the offset stays 0. A null
        // tokenId throws here before anything is stored.
        StringTokenizer st = new StringTokenizer(tokenId, StringDecoder.decode(new byte[]{},new byte[]{}), false);
        long offset = 0L;
        while (st.hasMoreTokens()) {
            String localeParam = st.nextToken();
            // Only the first token that begins with the decoded prefix is examined; both branches
            // break, so later matching tokens are ignored.
            if (localeParam != null && localeParam.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix, not only the leading one,
                    // before parsing. A token made of the prefix followed by 250 yields 250, while
                    // non-digits after the prefix make the parse fail.
                    offset = Long.parseLong(localeParam.replace(StringDecoder.decode(new byte[]{},new byte[]{}), ""));
                    break;
                } catch (Exception e) {
                    // Any parse failure, including a number too large for a long, falls back to 0
                    // rather than propagating.
                    offset = 0L;
                    break;
                }
            }
        }
        timer.setOffset(offset);
        // put replaces any earlier timer stored under this token.
        timers.put(tokenId, timer);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Поиск таймера в реестре по идентификатору.
     * @param tokenId Идентификатор таймера (token)
     * @return Таймер
     */
    public static StageTimer getTimer(String tokenId) {
long __dt=System.currentTimeMillis();
        // Returns null for a token that was never loaded, so callers must check before using the
        // result.
        StageTimer timer = timers.get(tokenId);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return timer;
    }

    /**
     * Запуск таймера.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void startTimer(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        // Unknown tokens are ignored without error, as in every forwarding method below, so a call
        // made before loadTimer is lost.
        if (timer != null) {
            timer.markStart();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Пауза таймера.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void pauseTimer(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        // Records only the pause start. getElapsedTime does not subtract the pause span, so paused
        // time still counts as elapsed.
        if (timer != null) {
            timer.markPauseStart();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Возобновление таймера.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void resumeTimer(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        // This must come after pauseTimer for getPauseDuration to be positive; otherwise that
        // getter reports 0.
        if (timer != null) {
            timer.markPauseEnd();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Отмечает начало первой стадии.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void startStage1(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage1Start();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Отмечает начало второй стадии.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void startStage2(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage2Start();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Отмечает окончание второй стадии.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void endStage2(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage2End();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Отмечает окончание первой стадии.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void endStage1(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage1End();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
    *  Отмечает начало третьей стадии.
    * */

    public static void startStage3(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage3Start();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
    *  Отмечает окончание третьей стадии.
    * */

    public static void endStage3(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage3End();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
    *  Отмечает начало четвёртой стадии.
    * */

    public static void startStage4(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage4Start();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
    *  Отмечает окончание четвёртой стадии.
    * */

    public static void endStage4(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage4End();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public static void startStage5(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        // Stages 5 and 6 are forwarded the same way as stages 1 to 4, each call to its own start
        // or end mark.
        if (timer != null) {
            timer.markStage5Start();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public static void endStage5(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage5End();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public static void startStage6(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage6Start();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public static void endStage6(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            timer.markStage6End();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374536L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Устанавливает время окончания отсчёта таймера.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void endTimer(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            // After this call, getFinishTime on the timer returns this end mark instead of the
            // last mark.
            timer.markEnd();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374536L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Запоминает последнюю отметку времени таймера.
     * @param tokenId Идентификатор таймера (token)
     */
    public static void lastTimer(String tokenId) {
long __dt=System.currentTimeMillis();
        StageTimer timer = timers.get(tokenId);
        if (timer != null) {
            // Updates only the fallback finish time and does not close the timer, so a later
            // endTimer still takes precedence.
            timer.markLast();
        }
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374536L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
