/*
 * Saves the edited bookmark on click, updating an existing record or inserting a new one, then
 * closes the editor with an OK result and a confirmation toast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.cyralio.browser.ui.activities.EditBookmarkActivity;

public class  BookmarkSaveClickListener implements View.OnClickListener{

	EditBookmarkActivity activity;
	
	public BookmarkSaveClickListener(EditBookmarkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		long index = EditBookmarkActivity.getBookmarkId(activity);
		// An id of -1 means there is no existing record to update, so the bookmark is inserted
		// instead.
		if(index != -1) {
			EditBookmarkActivity.saveBookmark(activity);
        }else {
        	EditBookmarkActivity.insertBookmark(activity);
        }
        
        // The result is set before finish so the caller sees RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        Toast.makeText(activity, "书签保存成功", Toast.LENGTH_SHORT).show();
		
	}
}
