/*
 * Lists the downloads held by BrowserRegistry and redraws the list whenever EventBus reports
 * download progress, and opens a finished file in another app when its row is tapped. The adapter
 * wraps the registry's download list directly, so a refresh only has to call notifyDataSetChanged.
 * The activity is registered on the bus in onCreate and removed in onDestroy, so the bus does not
 * call a destroyed activity.
 */
package com.cyralio.browser.ui.activities;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.Toast;

import com.cyralio.icode.R;

import java.io.File;

import unnamed.DownloadItem;
import unnamed.DownloadListAdapter;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.BrowserRegistry;

/**
 * 下载列表：每个下载一行（进度、状态、文件），单击已完成的下载打开文件
 */
public class DownloadsListActivity extends ListActivity implements EventListener {

	private DownloadListAdapter adapter;

	/** 在UI线程上刷新列表 */
	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			// Reads the shared download list again; run only on the UI thread, because adapters
			// must not be changed from other threads.
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadslistactivity);
		adapter = new DownloadListAdapter(this, BrowserRegistry.getInstance().getDownloadList());
		setListAdapter(adapter);
		EventBus.getInstance().addFirstListener(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getInstance().removeFirstListener(this);
		super.onDestroy();
	}

	/**
	 * 下载开始、进度和结束的通知（可能来自工作线程）
	 */
	@Override
	public void onEvent(String event, Object action) {
		// Every event, whatever its name or payload, triggers a full redraw; runOnUiThread runs it
		// at once on the UI thread or posts it from a worker thread.
		runOnUiThread(refreshTask);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		DownloadItem item = (DownloadItem) adapter.getItem(position);
		File file = item.getFile();
		// Rows that are still downloading, or have no file, ignore the tap.
		if (!item.isDownloaded() || file == null) {
			return;
		}
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
		try {
			// No installed app may accept this type; that case is caught and shown as a short
			// toast instead of crashing.
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.downloads_open_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
