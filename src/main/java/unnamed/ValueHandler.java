/*
 * Unpacks the result that ValueFetchTask stored in a Hashtable under "key", inside the message
 * Bundle under "key", and passes it to the owner's onPostExecute.
 */
package unnamed;

import android.os.Message;

import java.util.Map;

class ValueHandler<V> extends NoopMessageCallback<V> {
	final BackgroundTask<V> owner;

	ValueHandler(BackgroundTask<V> owner) {
		super(owner);
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		Map<String, V> messageData = (Map<String, V>) msg.getData()
				.getSerializable("key");
		V result = messageData.get("key");
		owner.onPostExecute(result);
		return false;
	}
}
