/*
 * Closes the bookmark editing activity when its cancel control is tapped, reporting a cancelled
 * result to the activity that started it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.cyralio.browser.ui.activities.EditBookmarkActivity;

public class  BookmarkCancelClickListener implements View.OnClickListener{

	EditBookmarkActivity activity;
	
	public BookmarkCancelClickListener(EditBookmarkActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The result is set before finish so the cancelled code is what the caller receives.
		activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
	}

}
