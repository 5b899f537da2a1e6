/*
 * Task that passes its preconditions up to BaseTask and does nothing on cleanup.
 */
package app.consent;

public final class ClientTask extends BaseTask {

    public ClientTask(Preconditions preconditions) {
        super(preconditions);
    }

    @Override
    public final void onCleanup() {
    }
}
