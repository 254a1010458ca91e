/*
 * Filter provider that feeds the typed text to the browser database's suggestion query. A null or
 * empty constraint is passed on as null, so querySuggestions must handle having no filter.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class SuggestionQueryProvider implements FilterQueryProvider {
	final BrowserActivity activity;

	public SuggestionQueryProvider(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		if (constraint != null && constraint.length() > 0) {
			return BrowserActivity.getDatabase(activity).querySuggestions(constraint.toString());
		} else {
			return BrowserActivity.getDatabase(activity).querySuggestions(null);
		}
	}

}
