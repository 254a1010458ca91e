/*
 * Downloads an APK on a background thread from the URL that UpdateActivity supplies, saving it to
 * external storage and reporting progress to the activity's views. When it finishes, it either
 * hands the file to the package installer or shows the activity's failure dialog. doInBackground
 * returns the saved path or null, and onPostExecute chooses the outcome by that null check. The
 * background loop stores kilobyte counts through UpdateActivity setters, and onProgressUpdate
 * reads them back on the UI thread to build the progress text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.cyralio.browser.ui.activities.BookmarksListActivity;
import com.cyralio.icode.activities.UpdateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask extends AsyncTask<Integer, Integer, String>
{
	final UpdateActivity activity;
	// Read by DownloadResultHandler, which shows the outcome of a bookmark export.
	BookmarksListActivity bookmarksActivity;
	Context context;
	String errorMessage;
	File targetFile;
	
	private DownloadTask(final UpdateActivity activity)
	{
		this.activity=activity;
	}

	public DownloadTask(final UpdateActivity activity, final AccessMarker marker)
	{
		this(activity);
	}

	@Override
	protected String doInBackground(Integer... params)
	{
		InputStream in = null;
		FileOutputStream out = null;
		// Stays null on any failure, which makes onPostExecute show the failure dialog instead of
		// installing.
		String path = null;
		try
		{
			URL url = new URL(UpdateActivity.getDownloadUrl(activity));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
	
			File sdcard = Environment.getExternalStorageDirectory();
			File file= new File(sdcard, "ICode.apk");
			out = new FileOutputStream(file);
	
			in = connection.getInputStream();
			byte[] buffer = new byte[1024];
			int byteRead = -1;
			int totalByte = 0;
			// getContentLength gives the total size used as the divisor below, and it is -1 when
			// the server sends no length.
			int fileSize = connection.getContentLength();
			// The loop ends when read reports end of stream or when the task has been cancelled.
			while ((byteRead = in.read(buffer))>0 && !isCancelled()) 
			{
				try
				{
					Thread.sleep(5);
				}
				catch(InterruptedException e)
				{
					
				}
				out.write(buffer, 0, byteRead);
				totalByte += byteRead;
				Log.d("progress is ", String.valueOf ((int) ((double) totalByte / fileSize*100)));
				// Percentage worked example: after 256000 of 512000 bytes, 256000/512000*100 gives
				// 50.
				publishProgress((int) ((double) totalByte / fileSize*100));
				// Integer division to kilobytes, so 1500 bytes counts as 1 kb; onProgressUpdate
				// reads these values back.
				UpdateActivity.setProgress(activity, totalByte/1024);
				UpdateActivity.setMax(activity, fileSize/1024);
			}
			connection.disconnect();
			path = file.getPath();
		}
		catch (MalformedURLException e)
		{
			path = null;
		}
		catch (IOException e)
		{
			path = null;
		}
		finally 
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				// A failed close discards the download
				path = null;
			}
		}
		return path;
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		if (result == null)
		{
			activity.showUpdateFailedDialog();
		}
		else
		{//Install the APK if successfully downloaded
			UpdateActivity.getProgressBar(activity).setProgress(0);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(result)), "application/vnd.android.package-archive");
			activity.startActivityForResult(intent, 0);
			// Ends this app's process right after handing the file to the installer.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress)
	{
		// After cancellation, late progress updates leave the views untouched.
		if (!isCancelled())
		{
			UpdateActivity.getProgressBar(activity).setProgress(progress[0]);
			UpdateActivity.getProgressText(activity).setText("下载进度: \t" + UpdateActivity.getProgress(activity) + "kb" + "/" + UpdateActivity.getMax(activity) + "kb");
			UpdateActivity.getPercentText(activity).setText(progress[0] + "%");
		}
	}
}
