/*
 * Starts a separate browser through the custom BROWSER_ACTION intent, and offers to install one
 * when no activity answers that action. Each launch builds its target first: an about: page from
 * AboutUrls, or user text that UrlUtils turns into a URL or a search URL. It then starts the
 * activity and finishes the caller, or shows an alert when no handler exists.
 * ensureBrowserInstalled combines the availability check with the install prompt.
 * installFromAssets copies an asset through the shared fileHelper and then hands the copy to the
 * package installer.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class BrowserLauncher {

	public static final String TAG = BrowserLauncher.class.getSimpleName();
	private final static String APK_FILE_NAME = "fiWanBrowser.apk";
	/**
	 * Custom action used by every launch and by the availability check. Only an activity declaring
	 * it can receive these intents.
	 */
	private final static String BROWSER_ACTION = "com.cyralio.browser.VIEW";

	/**
	 * Copy chunk of 4096 bytes. A 10000-byte asset takes three reads of 4096, 4096 and 1808 bytes.
	 */
	private static final int BUFFER_SIZE = 4 * 1024;

	/**
	 * Public and static, so every install goes through the same path resolution and stream
	 * opening. Replacing it changes where installFromAssets writes.
	 */
	public static ExternalFileAccessor fileHelper = new ExternalFileAccessor();

	/**
	 * Non-blocking prompt. The positive button runs InstallFiWanListener and the negative button
	 * does nothing.
	 */
	private static AlertDialog showChoiceDialog(final Activity activity,
			final CharSequence title, final CharSequence messages,
			final CharSequence target, final CharSequence cancel) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(messages);
		builder.setPositiveButton(target, new InstallFiWanListener(activity));
		builder.setNegativeButton(cancel, new NoOpDialogButtonListener());
		return builder.show();
	}

	/**
	 * The view stops taking clicks and focus before the launch. It stays disabled even if the
	 * launch fails and only an alert is shown.
	 */
	public static void openUrlAndDisable(final Activity activity,
			final View view, String url) {
		view.setEnabled(false);
		view.setFocusable(false);
		openUrlInBrowser(activity, url);
	}

	/**
	 * Copies the asset to the path from fileHelper, then sends the installer intent. The intent
	 * goes out only when the copy succeeded.
	 */
	public static void installFromAssets(final Activity activity,
			String fileName) {
		Log.i(TAG, "开始：" + fileName);
		// The same resolved path is used for writing and for the installer URI, so both must refer
		// to one file.
		String to = fileHelper.resolvePath(fileName);
		Log.i(TAG, "to:" + to);
		final AssetManager assetManager = activity.getAssets();

		InputStream in = null;
		OutputStream out = null;

		try {
			in = assetManager.open(fileName);
			out = fileHelper.openOutputStream(activity, to);
			Log.i(TAG, "openFile OK:" + to);
			long size = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			int numBytesRead;

			// read returns -1 only at end of stream. Only numBytesRead bytes are written, so a
			// short final read adds no stale buffer bytes.
			while (-1 != (numBytesRead = in.read(buffer))) {
				out.write(buffer, 0, numBytesRead);
				size += numBytesRead;
			}

			Log.i(TAG, "copy ok" + to);
		} catch (IOException e) {
			e.printStackTrace();
			// The finally block still closes both streams before this return takes effect.
			return;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		Log.i(TAG, "begin intall" + to);
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package archive MIME type makes the platform offer the system installer for the
		// copied file.
		intent.setDataAndType(fileHelper.toUri(to),"application/vnd.android.package-archive");
		activity.startActivity(intent);
		Log.i(TAG, "install ok" + to);
	}

	public static void showAlert(final Activity activity, final String title,
			final String messages) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(messages);
		builder.setNegativeButton("确定", new NoOpDialogClickListener());
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * The dialog returns at once, so false means only that the prompt was shown. It says nothing
	 * of the user's choice or of a later install.
	 */
	public static boolean ensureBrowserInstalled(final Activity activity) {
		boolean isInstalled;

		if (isBrowserAvailable(activity)) {
			isInstalled = true;
		} else {
			showChoiceDialog(activity, "提示", "因为要安装网络,需要安装飞网浏览器", "是", "否");
			isInstalled = false;
		}

		return isInstalled;
	}

	/**
	 * MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category. Those are the
	 * ones startActivity with an implicit intent can reach.
	 */
	static boolean isIntentAvailable(final Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	public static void openFirstPage(final Activity activity) {
		final Intent intent = new Intent(BROWSER_ACTION);
		intent.setData(Uri.parse(AboutUrls.FIRST_PAGE_URL));
		try {
			activity.startActivity(intent);
			// The caller finishes only after startActivity succeeds. On ActivityNotFoundException
			// it stays open to show the alert.
			activity.finish();
		} catch (final ActivityNotFoundException e) {
			showAlert(activity, "警告", "网址不正确！");
		}
	}

	public static void openUrlInBrowser(final Activity activity, String url) {
		// Text that isUrlLike accepts gets an http prefix from addHttpPrefix. Anything else
		// becomes a search URL through buildSearchUrl.
		if (UrlUtils.isUrlLike(url)) {

			url = UrlUtils.addHttpPrefix(url);
		} else {

			url = UrlUtils.buildSearchUrl(activity, url);
		}

		final Intent intent = new Intent(BROWSER_ACTION, Uri.parse(url));
		try {
			activity.startActivity(intent);
			activity.finish();
		} catch (final ActivityNotFoundException e) {
			showAlert(activity, "警告", "网址不正确！");
		}

	}

	public static void openEndPage(final Activity activity) {
		final Intent intent = new Intent(BROWSER_ACTION);
		intent.setData(Uri.parse(AboutUrls.END_PAGE_URL));
		try {
			activity.startActivity(intent);
			activity.finish();
		} catch (final ActivityNotFoundException e) {
			showAlert(activity, "警告", "网址不正确！");
		}
	}

	public static boolean isBrowserAvailable(final Activity activity) {
		boolean isAvailable = isIntentAvailable(activity, BROWSER_ACTION);
		// Writes the check result to standard output on each call.
		System.out.println("intentAvailable=" + isAvailable);
		return isAvailable;
	}
}
