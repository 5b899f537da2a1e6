/*
 * Runnable that initializes the client's context and then executes the stored parameters under the
 * given name.
 */
package app.consent;

public final class ServiceTaskRunnable implements Runnable {
    public final ServiceClient client;
    public final TaskParams params;
    public final String name;

    public ServiceTaskRunnable(ServiceClient client, TaskParams taskParams, String name) {
        this.client = client;
        params = taskParams;
        this.name = name;
    }

    @Override
    public final void run() {
        client.context.init();
        client.context.execute(params, name);
    }
}
