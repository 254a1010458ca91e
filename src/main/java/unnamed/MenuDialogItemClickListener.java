/*
 * Bridges a list item click in MenuDialog to that dialog's callback. The position is packed into a
 * Message's data Bundle under "menuKey" and handed to the callback. The Bundle is then emptied and
 * the dialog dismissed, so the callback is the only reader of the key.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles clicks on menu items for the MenuDialog (menuDialog)
 */
class MenuDialogItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The dialog's callback must be set before any item is clicked, since onItemClick calls it
     * without a check.
     */
    final MenuDialog dialog;

    MenuDialogItemClickListener(MenuDialog dialog) {
        super();
        this.dialog = dialog;
    }


    /**
     * Passes the clicked position to the dialog's callback and closes the dialog
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A plain new Message is enough because it is never queued, only handed straight to the
        // callback.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // The adapter position is zero-based.
        bundle.putInt("menuKey", position);
        msg.setData(bundle);
        // The callback runs synchronously and must read "menuKey" during this call, because the
        // bundle is cleared right after.
        this.dialog.callback.handleMessage(msg);
        bundle.clear();
        // The dialog closes only after the callback returns.
        this.dialog.dismiss();
    }

}
