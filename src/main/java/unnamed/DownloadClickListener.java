/*
 * Retry button on a download row: a click restarts the item, hides the button, sets the bar to
 * zero and asks the adapter to rebind its rows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载行的按钮：只在下载既未完成也未进行（出错）时可见，点击后重新下载
 */
public class DownloadClickListener implements View.OnClickListener {

	final DownloadListAdapter adapter;
	final DownloadItem item;
	final ImageButton button;
	final TextView statusText;
	final ProgressBar progressBar;

	public DownloadClickListener(DownloadListAdapter adapter, DownloadItem item,
			ImageButton button, TextView statusText, ProgressBar progressBar) {
		this.adapter = adapter;
		this.item = item;
		this.button = button;
		this.statusText = statusText;
		this.progressBar = progressBar;
	}

	@Override
	public void onClick(View v) {
		// startDownload clears the error and starts a new worker thread before the row is redrawn.
		item.startDownload();
		button.setVisibility(View.INVISIBLE);
		progressBar.setProgress(0);
		adapter.notifyDataSetChanged();
	}
}
