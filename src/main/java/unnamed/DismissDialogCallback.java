package unnamed;

import android.content.DialogInterface;

final class DismissDialogCallback implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the owning dialog regardless of the button index.
        dialog.dismiss();
    }
}
