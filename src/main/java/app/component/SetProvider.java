package app.component;

import java.util.Set;

/**
 * Submits a task built over this provider to the given scheduler.
 */
public final class SetProvider implements AsyncSource {
    public final TaskScheduler source;
    public final Set listeners;

    public SetProvider(TaskRunner source, Set listeners) {
        this.source = source;
        this.listeners = listeners;
    }

    @Override
    public final PendingResult fetch() {
        return source.submit(new SetProviderTask(this));
    }

    /**
     * Fixed type id identifying this source kind.
     */
    @Override
    public final int typeId() {
        return 27;
    }
}
