/*
 * Turns a suggestion cursor row into text by reading its "URL_SUGGESTION_URL" column.
 */
package unnamed;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class SuggestionUrlConverter implements SimpleCursorAdapter.CursorToStringConverter {
	final BrowserActivity activity;

	public SuggestionUrlConverter(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	public CharSequence convertToString(Cursor c) {
		// getColumnIndex returns -1 when the column is missing, so every cursor given here must
		// contain this column.
		final int columnIndex = c.getColumnIndex("URL_SUGGESTION_URL");
		return c.getString(columnIndex);
	}
	
}
