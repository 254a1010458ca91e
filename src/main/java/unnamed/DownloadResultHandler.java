/*
 * Reacts to any message, without reading its contents. It first closes the bookmarks activity's
 * progress dialog, then shows one dialog built from the owning DownloadTask. When errorMessage is
 * null, that is an info dialog with the target file's absolute path formatted into its text.
 * Otherwise it is an alert dialog whose text quotes errorMessage.
 */
package unnamed;

import com.cyralio.icode.R;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

/**
 * Closes the progress dialog and shows the result of a {@link DownloadTask}
 * 
 */
class DownloadResultHandler extends Handler {

	final DownloadTask owner;

	DownloadResultHandler(DownloadTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		BookmarksListActivity.getProgressDialog(owner.bookmarksActivity).dismiss();
		if (owner.errorMessage == null) {
			DialogUtils.showMessageDialog(owner.context,
					android.R.drawable.ic_dialog_info,
					owner.context.getResources().getString(
							R.string.about_detaildialog_title2),
					String.format(owner.context.getResources().getString(
							R.string.about_detaildialog_msg2), owner.targetFile
							.getAbsolutePath()));
		} else {
			DialogUtils.showMessageDialog(owner.context,
					android.R.drawable.ic_dialog_alert,
					owner.context.getResources().getString(
							R.string.about_download_title_err),
					String.format(owner.context.getResources().getString(
							R.string.about_download_msg_err), owner.errorMessage));
		}
	}
}
