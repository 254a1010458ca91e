/*
 * Accepts only regular files whose path ends in ".xml". The match is case-sensitive, so
 * directories and ".XML" files are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class XmlFileFilter implements FileFilter{
	@Override
	public boolean accept(File pathname) {
		return pathname.isFile()
				&& pathname.getPath().endsWith(".xml");
	}
	
}
