/*
 * Creates a directory named by the dialog's text field when the dialog button is pressed, then
 * refreshes the file list.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.cyralio.filebrowser.activities.FileBrowserActivity;

public class FileCreateDirListener implements DialogInterface.OnClickListener {

    final FileBrowserActivity activity;
    final EditText input;

    public FileCreateDirListener(FileBrowserActivity activity, EditText input){
        this.activity = activity;
        this.input = input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from createDirectory is shown as a short toast of its message instead of
        // propagating. The refresh below runs whether or not creation succeeded.
        try {
            FileBrowserActivity.getController(activity).createDirectory(input.getText().toString());
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        FileBrowserActivity.getController(activity).refresh();
    }

}
