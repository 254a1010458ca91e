/*
 * Handles a tap on a bookmark row: it looks up the bookmark's URL through the activity's database
 * adapter, returns it to the caller as an OK result, and closes the list. When the list activity
 * runs inside a parent activity, the result is set on the parent instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkPickListener implements AdapterView.OnItemClickListener {
	final BookmarksListActivity activity;
	
	public BookmarkPickListener(BookmarksListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();     
        intent.putExtra("EXTRA_ID_NEW_TAB",false);
        // The id argument is the adapter's row id, not the list position; element 1 of the
        // returned bookmark array is taken as the URL.
        intent.putExtra("EXTRA_ID_URL",BookmarksListActivity.getDbAdapter(activity).getBookmarkById(id)[1]);
        // For an activity embedded in a parent, the result must be set on the parent for the
        // caller to receive it.
        if (activity.getParent() == null) {
			activity.setResult(Activity.RESULT_OK, intent);
		} else {
			activity.getParent().setResult(Activity.RESULT_OK, intent);
		}
        activity.finish();
	}
}
