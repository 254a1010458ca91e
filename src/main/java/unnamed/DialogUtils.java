/*
 * Shows an alert with the given icon, title and message; OK has no listener, so it only dismisses
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Small dialogs shown from handlers.
 */
class DialogUtils {

	static void showMessageDialog(Context context, int icon, String title, String message) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
