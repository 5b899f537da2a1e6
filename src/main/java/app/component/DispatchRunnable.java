/*
 * Runs one deferred action chosen by the role code fixed at construction, applied to the object in
 * runnableField, whose runtime type must suit that role or the cast in run throws
 * ClassCastException. Roles 0 through 5 each have a case; every other role is handled as a service
 * connection request.
 */
package app.component;

import android.content.ComponentName;
import android.content.Context;

import app.shared.ServiceConnector;
import app.shared.ServiceRequest;
import app.shared.Signal;

import java.lang.ref.WeakReference;

public final class DispatchRunnable implements Runnable {

    public final int runnableRole;
    public final Object runnableField;

    public DispatchRunnable(int role, Object field) {
        runnableRole = role;
        runnableField = field;
    }

    @Override
    public final void run() {
        switch (runnableRole) {
            case 0:
                final PendingCall call = (PendingCall) runnableField;
                // A call already marked closed is dropped without being dispatched.
                if (call.closed){
                    return;
                }
                call.dispatcher.dispatch(call);
                return ;

            case 1:
                // The presenter is held weakly, so once it has been garbage-collected nothing is
                // notified.
                Presenter presenter = ((WeakReference<Presenter>) runnableField).get();
                if (presenter != null) {
                    presenter.notifySignal(Signal.shared);
                }
                return;

            case 2:
                DocumentViewModels vmObj = (DocumentViewModels) runnableField;
                // The work is not done here but re-posted as a DocumentTask on the view models'
                // own executor.
                vmObj.executor.execute(new DocumentTask(1, vmObj));
                return;


            case 3:
                FlagsController controller = (FlagsController) runnableField;
                androidx.activity.k_2.i(controller.state.snapshot(), "persistFlags");
                return;

            case 4:
                DialogViewModel viewModel = (DialogViewModel) runnableField;
                LayoutContext layoutContext = viewModel.layoutContext;
                ExpirationDialogSession dialogSession = (ExpirationDialogSession) layoutContext.session;
                DialogEvent evt = new DialogEvent(layoutContext);
                dialogSession.post(evt);
                return;
            
            case 5:
                Countdown interval = (Countdown) runnableField;
                // Decrement and test happen under the lock, and a finished countdown ignores
                // further ticks. Example: pending 1 becomes 0 and complete runs; pending 0 becomes
                // -1 and an IllegalStateException is stored as the failure.
                synchronized (interval.lock) {
                    if (interval.finished) {
                        return;
                    }
                    interval.pending--;
                    if (interval.pending <= 0) {
                        long remaining = interval.pending;
                        if (remaining < 0) {
                            IllegalStateException ex = new IllegalStateException();
                            synchronized (interval.lock) {
                                interval.failure = ex;
                            }
                        } else {
                            interval.complete();
                        }
                    }
                }
                return;
            
            // Any role without its own case, including negative ones, arrives here and must carry
            // a ServiceRequest.
            default:
                ServiceRequest action = (ServiceRequest) runnableField;
                ServiceConnector connector = action.connector;
                Context context = connector.host.context;
                ServiceConnector.connect(connector, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
        }
    }

    /**
     * Wraps the presenter in a WeakReference because case 1 casts the field to one; passing a bare
     * Presenter with role 1 to the other constructor would fail in run.
     */
    public DispatchRunnable(Presenter presenter) {
        runnableRole = 1;
        runnableField = new WeakReference<>(presenter);
    }
}
