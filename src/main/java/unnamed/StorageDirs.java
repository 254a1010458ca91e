package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageDirs {
	
	private static final String APP_FOLDER = "fiwanBrowser";
	private static final String BOOKMARKS_FOLDER = "bookmarks-exports";
	private static final String DOWNLOADS_FOLDER = "downloads";

	/**
	 * Get appication directory on SD card
	 */
	public static File getAppDirectory() {
		// Returns null when external storage is not writable. Every caller here checks for that
		// null.
		File sdcard = Environment.getExternalStorageDirectory();
		File dir = null;
		if (sdcard.canWrite()) {
			dir = new File(sdcard, APP_FOLDER);
			if (!dir.exists()) {
				dir.mkdir();
			}
		}
		return dir;
	}

	/**
	 * Get application downloads directory on SD card
	 */
	public static File getDownloadsDirectory()
	{
		// Null when the app directory is null.
		File appDir = getAppDirectory();
		File dir = null;
		if (appDir != null)
		{
			dir = new File(appDir, DOWNLOADS_FOLDER);
			if (!dir.exists())
				dir.mkdir();
		}
		return dir;
	}
	
	/**
	 * Get application bookmarks directory on SD card
	 */
	public static File getBookmarksDirectory()
	{
		File appDir = getAppDirectory();
		File dir = null;
		if (appDir != null)
		{
			dir = new File(appDir, BOOKMARKS_FOLDER);
			if (!dir.exists())
				dir.mkdir();
		}
		return dir;
	}

	/**
	 * Get names of the files in bookmarks directory on SD card accepted by XmlFileFilter
	 */
	public static List<String> listBookmarkFiles()
	{
		List<String> fnames = new ArrayList<String>();
		File dir = getBookmarksDirectory();
		if (dir != null)
		{
			// Only names accepted by XmlFileFilter are listed. When the directory is null or cannot
			// be listed, the list is empty.
			File [] files = dir.listFiles(new XmlFileFilter());
			for (File f : files != null ? files : new File[0])
			{
				fnames.add(f.getName());
			}
		}
		return fnames;
	}
}
