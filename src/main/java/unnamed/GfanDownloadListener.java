/*
 * Dialog button listener that opens a fixed APK download address in the browser through
 * BrowserLauncher, whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class GfanDownloadListener implements DialogInterface.OnClickListener {

  final Activity activity;

GfanDownloadListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    BrowserLauncher.openUrlInBrowser(activity,
        "http://down.gfan.com/gfan/product/a/gfanmobile/beta/GfanMobile_web157.apk");

  }

}
