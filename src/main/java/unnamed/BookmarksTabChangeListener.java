/*
 * Sets the bookmarks and history screen's title from the id of the chosen tab. "bookmarks" and
 * "history" each get their own label, and any other id falls back to the combined menu label.
 */
package unnamed;

import com.cyralio.icode.R;

import android.widget.TabHost;

import com.cyralio.browser.ui.activities.BookmarksHistoryActivity;

/**
 * 根据所选的选项卡改变标题 
 */
public class BookmarksTabChangeListener implements TabHost.OnTabChangeListener {

	final BookmarksHistoryActivity activity;
	
	public BookmarksTabChangeListener (
			final BookmarksHistoryActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * 根据所选的选项卡改变标题 
	 */
	@Override
	public void onTabChanged(String tabId) {
		// equals is called on tabId itself, so the TabHost must report a non-null tab id.
		if (tabId.equals("bookmarks")) {
			activity.setTitle(R.string.tab_label_bookmarks);
		}else if (tabId.equals("history")) {
			activity.setTitle(R.string.tab_label_history);
		}else {
			activity.setTitle(R.string.menu_bookmarks_history);
		}
		
	}

}
