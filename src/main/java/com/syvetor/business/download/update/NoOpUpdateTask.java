/*
 * Update task that never runs: shouldRun always returns false, and execute does nothing.
 */
package com.syvetor.business.download.update;

import unnamed.BaseUpdateTask;

public class NoOpUpdateTask extends BaseUpdateTask {
    @Override
    protected boolean shouldRun() throws Exception {
        return false;
    }

    @Override
    protected void execute() throws Exception {

    }
}
