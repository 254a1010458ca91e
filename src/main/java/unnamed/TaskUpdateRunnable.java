/*
 * Carries one progress update for a ProgressTask.
 */
package unnamed;

class TaskUpdateRunnable implements Runnable {

    /**
     * The tag, progress, max, message, total and current values are captured at construction. They
     * are handed to updateProgress only when the runnable runs, on whichever thread it is posted
     * to.
     */
    final ProgressTask task;
    final String tag;
    final Integer progress;
    final Integer max;
    final String message;
    final Integer total;
    final Integer current;

    TaskUpdateRunnable(ProgressTask task, String tag, Integer progress, Integer max, String message, Integer total, Integer current) {
        this.task = task;
        this.tag = tag;
        this.progress = progress;
        this.max = max;
        this.message = message;
        this.total = total;
        this.current = current;
    }

    @Override
    public void run() {
	    task.updateProgress(tag,progress,max,message,total,current);
    }
}
