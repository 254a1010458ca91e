/*
 * Posts delayed poll messages, always with what 0, through a PollHandler built around this
 * scheduler; stop withdraws any that are still pending.
 */
package unnamed;

import android.os.Handler;

/**
 * 定时通知监听器，直到停止
 */
public class PollScheduler {

	public interface Listener {
		void onPoll();
	}

	Listener listener;
	/**
	 * Starts true, so a new scheduler counts as stopped until schedule is first called.
	 */
	boolean stopped = true;
	private Handler handler = new PollHandler(this);

	public PollScheduler(Listener listener) {
		this.listener = listener;
	}

	/**
	 * 在 delayMillis 毫秒后通知一次
	 */
	public void schedule(long delayMillis) {
		stopped = false;
		handler.sendEmptyMessageDelayed(0, delayMillis);
	}

	public void stop() {
		stopped = true;
		handler.removeMessages(0);
	}
}
