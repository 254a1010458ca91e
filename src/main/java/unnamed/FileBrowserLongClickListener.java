/*
 * Forwards a long press on a row of the file browser's list to the controller's long-click
 * handling, using the row position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyralio.filebrowser.activities.FileBrowserActivity;

public class FileBrowserLongClickListener implements AdapterView.OnItemLongClickListener {

    final FileBrowserActivity activity;

    public FileBrowserLongClickListener(FileBrowserActivity activity){
        this.activity = activity;
    }
    //文件夹长按
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {

        FileBrowserActivity.getController(activity).longClickItem(position);

        // Returning true consumes the long press, so no ordinary item click is delivered for the
        // same touch.
        return true;
    }
}
