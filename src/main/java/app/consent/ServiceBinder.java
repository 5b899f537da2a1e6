/*
 * Logs service rebind and unbind callbacks. Each log call looks up the shared AppContext for the
 * stored context, and a null intent logs a warning instead of its action.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;

import app.common.Validate;

public final class ServiceBinder {
    public final Context context;

    public ServiceBinder(Context context) {
        // A null context is rejected here, since every logger lookup depends on it.
        Validate.checkNotNull(context);
        this.context = context;
    }

    public final void onRebindIntent(Intent intent) {
        if (intent == null) {
            this.logger().warning.log("onRebind called with null intent");
            return;
        }

        String action = intent.getAction();
        this.logger().info.logWith(action, "onRebind called. action");
    }

    public final void onUnbindIntent(Intent intent) {

        if (intent == null) {
            this.logger().warning.log("onUnbind called with null intent");
        } else {
            String action = intent.getAction();
            this.logger().info.logWith(action, "onUnbind called for intent. action");
        }
    }

    public final Logger logger() {
        // Looks the logger up on every call instead of caching it.
        return AppContext.getInstance(context, null, null).getLogger();
    }
}
