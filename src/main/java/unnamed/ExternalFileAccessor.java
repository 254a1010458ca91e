/*
 * Writes files on external storage. resolvePath puts the external storage root in front of a
 * relative path, openOutputStream opens a stream on a path, and toUri turns a path into a file
 * URI. InternalFileAccessor overrides all three for app-private storage.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 使用外部存储器的文件处理
 */
class ExternalFileAccessor {

    /**
     * 父目录不存在，会出错。
     * 注意这里会抛出一个文件找不到的异常
     */
    public OutputStream openOutputStream(Activity activity, String path) throws FileNotFoundException {
        // The path is opened exactly as given, so callers combine it with resolvePath first to
        // land under the storage root.
        return new FileOutputStream(path);
    }

    /**
     * 在外部存储中通过路径组合其根路径组成路径
     */
    public String resolvePath(String path) {
        return Environment.getExternalStorageDirectory() + "/" + path;
    }

    /**
     * 路径转换成uri
     */
    public Uri toUri(final String path) {
        return Uri.parse("file://" + path);
    }

}
