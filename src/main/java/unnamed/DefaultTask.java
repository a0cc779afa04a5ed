/*
 * Timed task that checks nothing: starting, rescheduling, canceling and running all do nothing.
 */
package unnamed;

public class DefaultTask extends TimedTask {

    public DefaultTask() {
    }

    @Override
    public void run() {
        // no-op
    }

    @Override
    public void start2() {
    }

    @Override
    public void scheduleNext() {
    }

    @Override
    public void cancel() {
    }
}
