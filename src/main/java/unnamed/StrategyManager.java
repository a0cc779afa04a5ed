/*
 * Holds the app-wide anti-addiction callback and picks which timed check runs. setStrategy stores
 * the callback and stops any previous task. It then chooses LockCountdownTask, UsageLimitTask or
 * DefaultTask from SupportManager's flags and login state plus PrefsManager's readiness, and
 * starts it. pause and resume cancel and re-arm the current task's pending tick; they do nothing
 * before the first setStrategy. Tasks read the callback back through getStrategy.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.SupportManager;
import java.util.Calendar;

public class StrategyManager {
    static boolean enabled;
    private static StrategyManager instance;
    private TaskScheduler task;
    private AntiAddictionCallback strategy;

    public static void setEnabled(boolean enabled) {
        StrategyManager.enabled = enabled;
    }

    public static StrategyManager getInstance() {
        if (instance == null) {
            instance = new StrategyManager();
        }
        return instance;
    }

    private StrategyManager() {
    }

    AntiAddictionCallback getStrategy() {
        return strategy;
    }

    public void setStrategy(AntiAddictionCallback policy) {
        strategy = policy;
        // Stopping first removes the old task's pending tick so it does not keep checking
        // alongside the new one.
        if (task != null) {
            task.stop();
        }
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + SupportManager.getInstance().getEnabled());
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + SupportManager.getInstance().getAutoLogin());
        int loginState = SupportManager.getInstance().getLoginState();
        //选择轮询任务
        if (shouldUseMainStrategy()) {
            task = new LockCountdownTask();
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (SupportManager.getInstance().getAutoLogin() && loginState == 1){
            task = new UsageLimitTask();
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            task = new DefaultTask();
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Posts the first tick, immediately unless the task set a delay.
        task.start2(); // 启动检查任务
    }

    private boolean isBlockedByConfig() {
        boolean ready = PrefsManager.getInstance().isReady();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ready);
        // Not ready counts as blocked, which is what lets the main strategy be chosen.
        return !ready;
    }

    private boolean shouldUseMainStrategy() {
        return (SupportManager.getInstance().getEnabled()&&
                (SupportManager.getInstance().getLoginState() == 2)&&
                isBlockedByConfig());
    }

    public boolean isQuietNow() {
        // Quiet means the main strategy applies and the current hour is not a lock hour as
        // LockCountdownTask defines it.
        return shouldUseMainStrategy() &&
                !LockCountdownTask.isLockHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public void pause() {
        if (task != null) {
            task.cancel();
        }
    }

    public void resume() {
        if (task != null) {
            // Posts the next tick one interval from now; after pause() removed the pending one,
            // this leaves a single tick queued.
            task.scheduleNext();
        }
    }
}
