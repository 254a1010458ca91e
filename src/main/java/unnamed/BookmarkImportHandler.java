/*
 * Handler through which BookmarkImporter's worker thread reports completion. handleMessage runs on
 * the looper thread and calls into BookmarksListActivity there, dismissing the progress dialog and
 * refreshing the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

class BookmarkImportHandler extends Handler {

    /**
     * Gives the handler access to the activity the importer was built for.
     */
    final BookmarkImporter worker;

    BookmarkImportHandler(BookmarkImporter worker)
    {
        // Binds to the Looper of the constructing thread, so that thread must have one.
        super();
        this.worker = worker;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Any message dismisses the dialog and refreshes the list. Its contents are ignored.
        com.cyralio.browser.ui.activities.BookmarksListActivity.getProgressDialog(worker.activity).dismiss();
        com.cyralio.browser.ui.activities.BookmarksListActivity.refreshList(worker.activity);
    }
}
