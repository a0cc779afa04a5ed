package unnamed;

/**
 * 下载开始前执行的检查任务：shouldRun 为 true 时先执行 execute
 */
public abstract class BaseUpdateTask {

    protected abstract boolean shouldRun() throws Exception;

    protected abstract void execute() throws Exception;

    /**
     * Final, so subclasses cannot skip the check; an exception from either step reaches the
     * caller.
     */
    final void runIfNeeded() throws Exception {
        if (shouldRun()) {
            execute();
        }
    }
}
