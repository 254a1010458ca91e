/*
 * Downloads one URL into the downloads directory on whatever thread runs it. It reports start,
 * file name, progress and errors to the DownloadItem. The file name comes from the
 * Content-Disposition header or from the URL's last path segment, reduced to a bare base name.
 * cancel() may be called from another thread to stop the copy loop, and a partial file is then
 * deleted. Every run ends with message 0 to the progress handler.
 */
package unnamed;

import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class FileDownloader implements Runnable {

	DownloadItem item;
	/**
	 * Volatile so that a cancel() from another thread is seen by the copy loop on the next pass.
	 */
	private volatile boolean cancelled;

	public FileDownloader(DownloadItem item) {
		this.item = item;
		this.cancelled = false;
	}

	/**
	 * Returns null and reports an error when no downloads directory exists or the derived name is
	 * empty; run then skips the copy but still closes the stream and sends the final message.
	 */
	private File createTargetFile(URLConnection connection) {
		String filename = "";

		// 从Content-Disposition头中取文件名，没有则从地址中取
		List contentDisposition = (List) connection
				.getHeaderFields().get("Content-Disposition".toLowerCase());
		if (contentDisposition != null) {
			String[] temp;
			for (int i = 0; i < contentDisposition.size(); i++) {
				// The text after the first '=' is taken without quotes, and the last header value
				// wins; for example, "attachment; filename=\"a.apk\"" gives "a.apk". A value
				// without '=', such as "inline", takes the name from the URL tail.
				temp = ((String) contentDisposition.get(i)).split("=");
				filename = temp.length > 1 ? temp[1].replace("\"", "") : fileNameFromUrl();
			}
		} else {
			filename = fileNameFromUrl();
		}

		filename = baseName(filename);

		File dldir = StorageDirs.getDownloadsDirectory();
		File target = null;
		if (dldir != null && filename.length() > 0)
			target = new File(dldir, filename);
		else
			item.onError("不能得到下载地址");
		return target;
	}

	/**
	 * Removes any leading path and rejects dot names; for example, "../../x.apk" gives "x.apk",
	 * and ".." gives "", which makes createTargetFile report an error.
	 */
	private static String baseName(String name) {
		int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		String base = name.substring(sep + 1);
		if (base.equals(".") || base.equals(".."))
			return "";
		return base;
	}

	private String fileNameFromUrl() {
		return item.getUrl().substring(
				item.getUrl().lastIndexOf("/") + 1);
	}

	public void cancel() {
		cancelled = true;
	}

	public void run() {
		item.onStart();

		InputStream is = null;
		OutputStream os = null;
		File target = null;
		URLConnection connection = null;
		try {
			URL url = new URL(item.getUrl());
			connection = url.openConnection();
			// Held in is at once, so the finally block closes it even when no target is made.
			is = connection.getInputStream();

			target = createTargetFile(connection);

			if (target != null) {
				item.setFileName(target.getName());
				if (target.exists()) // 如果文件已经存在则删除文件
					target.delete();
				// Returns -1 when the server sends no length; the buffer then keeps its full size
				// and progress is never reported.
				int fileSize = connection.getContentLength();
				double downloadedTemp = 0,
				rate = 0;
				int downloadedTotal = 0,tempSize = 0,readCount = 0;
				is = new BufferedInputStream(is);
				os = new BufferedOutputStream(new FileOutputStream(target));
				byte[] buffer = new byte[BUFFER_SIZE];

				while (tempSize != -1 && !cancelled) {
					// 长度未知时不缩小缓冲区
					if(fileSize > 0 && fileSize - downloadedTotal<BUFFER_SIZE)
					{
						buffer=new byte[fileSize - downloadedTotal];
					}
					tempSize= is.read(buffer);
					if (tempSize > 0) {
						os.write(buffer, 0, tempSize);
						downloadedTotal += tempSize;
						// With an unknown length of -1 the rate is negative, so the 5-point check
						// never fires.
						rate = (downloadedTotal * 100.0f) / fileSize;
						++readCount;
					} else {
						tempSize = -1;
					}

					// Progress is reported only after it moves more than 5 points past the last
					// report; for example, reads at 4, 6 and 9 percent report 6, and the next
					// report needs more than 11.
					if (5 + downloadedTemp < rate) {
						item.onProgress((int) rate);
						downloadedTemp = rate;
					}
				}

			}

		} catch (MalformedURLException e) {
			item.onError(e.getMessage());
		} catch (IOException e) {
			item.onError(e.getMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					item.onError(e.getMessage());
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					item.onError(e.getMessage());
				}
			}
		}


		// A cancelled download leaves no partial file behind.
		if (cancelled && target != null && target.exists())
			target.delete();

		handler.sendEmptyMessage(0);
	}

	/**
	 * Handler() binds to the looper of the thread that constructs this object, so the downloader
	 * must be created on a thread with a looper.
	 */
	private Handler handler = new ProgressHandler(this);
	private static final int BUFFER_SIZE = 1024 * 4;
}
