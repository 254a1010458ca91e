/*
 * Handles the dialog's negative button by sending the FastlinkWebViewClient's pending negative
 * message. It then clears both pending messages.
 */
package unnamed;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener
{
    final FastlinkWebViewClient holder;

    NegativeClickListener(final FastlinkWebViewClient holder)
    {
    	this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface alertdialog, final int i)
    {
		// Clearing both messages makes later clicks on either button do nothing.
		if (holder.negativeMessage != null)
		{
			holder.negativeMessage.sendToTarget();
			holder.positiveMessage = null;
			holder.negativeMessage = null;
		}
    }
}
