/*
 * Four state fields are reset together by startDownload. The worker reports through onStart,
 * onProgress and onError, and refresh takes the final outcome from whether an error message was
 * recorded.
 */
package unnamed;

import java.io.File;

/**
 * 一个下载：由 FileDownloader 在工作线程中回调 onStart/onProgress/onError，
 * 结束后经 ProgressHandler 在UI线程调用 refresh。状态变化经 EventBus 通知下载列表。
 */
public class DownloadItem {

	private String url;
	private String fileName;
	private int progress = 0;
	private String errorMessage = null;
	private boolean inProgress = false;
	private boolean downloaded = false;

	public DownloadItem(String url) {
		this.url = url;
		// The first file name is the text after the last slash, e.g. "a/b.apk" gives "b.apk".
		this.fileName = url.substring(url.lastIndexOf("/") + 1);
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return fileName;
	}

	/**
	 * FileDownloader 写入的文件名（取自 Content-Disposition 或地址），列表显示和打开都用它
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * 下载到的文件（下载目录不可用时为 null）
	 */
	public File getFile() {
		File dir = StorageDirs.getDownloadsDirectory();
		return dir == null ? null : new File(dir, fileName);
	}

	/**
	 * 文件名和大小，出错时为错误信息
	 */
	public String getFileInfo() {
		// An error message takes precedence over file details, and the URL is shown when the file
		// is absent.
		if (errorMessage != null) {
			return errorMessage;
		}
		File file = getFile();
		if (file != null && file.exists()) {
			return file.getAbsolutePath() + " (" + file.length() + " bytes)";
		}
		return url;
	}

	public int getProgress() {
		return progress;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public boolean isInProgress() {
		return inProgress;
	}

	/**
	 * 开始（或重新开始）下载，须在UI线程调用
	 */
	public void startDownload() {
		progress = 0;
		errorMessage = null;
		downloaded = false;
		inProgress = true;
		new Thread(new FileDownloader(this)).start();
	}

	public void onStart() {
		inProgress = true;
		EventBus.getInstance().notifyFirstListeners(EventNames.DOWNLOAD_START, this);
	}

	public void onProgress(int progress) {
		this.progress = progress;
		EventBus.getInstance().notifyFirstListeners(EventNames.DOWNLOAD_PROGRESS, this);
	}

	public void onError(String message) {
		// A null message still records an error, so the next refresh marks the item as not
		// downloaded.
		errorMessage = message == null ? "下载失败" : message;
	}

	/**
	 * 下载结束（成功、出错或取消）后在UI线程调用
	 */
	public void refresh() {
		inProgress = false;
		// Success follows only from the absence of an error, and the bar is forced to 100 even if
		// the last onProgress reported less.
		downloaded = errorMessage == null;
		if (downloaded) {
			progress = 100;
		}
		EventBus.getInstance().notifyFirstListeners(EventNames.DOWNLOAD_FINISHED, this);
	}
}
