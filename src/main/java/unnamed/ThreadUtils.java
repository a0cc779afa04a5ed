package unnamed;

/**
 * {@link MainThreadHelper} under the name AliLoginService uses: {@link #execute(Runnable)} runs a task on a worker
 * thread.
 */
public class ThreadUtils extends MainThreadHelper {
}
