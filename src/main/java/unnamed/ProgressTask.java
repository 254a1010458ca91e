/*
 * Runs doInBackground on a worker thread while a DetailProgressDialog shows a title, a main
 * progress bar and a detail progress bar. The worker calls publishProgress, which posts a
 * TaskUpdateRunnable to the Handler, so the update runs on the thread that built the task. The
 * dialog's cancel button goes to a TaskCancelListener. cancel() only sets the volatile flag, so
 * the work must check cancelled itself in order to stop.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;

public abstract class ProgressTask
{
    public volatile boolean cancelled;
    DetailProgressDialog dialog;
    Exception exception;
    Handler handler;
    private Runnable workRunnable;
    private Thread workThread;
    Runnable uiUpdater;

    public ProgressTask(DetailProgressDialog progressDialog)
    {
        this.dialog = progressDialog;
        progressDialog.setCancelable(false);
        progressDialog.cancelButton.setOnClickListener(new TaskCancelListener(this));
        progressDialog.progressBar.setIndeterminate(false);
        progressDialog.detailProgressBar.setIndeterminate(false);
        this.cancelled = false;
        this.exception = null;
        // Handler() binds to the constructing thread's Looper, so the task must be built on a
        // thread that has one.
        this.handler = new Handler();
        this.workRunnable = new TaskRunnable(this);
        this.workThread = new Thread(this.workRunnable);
        this.uiUpdater = new TaskResultRunnable(this);
    }

    final void updateProgress(String text, Integer mainProgress, Integer mainMax, String detailText, Integer detailProgress, Integer detailMax)
    {
        // A null argument leaves that part of the dialog unchanged.
        if (text != null)
            dialog.titleView.setText(text);
        if (mainProgress != null)
            dialog.progressBar.setProgress(mainProgress.intValue());
        if (mainMax != null)
            dialog.progressBar.setMax(mainMax.intValue());
        if (detailText != null)
            dialog.detailView.setText(detailText);
        if (detailProgress != null)
            dialog.detailProgressBar.setProgress(detailProgress.intValue());
        if (detailMax != null)
            dialog.detailProgressBar.setMax(detailMax.intValue());
    }

    final void cancel()
    {
        this.cancelled = true;
    }

    protected abstract void doInBackground()
            throws IOException;

    protected abstract void onError(Exception exception);

    public void publishProgress(String text, Integer mainProgress, Integer mainMax, String detailText, Integer detailProgress, Integer detailMax)
    {
        handler.post(new TaskUpdateRunnable(this, text, mainProgress, mainMax, detailText, detailProgress, detailMax));
    }

    public void execute()
    {
        // A Thread can be started only once, so a second call to execute throws
        // IllegalThreadStateException.
        workThread.start();
        dialog.show();
    }
}
