package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.util.Hashtable;

/**
 * The Runnable that runs the background work of a {@link BackgroundTask} and
 * posts its result to the task's handler
 * 
 * @param <V>
 *            the class of result
 */
class ValueFetchTask<V> implements Runnable {
	final BackgroundTask<V> owner;

	ValueFetchTask(BackgroundTask<V> owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		V result = owner.doInBackground(owner.getParams());
		// A null result is replaced by an empty string because a Hashtable rejects null values.
		if (result == null)
			result = (V) "";
		// pass back results of background task to handler
		Message msg = new Message();
		Hashtable<String, Object> messageData = new Hashtable<String, Object>();
		messageData.put("key", result);
		Bundle output = new Bundle();
		// The result must be Serializable, since it travels inside the Bundle under the key that
		// ValueHandler reads back.
		output.putSerializable("key", messageData);
		msg.setData(output);
		owner.handler.sendMessage(msg);
	}
}
