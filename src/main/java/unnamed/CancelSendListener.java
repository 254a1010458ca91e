/*
 * When the dialog is cancelled, sends the owner's stored cancel message to its target once, then
 * clears it and the pending request so a later cancel does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

class CancelSendListener implements DialogInterface.OnCancelListener {
	final FastlinkWebViewClient owner;

	CancelSendListener(FastlinkWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.cancelMessage != null) {
			Message message = owner.cancelMessage;
			message.sendToTarget();
			owner.pendingRequest = null;
			owner.cancelMessage = null;
		}
	}
}
