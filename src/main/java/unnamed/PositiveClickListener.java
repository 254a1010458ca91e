/*
 * Handles the dialog's positive button by sending the FastlinkWebViewClient's pending positive
 * message. It then clears both pending messages.
 */
package unnamed;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener
{
    final FastlinkWebViewClient holder;

    PositiveClickListener(final FastlinkWebViewClient holder)
    {
    	this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface alertdialog, final int i)
    {
    	// Clearing both messages makes later clicks on either button do nothing.
    	if (holder.positiveMessage != null)
		{
			holder.positiveMessage.sendToTarget();
			holder.positiveMessage = null;
			holder.negativeMessage = null;
		}
    }
}
