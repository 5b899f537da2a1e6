/*
 * Runnable that initializes the client's context and then either schedules the task with its data
 * or reschedules it, depending on the task's result.
 */
package app.consent;

public final class ServiceActionRunnable implements Runnable {
    public final ServiceClient client;
    public final ConditionalTask task;
    public final TaskData data;

    public ServiceActionRunnable(ServiceClient serviceClient, ConditionalTask conditionalTask, TaskData taskData) {
        this.client = serviceClient;
        this.task = conditionalTask;
        this.data = taskData;
    }

    @Override
    public final void run() {
        client.context.init();

        // A task with no result yet is scheduled; one with a result is rescheduled.
        if (task.getResult() == null) {
            client.context.schedule(task, data);
        } else {
            client.context.reschedule(task, data);
        }
    }
}
