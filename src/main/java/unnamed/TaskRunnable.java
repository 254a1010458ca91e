/*
 * Background body of a ProgressTask. An exception from doInBackground is stored on the task, not
 * thrown.
 */
package unnamed;

class TaskRunnable implements Runnable {
    final ProgressTask task;

    TaskRunnable(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.doInBackground();
        } catch (Exception e) {
            task.exception = e;
        }
        // uiUpdater is posted whether the work succeeded or failed.
        task.handler.post(task.uiUpdater);
    }
}
