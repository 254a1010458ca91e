package unnamed;

import android.content.DialogInterface;

final class DismissDialogAction implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog it is attached to, whichever button was pressed.
        dialog.dismiss();
    }

}
