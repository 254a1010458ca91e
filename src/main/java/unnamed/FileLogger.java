/*
 * Keeps a text log in one of two places: a file in the app's private storage or a file in a folder
 * on external storage. In both cases each append reads the whole file, adds the new entry after a
 * newline and writes everything back, because every write replaces the file. Entries carry a
 * bracketed local timestamp and the logger name. The internal file uses the platform default
 * charset, while the external file is read and written as GBK, so the two files are handled
 * separately.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FileLogger {
	/**
	 * The folder is created under the external storage root. The internal log is stored by its
	 * file name alone.
	 */
	private String appDirName = "fiwanBrowser";
	private String logFileName = "software.log";
	private String charsetName = "GBK";

	/**
	 * 应用上下文
	 */
	private Context context;

	/**
	 * @param context 应用上下文
	 */
	public FileLogger(Context context) {
		this.context = context;
	}

	/**
	 * 补足两位数
	 * @param i 一位数或两位数
	 * @return i的两位数表示
	 */
	private String formatTwoDigits(int i){
		// Pads to two digits: for example, 7 becomes "07" and 12 stays "12".
		if(i < 10){
			return "0" + String.valueOf(i);
		} else {
			return String.valueOf(i);
		}
	}

	/**
	 * 将数据写入内部文件系统的文件中
	 * @param data 日志
	 * @throws IOException 文件操作异常
	 */
	private void writeInternalFile(String data) throws IOException {
		FileOutputStream outputStream = null;
		try {
			// MODE_PRIVATE replaces any existing file, so data must hold the full log.
			outputStream = context.openFileOutput(logFileName, Context.MODE_PRIVATE);
			outputStream.write(data.getBytes());
			outputStream.close();
		} catch (FileNotFoundException e) {
			// A file that cannot be opened is printed here; a failed write reaches the caller.
			e.printStackTrace();
		} catch (IOException e) {
			throw e;
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}
	/**
	 * 从内部文件系统的文件读取数据
	 * @throws IOException 文件操作异常
	 * @return 文件的内容
	 */
	private String readInternalFile() throws IOException {
		FileInputStream inputStream = null;
		String result = null;
		try {
			// A missing file or any read error returns null, which appendLog treats like an empty
			// log.
			inputStream = context.openFileInput(logFileName);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte buf[] = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			baos.close();
			inputStream.close();
			result = baos.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {

		}
		return result;
	}
	/**
	 * 将log写入到外部存储器appDirName目录中的日志文件
	 * @param data 日志
	 * @throws IOException 文件操作异常
	 */
	private void writeExternalFile(String data) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), appDirName);
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(Environment.getExternalStorageDirectory(), appDirName + "/" + logFileName);
		// Opened without the append flag, so the file is truncated and data must be the complete
		// log.
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(data.getBytes(charsetName));
		} finally {
			fos.close();
		}
	}

	/**
	 * 从外部存储器appDirName目录中的日志文件读取日志
	 * @throws IOException 文件操作异常
	 * @return 已有的log
	 */
	private String readExternalFile() throws IOException{
		File file = new File(Environment.getExternalStorageDirectory(), appDirName + "/" + logFileName);
		FileInputStream fis = new FileInputStream(file);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte buf[] = new byte[1024];
		int len;
		while((len = fis.read(buf)) != -1){
			baos.write(buf, 0, len);
		}
		byte[] data = baos.toByteArray();
		baos.close();
		fis.close();
		return new String(data, charsetName);

	}
	/**
	 * @return 当前日期和时间戳
	 */
	public String currentTimestamp(){
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1. The result has the form [YYYY-MM-DD
		// HH:MM:SS] in the default time zone.
		String timestamp = "[" + cal.get(Calendar.YEAR) + "-" + formatTwoDigits((cal.get(Calendar.MONTH) + 1)) + "-" + formatTwoDigits(cal.get(Calendar.DAY_OF_MONTH));
		timestamp += " " + formatTwoDigits(cal.get(Calendar.HOUR_OF_DAY)) + ":" + formatTwoDigits(cal.get(Calendar.MINUTE)) + ":" + formatTwoDigits(cal.get(Calendar.SECOND));
		timestamp += "]";
		return timestamp;
	}

	/**
	 * 将日志写入到日志文件
	 * @param loggerName 输出源
	 * @param data 日志
	 */
	public void appendLog(String loggerName, String data){
		try {
			String now = currentTimestamp();
			String oldData = "";
			oldData = readInternalFile();
			// The entry is appended only to an existing, non-empty log. Otherwise the file is
			// started with "NEW：" and a timestamp, and this call's data is not written.
			if(oldData != null && !oldData.equals("")){
				String newData = oldData + "\n" + now + "-[" + loggerName + "]" + data;
				writeInternalFile(newData);
			} else {
				String newData = "NEW：" + currentTimestamp();
				writeInternalFile(newData);
			}
		} catch (IOException e) {
			// An IOException here rewrites the file with just the header, which replaces the
			// previous log.
			try {
				String newData = "NEW：" + currentTimestamp();
				writeInternalFile(newData);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 将日志写入到外部存储器的日志文件
	 * @param loggerName 输出源
	 * @param data 日志
	 */
	public void appendLogExternal(String loggerName, String data){
		String now = currentTimestamp();
		String oldData = null;
		String newData ;
		// Nothing is logged unless external storage is mounted.
		if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
			try {
				oldData = readExternalFile();
			} catch (IOException e) {
				// A missing file is created with the header and read back, so on a first call the
				// entry follows that header.
				try {
					newData = "NEW：" + currentTimestamp();
					writeExternalFile(newData);
					oldData = readExternalFile();
				} catch (IOException e1) {

				}
			}
			try{
				// If reading back failed as well, oldData stays null and the entry is dropped.
				// Write errors are swallowed.
				if(oldData != null && !oldData.equals("")){
					newData = oldData + "\n" + "[" + now + "-" + loggerName + "]" + data;
					writeExternalFile(newData);
				}
			} catch(IOException   iex){

			}

		}
	}
}
