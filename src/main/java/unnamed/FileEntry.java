/*
 * A row of the file browser, with its icon cached in iconResource and its selection kept as a
 * plain flag.
 */
package unnamed;

import java.io.File;

/**
 * One row of the file browser. A null file stands for the parent directory ("..").
 */
public class FileEntry {

	public File file;
	/** 缓存的图标，选中状态改变时须置为null */
	public Integer iconResource;
	public boolean selected;

	public FileEntry(File file) {
		this.file = file;
	}
}
