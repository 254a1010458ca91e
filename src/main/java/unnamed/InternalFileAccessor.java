/*
 * App-private storage version of ExternalFileAccessor. Paths stay bare file names, streams open
 * through Context.openFileOutput, and URIs resolve against the app's files directory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * 使用内部存储器的文件存储访问
 */
class InternalFileAccessor extends ExternalFileAccessor {
    /** 保存文件所在的应用私有目录 */
    private File dir;

    @Override
    public OutputStream openOutputStream(Activity activity, String path) throws FileNotFoundException {
        // dir is only set here, so toUri depends on this method having run first. Before that, dir
        // is null and new File(null, path) treats the path on its own.
        dir = activity.getFilesDir();
        // MODE_PRIVATE replaces any existing file of that name, and openFileOutput rejects names
        // that contain a path separator.
        return activity.openFileOutput(path, Context.MODE_PRIVATE);
    }

    /**
     * 内部存储器直接返回路径
     */
    @Override
    public String resolvePath(String path) {
        return path;
    }

    @Override
    public Uri toUri(final String path) {
        final File absoluteFile = new File(dir, path);
        return Uri.fromFile(absoluteFile);
    }
}
