/*
 * Adapts an EventBridge to the EventListener interface by forwarding each event unchanged. A
 * RemoteException from the bridge does not propagate to the caller; it is logged when the service
 * field it reads holds a value and is otherwise dropped.
 */
package app.consent;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.measurement.EventBridge;

public final class EventListenerAdapter implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final EventBridge delegate;

    public EventListenerAdapter(AppMeasurementDynamiteService service, EventBridge delegate) {

        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {

        try {
            delegate.onEvent(timestamp, bundle, origin, name);
        } catch (RemoteException e) {
            // This field can be null, so logging is skipped in that case and the exception is
            // swallowed.
            AppContext appContext = this.service.q;
            if (appContext != null) {
                appContext.getLogger().error.logWith(e, "Event listener threw exception");
            }
        }
    }
}
