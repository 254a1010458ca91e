/*
 * Robolectric tests for the downloads list and the download classes behind it: a finished
 * download's status and opening it, a failed download's retry, a reused row view no longer
 * tracking its old item, and a cancelled download that never got a file. Each test gets a fresh
 * JDK HttpServer on a free local port that serves /notes.txt; any other path has no handler, so
 * the server answers it with a 404. The shared download list in BrowserRegistry is cleared before
 * each test so the list activity shows only the items a test adds. Downloads run on background
 * threads, so the tests wait with BookmarksListActivityTest.waitUntil before checking results.
 */
package com.cyralio.browser.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;

import unnamed.DownloadItem;
import unnamed.DownloadListAdapter;
import unnamed.FileDownloader;
import unnamed.BrowserRegistry;

/**
 * Downloads list: a row per download with its status; a finished file opens; a failed one can be retried.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListActivityTest {

	/**
	 * Started in serve and stopped in stop, one per test.
	 */
	HttpServer server;
	/**
	 * Scheme, host and the chosen port, to which each test appends a path.
	 */
	String base;

	@Before
	public void serve() throws IOException {
		// Port 0 takes any free port on the loopback address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/notes.txt", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = "hello download".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Clears the download list shared with DownloadsListActivity so row 0 is the item the test
		// adds.
		BrowserRegistry.getInstance().getDownloadList().clear();
	}

	@After
	public void stop() {
		// Stops at once with no grace period for open exchanges.
		server.stop(0);
	}

	/**
	 * Builds the list's child views first, then returns the status text of the first row.
	 */
	static TextView status(ListView list) {
		shadowOf(list).populateItems();
		return (TextView) list.getChildAt(0).findViewById(R.id.download_item_status_text);
	}

	@Test
	public void finishedDownloadShowsStatusAndOpens() throws Exception {
		final DownloadItem item = new DownloadItem(base + "/notes.txt");
		BrowserRegistry.getInstance().getDownloadList().add(item);
		DownloadsListActivity a = Robolectric.buildActivity(DownloadsListActivity.class).setup().get();
		// Started after the activity is built, so its row is shown while the download runs.
		item.startDownload();
		BookmarksListActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() { return item.isDownloaded(); }
		});
		ListView list = a.getListView();
		assertEquals("已下载：notes.txt", status(list).getText().toString());
		// 14 bytes, the length of "hello download".
		assertEquals(14, item.getFile().length());

		// Maps txt to text/plain so the open intent can carry that type.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(item.getFile()), open.getData());
		assertEquals("text/plain", open.getType());
	}

	@Test
	public void failedDownloadOffersRetry() throws Exception {
		// No handler serves this path, so the download fails with a 404.
		final DownloadItem item = new DownloadItem(base + "/missing.txt");
		BrowserRegistry.getInstance().getDownloadList().add(item);
		DownloadsListActivity a = Robolectric.buildActivity(DownloadsListActivity.class).setup().get();
		item.startDownload();
		BookmarksListActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() { return !item.isInProgress(); }
		});
		assertFalse(item.isDownloaded());
		ListView list = a.getListView();
		// A failed row shows only the file name, with no finished prefix.
		assertEquals("missing.txt", status(list).getText().toString());
		View retry = list.getChildAt(0).findViewById(R.id.download_item_status_image_button);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// Clicking a failed row must start no activity.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(null, shadowOf(a).getNextStartedActivity());

		// Retry restarts the download at once; waiting for it to end keeps its thread from
		// outliving the test.
		retry.performClick();
		assertTrue(item.isInProgress());
		BookmarksListActivityTest.waitUntil(new Callable<Boolean>() {
			public Boolean call() { return !item.isInProgress(); }
		});
	}

	/** 滚动时一行的视图换给另一个下载：按钮随新的下载，旧下载的进度不再写到这一行 */
	@Test
	public void recycledRowShowsOnlyItsNewItem() {
		DownloadItem running = new DownloadItem(base + "/running.txt");
		// Marks this item as running without a network request.
		running.onStart();
		DownloadItem stopped = new DownloadItem(base + "/stopped.txt");
		DownloadListAdapter adapter = new DownloadListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(running, stopped));
		View row = adapter.getView(0, null, null);
		// The row built for the running item is passed back as the convertView for the stopped
		// one, as a scrolling list reuses views.
		adapter.getView(1, row, null);
		View retry = row.findViewById(R.id.download_item_status_image_button);
		// The reused row's retry button now follows the stopped item: enabled and visible.
		assertTrue(retry.isEnabled() && retry.getVisibility() == View.VISIBLE);
		// The adapter's text view and progress bar maps must hold nothing for the running item, so
		// its progress no longer reaches this row.
		assertEquals(null, adapter.getTextViews().get(running));
		assertEquals(null, adapter.getProgressBars().get(running));
	}

	@Test
	public void cancelledDownloadThatGotNoFileStillEnds() {
		DownloadItem item = new DownloadItem(base + "/missing.txt");
		FileDownloader downloader = new FileDownloader(item);
		// Cancelled before it runs, the download never gets a file.
		downloader.cancel();
		downloader.run();
		// Idling runs anything the run posted to the main thread; the item must end neither in
		// progress nor downloaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(item.isInProgress() || item.isDownloaded());
	}
}
