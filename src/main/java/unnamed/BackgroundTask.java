/*
 * Base for work that runs off the UI thread. execute stores the arguments and starts a new thread
 * on a ValueFetchTask that wraps this task, and the constructor builds a Handler around a
 * ValueHandler for this task. Subclasses override doInBackground for the work and onPostExecute
 * for the result.
 */
package unnamed;

import android.os.Handler;

public abstract class BackgroundTask<V> {

    /**
     * Background任务的Thread
     */
    private Thread thread = null;
    /**
     * 运行参数
     */
    private Object[] params = null;
    /**
     * 与主UI通信的handler
     */
    Handler handler = null;

    public BackgroundTask() {
        // new Handler(callback) binds to the Looper of the constructing thread, so the task must
        // be created on a thread that has one, normally the UI thread.
        handler = new Handler(new ValueHandler<V>(this));
    }

    /**
     * 后台指定执行的操作
     */
    protected V doInBackground(Object... params) {
        // This default returns null, so a subclass that does not override it delivers null as the
        // result.
        return null;
    }

    public Thread getThread() {
        return thread;
    }

    /**
     * Background任务执行完整，主UI可以对运行结果进行操作
     */
    protected void onPostExecute(V result) {
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public Object[] getParams() {
        return params;
    }

    /**
     * 停止background任务
     */
    public final synchronized void cancel() {
        // An interrupt only reaches a thread recorded through setThread; with none recorded,
        // cancel does nothing. An interrupt only sets a flag, so the work must check it to
        // actually stop.
        if (this.getThread() != null) {
            if (this.getThread().isInterrupted()) {
            }
            this.getThread().interrupt();
        }
    }

    /**
     * 开启background任务
     */
    public final void execute(final Object... params) {
        this.setParams(params);
        // Each call starts a fresh thread, and a second call replaces the stored params.
        new Thread(new ValueFetchTask<V>(this)).start();

    }
}
