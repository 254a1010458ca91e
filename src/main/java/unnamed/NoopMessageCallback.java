package unnamed;

import android.os.Handler;
import android.os.Message;

class NoopMessageCallback implements Handler.Callback {
    final BackgroundTask task;
    
    NoopMessageCallback(BackgroundTask task) {
    	this.task = task;
    }

    /**
     * Returning false lets the Handler go on to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
