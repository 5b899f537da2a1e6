/*
 * Runnable that finishes an upload start request by stopping it through the service context. When
 * that stop succeeds, it logs and hands the intent to the service.
 */
package app.consent;

import android.content.Intent;

public final class UploadCompleteRunnable implements Runnable {
    public final ServiceBinder binder;
    public final int startId;
    public final Logger logger;
    public final Intent intent;

    public UploadCompleteRunnable(ServiceBinder serviceBinder, int startId, Logger logger, Intent intent) {
        binder = serviceBinder;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ServiceBinder serviceBinder = binder;
        int startId = this.startId;
        Logger logger = this.logger;
        Intent intent = this.intent;
        // The binder's context must implement UploadService, otherwise this cast throws; nothing
        // happens when stopSelfResult returns false.
        if (((UploadService) serviceBinder.context).stopSelfResult(startId)) {
            logger.info.logWith(startId, "Local AppMeasurementService processed last upload request. StartId");
            serviceBinder.logger().info.log("Completed wakeful intent.");
            ((UploadService) serviceBinder.context).handleIntent(intent);
        }
    }
}
