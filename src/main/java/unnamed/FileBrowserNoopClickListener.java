/*
 * A dialog button listener that does nothing, so the button only closes the dialog. The stored
 * file browser activity is never used.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.filebrowser.activities.FileBrowserActivity;

public class FileBrowserNoopClickListener implements DialogInterface.OnClickListener {

    final FileBrowserActivity activity;

    public FileBrowserNoopClickListener(FileBrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // do nothing.
    }
}
