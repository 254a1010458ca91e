/*
 * Dialog button handler that opens a downloaded file.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BrowserActivity;

class FileOpenListener implements android.content.DialogInterface.OnClickListener {

    /**
     * It holds the file path and MIME type, and on click passes them to BrowserActivity.openFile
     * with the download dialog's activity.
     */
    final DownloadDialog downloadDialog;
    final String filePath;
    final String mimeType;

    FileOpenListener(DownloadDialog downloadpanel, String filePath, String mimeType)
    {
        downloadDialog = downloadpanel;
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BrowserActivity.openFile(downloadDialog.activity, filePath, mimeType);
    }
}
