package unnamed;

/**
 * Nature (organic) channel: its users pass the permission screen in LaunchActivity, so the permission-bound
 * start-up work (StartupTasks) starts there, right after the activation request, instead of in MainActivity.
 */
public class NatureChannelHandler {
    private static volatile NatureChannelHandler instance;

    private NatureChannelHandler() {
    }

    public static NatureChannelHandler getInstance() {
        if (instance == null) {
            synchronized (NatureChannelHandler.class) {
                if (instance == null) {
                    instance = new NatureChannelHandler();
                }
            }
        }
        return instance;
    }

    public void start() {
        StartupTasks.getInstance().start();
    }
}
