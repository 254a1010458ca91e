/*
 * Runnable for the end of a ProgressTask: it passes the stored exception to onError, then
 * dismisses the task's dialog.
 */
package unnamed;

class TaskResultRunnable implements Runnable {
    final ProgressTask task;

    TaskResultRunnable(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onError(task.exception);
        task.dialog.dismiss();
    }
}
