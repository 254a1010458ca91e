/*
 * Creates a file named by the dialog's text field when the button is pressed, then refreshes the
 * file browser's list.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.cyralio.filebrowser.activities.FileBrowserActivity;

import java.io.IOException;

public class FileCreateFileListener implements DialogInterface.OnClickListener{

    final FileBrowserActivity activity;
    final EditText input;

    public FileCreateFileListener(FileBrowserActivity activity, EditText input){
        this.activity = activity;
        this.input = input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only an IOException is caught and shown as a toast. Any other exception from createFile
        // leaves the click handler and skips the refresh.
        try {
            FileBrowserActivity.getController(activity).createFile(input.getText().toString());
        }
        catch(IOException ex) {
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs after a success and after a caught IOException alike.
        FileBrowserActivity.getController(activity).refresh();
    }
}
