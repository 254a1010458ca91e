/*
 * Builds the dialog from the file name that URLUtil.guessFileName gives; the positive button
 * passes every original download parameter to DownloadConfirmListener so the request can be made
 * later.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.cyralio.browser.ui.activities.BrowserActivity;

import java.io.File;

/**
 * The browser's download listener: asks before a download starts, and offers to open a file that
 * is already in the downloads folder.
 */
public class DownloadDialog implements DownloadListener {

	final BrowserActivity activity;

	public DownloadDialog(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("下载");
		builder.setMessage(fileName);
		builder.setPositiveButton("下载", new DownloadConfirmListener(this, url, userAgent, contentDisposition, mimetype, contentLength));
		// Open is offered only when the downloads directory is available and already holds a file
		// with that name; a null directory skips the check.
		File dir = StorageDirs.getDownloadsDirectory();
		if (dir != null && new File(dir, fileName).exists()) {
			builder.setNeutralButton("打开", new FileOpenListener(this, new File(dir, fileName).getPath(), mimetype));
		}
		builder.setNegativeButton("取消", new NoopClickListener(this));
		builder.show();
	}
}
