/*
 * Browses the file system one directory at a time and lets the user select files or create new
 * files and folders. The activity holds the current directory and the entry list shown by the
 * adapter. Click and long-click listeners call clickItem and longClickItem. refresh rebuilds the
 * entry list from disk and must run after every change of directory or contents.
 */
package com.cyralio.filebrowser.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;

import com.cyralio.filebrowser.components.FileListView;
import com.cyralio.icode.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FileBrowserCancelListener;
import unnamed.FileBrowserItemClickListener;
import unnamed.FileBrowserLongClickListener;
import unnamed.FileBrowserNoopClickListener;
import unnamed.FileComparator;
import unnamed.FileCreateDirListener;
import unnamed.FileCreateFileListener;
import unnamed.FileEntry;
import unnamed.FileListAdapter;

/**
 * 文件浏览：单击“..”返回上级，单击文件夹进入，单击文件选中/取消；长按新建文件夹或文件。
 * 起始目录为意图数据的路径，没有时为外部存储。本活动也是自己的控制器。
 */
public class FileBrowserActivity extends Activity {

	private File currentDir;
	/**
	 * The adapter keeps this same list object, so refresh changes it in place instead of replacing
	 * it.
	 */
	private final ArrayList<FileEntry> entries = new ArrayList<FileEntry>();
	private FileListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_main);

		Uri data = getIntent().getData();
		currentDir = data != null && data.getPath() != null ? new File(data.getPath())
				: Environment.getExternalStorageDirectory();

		FileListView listView = (FileListView) findViewById(R.id.fb_list);
		adapter = new FileListAdapter(this, R.layout.fb_row, entries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FileBrowserItemClickListener(this));
		listView.setOnItemLongClickListener(new FileBrowserLongClickListener(this));
		refresh();
	}

	public static FileBrowserActivity getController(FileBrowserActivity a) {
		return a;
	}

	public void clickItem(int position) {
		FileEntry entry = entries.get(position);
		// An entry with a null file is the ".." row and moves up one level.
		if (entry.file == null) {
			currentDir = currentDir.getParentFile();
			refresh();
		} else if (entry.file.isDirectory()) {
			currentDir = entry.file;
			refresh();
		} else {
			// A file toggles its selection without reloading the directory, so selections stay as
			// they are.
			entry.selected = !entry.selected;
			// 图标按选中状态缓存，须重新计算
			entry.iconResource = null;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 长按：选择新建文件夹或新建文件，再输入名称
	 */
	public void longClickItem(int position) {
		new AlertDialog.Builder(this).setTitle(currentDir.getPath())
				.setItems(new String[] { getString(R.string.fb_create_dir), getString(R.string.fb_create_file) },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which is the index in the item array: 0 is "new folder", 1 is
								// "new file".
								showNameDialog(which == 0);
							}
						})
				.setNegativeButton(android.R.string.cancel, new FileBrowserNoopClickListener(this)).show();
	}

	private void showNameDialog(boolean directory) {
		EditText input = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle(directory ? R.string.fb_create_dir : R.string.fb_create_file)
				.setView(input)
				.setPositiveButton(android.R.string.ok, directory ? new FileCreateDirListener(this, input)
						: new FileCreateFileListener(this, input))
				.setNegativeButton(android.R.string.cancel, new FileBrowserCancelListener(this)).show();
	}

	public void createDirectory(String name) throws IOException {
		// mkdir returns false when the name exists or the parent cannot be written; that case
		// becomes an IOException with the name in the message.
		if (!new File(currentDir, name).mkdir()) {
			throw new IOException(getString(R.string.fb_create_failed, name));
		}
	}

	public void createFile(String name) throws IOException {
		// createNewFile returns false when the file already exists and can itself throw
		// IOException; neither method calls refresh, so the caller must.
		if (!new File(currentDir, name).createNewFile()) {
			throw new IOException(getString(R.string.fb_create_failed, name));
		}
	}

	/**
	 * 重新列出当前目录：上级目录（..）在前，然后文件夹、文件按名称排序
	 */
	public void refresh() {
		entries.clear();
		// At the root, getParentFile is null, so no ".." row is added.
		if (currentDir.getParentFile() != null) {
			entries.add(new FileEntry(null));
		}
		// listFiles returns null for an unreadable path or a non-directory; the list then holds at
		// most the ".." row.
		File[] files = currentDir.listFiles();
		if (files != null) {
			Arrays.sort(files, new FileComparator());
			for (File file : files) {
				entries.add(new FileEntry(file));
			}
		}
		adapter.notifyDataSetChanged();
	}
}
