/*
 * Forwards a tap on a row of the file browser's list to the activity's controller, which decides
 * what selecting that entry does.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyralio.filebrowser.activities.FileBrowserActivity;

public class FileBrowserItemClickListener implements AdapterView.OnItemClickListener {

    final FileBrowserActivity activity;

    public FileBrowserItemClickListener(FileBrowserActivity activity){
        this.activity = activity;
    }
    /**
     * Only the adapter position is passed, so the controller must index the same list the adapter
     * shows. The view and the row id are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 文件夹单击选中
        FileBrowserActivity.getController(activity).clickItem(position);
    }

}
