// Stand-in for a Play services internal executor that runs tasks on the main thread (not served).
package app.component;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadHandler implements Executor {
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
