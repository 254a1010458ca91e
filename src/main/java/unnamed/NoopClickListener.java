/*
 * Dialog button handler that does nothing when clicked; the dialog reference it stores is never
 * read.
 */
package unnamed;

import android.content.DialogInterface;

class NoopClickListener implements android.content.DialogInterface.OnClickListener {

    final DownloadDialog downloadDialog;

    NoopClickListener(DownloadDialog dlg)
    {
        downloadDialog = dlg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
