// Stand-in for a Play services internal executor that runs tasks at once on the caller's thread (not served).
package app.component;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public TaskExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
