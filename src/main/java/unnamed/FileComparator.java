/*
 * Orders files by byte length under SIZE. Under every other sort order, directories come before
 * files, and names are compared with String.compareTo within each kind.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
    private SortOrder sortType;

	public FileComparator() {
		this(SortOrder.NAME);
	}

	public FileComparator(SortOrder sortType) {
		super();
		this.sortType = sortType;
	}

	@Override
	public int compare(File file1, File file2) {
		int compareValue;
		switch(this.sortType) {
		case SIZE:
			// Size ordering ignores whether an entry is a directory; a directory is compared by
			// whatever length() the file system reports for it.
			compareValue = new Long(file1.length()).compareTo(new Long(file2.length()));
			break;
		default :
			// Example: directory "b" against file "a" gives -1, because the directory comes first.
			// Files "B" and "a" put "B" first, because uppercase letters sort before lowercase in
			// String.compareTo.
			if ((file1.isDirectory()) && (file2.isDirectory())) {
				compareValue = file1.getName().compareTo(file2.getName());
			} else if ((file1.isDirectory()) && (!file2.isDirectory())) {
				compareValue = -1;
			} else if ((!file1.isDirectory()) && (file2.isDirectory())) {
				compareValue = 1;
			} else {
				compareValue = file1.getName().compareTo(file2.getName());
			}
			break;
		}
		return compareValue;
	}
}
