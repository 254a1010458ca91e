package unnamed;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener
{
    final ButtonMessages holder;

    NegativeClickListener(final ButtonMessages holder)
    {
    	this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface alertdialog, final int i)
    {
		if (holder.negativeMessage != null)
		{
			holder.negativeMessage.sendToTarget();
			holder.positiveMessage = null;
			holder.negativeMessage = null;
		}
    }
}
