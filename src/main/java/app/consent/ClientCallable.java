/*
 * Callable that starts the client's context, runs that context's task, and then throws
 * IllegalStateException, so call() never returns a value normally.
 */
package app.consent;

import java.util.concurrent.Callable;

public final class ClientCallable implements Callable {
    public final ServiceClient client;

    public ClientCallable(ServiceClient serviceClient, TaskParams params, String name) {
        this.client = serviceClient;
    }

    @Override
    public final Object call() {
        // The context is initialized before its task field is read, and a null task fails the
        // precondition check.
        client.context.init();
        ClientTask clientTask = client.context.task;
        Preconditions.checkNotNull(clientTask);
        clientTask.execute();
        throw new IllegalStateException("Unexpected call on client side");
    }
}
