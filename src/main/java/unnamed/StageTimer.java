/*
 * Holds one set of elapsed-realtime timestamps for a run: a start and an end, a fallback last
 * mark, one pause interval and six start/end stage pairs. Each mark method overwrites its field
 * with SystemClock.elapsedRealtime(), so calling it twice keeps only the later time, and no order
 * among marks is enforced. Each duration getter returns end minus start clamped at zero, so a
 * field that was never marked stays 0 and gives a span of 0 rather than a negative one. The offset
 * is stored and returned exactly as given and takes no part in any calculation here.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

/**
 * Instances have no clock of their own; TimerRegistry creates one per token and forwards its calls
 * here.
 */
public class StageTimer {
    /**
     * Value supplied through setOffset and kept apart from the timestamps; no getter adds it to a
     * time.
     */
    private long offset;
    /**
     * All timestamp fields below are SystemClock.elapsedRealtime() readings in milliseconds since
     * boot, and 0 means the matching mark was never called.
     */
    private long startTime;
    /**
     * Only a single pause interval is kept, so a second pause overwrites the first instead of
     * adding to it.
     */
    private long pauseStart;
    private long pauseEnd;
    private long stage1Start;
    private long stage2Start;
    private long stage2End;
    private long stage1End;
    private long spare;
    private long stage3Start;
    private long stage3End;
    private long stage4Start;
    private long stage4End;
    private long stage5Start, stage5End;
    private long stage6Start, stage6End;
    /**
     * Preferred finish mark: getFinishTime uses it whenever it is nonzero, and getElapsedTime uses
     * it only when it lies after startTime.
     */
    private long endTime;
    /**
     * Fallback finish mark, read when endTime cannot be used, so markLast can record progress
     * without closing the run.
     */
    private long lastTime;

    /**
     * Устанавливает смещение таймера.
     * @param offset Смещение
     */
    public void setOffset(long offset) {
long __dt=System.currentTimeMillis();
        // Stores the value unchanged; loadTimer calls this once, right after construction, with
        // the offset parsed from the token.
        this.offset = offset;
// Measures the time spent in this method and prints it only when it exceeds the fixed threshold;
// every method in this class repeats the same pattern.
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /** Отмечает начало отсчёта. */
    public void markStart() {
long __dt=System.currentTimeMillis();
        // elapsedRealtime is monotonic and keeps counting in deep sleep, so spans stay consistent
        // if the device sleeps or the wall clock is changed.
        this.startTime = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает начало паузы. */
    public void markPauseStart() {
long __dt=System.currentTimeMillis();
        // Overwrites any earlier pause start; pairing it with markPauseEnd is left to the caller.
        this.pauseStart = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает окончание паузы. */
    public void markPauseEnd() {
long __dt=System.currentTimeMillis();
        this.pauseEnd = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает начало первой стадии. */
    public void markStage1Start() {
long __dt=System.currentTimeMillis();
        // Stage marks are independent fields, so stages may overlap or nest, and nothing checks
        // that a start comes before its end.
        this.stage1Start = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает начало второй стадии. */
    public void markStage2Start() {
long __dt=System.currentTimeMillis();
        this.stage2Start = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает окончание второй стадии. */
    public void markStage2End() {
long __dt=System.currentTimeMillis();
        this.stage2End = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает окончание первой стадии. */
    public void markStage1End() {
long __dt=System.currentTimeMillis();
        this.stage1End = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает начало третьей стадии. */
    public void markStage3Start() {
long __dt=System.currentTimeMillis();
        this.stage3Start = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает окончание третьей стадии. */
    public void markStage3End() {
long __dt=System.currentTimeMillis();
        this.stage3End = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает начало четвёртой стадии. */
    public void markStage4Start() {
long __dt=System.currentTimeMillis();
        this.stage4Start = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Отмечает окончание четвёртой стадии. */
    public void markStage4End() {
long __dt=System.currentTimeMillis();
        this.stage4End = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Начало 5-й стадии. */
    public void markStage5Start() {
long __dt=System.currentTimeMillis();
        stage5Start = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Конец 5-й стадии. */
    public void markStage5End() {
long __dt=System.currentTimeMillis();
        stage5End = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Начало 6-й стадии. */
    public void markStage6Start() {
long __dt=System.currentTimeMillis();
        stage6Start = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Конец 6-й стадии. */
    public void markStage6End() {
long __dt=System.currentTimeMillis();
        stage6End = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Устанавливает окончание отсчёта таймера. */
    public void markEnd() {
long __dt=System.currentTimeMillis();
        // Once this is set, getFinishTime returns it instead of lastTime.
        this.endTime = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /** Запоминает последнюю отметку времени таймера. */
    public void markLast() {
long __dt=System.currentTimeMillis();
        // Can be called repeatedly to move the fallback finish time forward; each call replaces
        // the previous value.
        this.lastTime = SystemClock.elapsedRealtime();
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Получить длительность паузы.
     * @return Полная длительность паузы
     */
    public long getPauseDuration() {
long __dt=System.currentTimeMillis();
        // The clamp guards against a missing or out-of-order mark. With pauseStart 8000 and
        // pauseEnd never set (0), 0 - 8000 = -8000 becomes 0. With 8000 and 8300 the result is
        // 300.
        long result = Math.max(0, this.pauseEnd - this.pauseStart);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Получить продолжительность первой стадии.
     * @return Продолжительность первой стадии
     */
    public long getStage1Duration() {
long __dt=System.currentTimeMillis();
        // Same clamp as the pause: start 2000 and end 1500, meaning the end was marked before the
        // start, gives 0 rather than -500.
        long result = Math.max(0, this.stage1End - this.stage1Start);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Получить продолжительность второй стадии.
     * @return Продолжительность второй стадии
     */
    public long getStage2Duration() {
long __dt=System.currentTimeMillis();
        long result = Math.max(0, this.stage2End - this.stage2Start);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Получить продолжительность третьей стадии.
     * @return Продолжительность третьей стадии
     */
    public long getStage3Duration() {
long __dt=System.currentTimeMillis();
        long result = Math.max(0, this.stage3End - this.stage3Start);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
    /**
     * Получить продолжительность четвёртой стадии.
     * @return Продолжительность четвёртой стадии
     */
    public long getStage4Duration() {
long __dt=System.currentTimeMillis();
        long result = Math.max(0, this.stage4End - this.stage4Start);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
    public long getStage5Duration() {
long __dt=System.currentTimeMillis();
        long result = Math.max(0, stage5End - stage5Start);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
    public long getStage6Duration() {
long __dt=System.currentTimeMillis();
        // Stages 5 and 6 follow the same rule and stay 0 until both of their marks are set in
        // order.
        long result = Math.max(0, stage6End - stage6Start);
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
    /**
     * Получить продолжительность работы таймера.
     * @return Продолжительность работы таймера
     */
    public long getElapsedTime() {
long __dt=System.currentTimeMillis();
        // diff is positive only when markEnd ran after markStart. Example: startTime 1000, endTime
        // 0, lastTime 4000 gives diff -1000, so the fallback returns 4000 - 1000 = 3000. If
        // lastTime is also 0, the fallback is -1000 and the clamp returns 0.
        long diff = this.endTime - this.startTime;
        // Если окончание не отмечено позже начала, берётся последняя отметка
        long result = Math.max(0, (diff > 0) ? diff : (this.lastTime - this.startTime));
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Получить время запуска таймера.
     * @return Время запуска таймера
     */
    public long getStartTime() {
long __dt=System.currentTimeMillis();
        // Raw elapsedRealtime reading, 0 if markStart was never called; it is only comparable with
        // other readings from the same clock.
        long result = this.startTime;
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Получить время окончания таймера.
     * @return Время окончания таймера
     */
    public long getFinishTime() {
long __dt=System.currentTimeMillis();
        // Only zero is tested here, so an endTime earlier than startTime is still returned, unlike
        // in getElapsedTime. With neither mark set the result is 0.
        if (this.endTime != 0) {
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
            return this.endTime;
        } else {
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
            return this.lastTime;
        }
    }

    /**
     * Возвращает смещение таймера.
     * @return Смещение таймера
     */
    public long getOffset() {
long __dt=System.currentTimeMillis();
        // Returns exactly what setOffset stored, or 0 if it was never called.
        long result = this.offset;
long __l=System.currentTimeMillis()-__dt;if(__l>1692871374535L)System.out.println(__l+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
}
