/*
 * Service callbacks used by ServiceBinder's context to run jobs, handle intents and stop start
 * requests.
 */
package app.consent;

import android.app.job.JobParameters;
import android.content.Intent;

public interface UploadService {

    void onStartJob(JobParameters jobParameters);
    void handleIntent(Intent intent);
    boolean stopSelfResult(int startId);
}
