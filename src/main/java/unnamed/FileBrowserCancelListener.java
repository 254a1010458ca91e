/*
 * A dialog button listener that does nothing, so pressing the button only closes the dialog. The
 * stored activity is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.filebrowser.activities.FileBrowserActivity;

public class FileBrowserCancelListener implements DialogInterface.OnClickListener {

    final FileBrowserActivity activity;

    public FileBrowserCancelListener(FileBrowserActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // do nothing.
    }
}
