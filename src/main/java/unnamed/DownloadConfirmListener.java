/*
 * Dialog button handler that holds the details of one download and starts it.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BrowserActivity;

/**
 * Every value is captured when the dialog is built and is passed on unchanged at click time.
 */
class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {

    final DownloadDialog downloadDialog;
    final String url;
    final String userAgent;
    final String contentDisposition;
    final String mimeType;
    final long contentLength;

    DownloadConfirmListener(DownloadDialog downloadpanel, String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
    {
        downloadDialog = downloadpanel;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; the download runs through the activity held by the download
        // dialog.
        BrowserActivity.startDownload(downloadDialog.activity, url, userAgent, contentDisposition, mimeType, contentLength);
    }
}
