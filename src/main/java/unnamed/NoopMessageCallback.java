/*
 * Handler callback that keeps a task reference but handles nothing; returning false passes every
 * message on to the Handler's own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class NoopMessageCallback<V> implements Handler.Callback {
    final BackgroundTask<V> task;
    
    NoopMessageCallback(BackgroundTask<V> task) {
    	this.task = task;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
