/*
 * Any view given this listener cancels the same ProgressTask on click, whatever view was clicked.
 */
package unnamed;

import android.view.View;

/**
 * Click handler that calls cancel on its ProgressTask.
 */
class TaskCancelListener implements View.OnClickListener {

    final ProgressTask task;

    TaskCancelListener(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.cancel();
    }
}
