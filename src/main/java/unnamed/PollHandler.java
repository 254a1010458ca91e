/*
 * Passes each poll message on to the scheduler's listener, but skips it when no listener is set or
 * the scheduler is stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 在未停止时通知监听器
 */
class PollHandler extends Handler {
	
	final PollScheduler owner;
	
	PollHandler(final PollScheduler owner) {
		this.owner = owner;
	}
	
	/*
	 * 在未停止时通知监听器
	 */
	@Override
	public void handleMessage(Message msg) {
		if (owner.listener != null  &&  owner.stopped == false) {
			owner.listener.onPoll();
		}
	}
}
