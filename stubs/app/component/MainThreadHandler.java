// Stand-in for a Play services internal executor that runs tasks on the main thread (not served).
package app.component;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadHandler implements Executor {
    public MainThreadHandler(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
