/*
 * Dialog button listener that, whatever button index arrives, opens a fixed app download address
 * in the browser through BrowserLauncher, using the activity given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class AnzhiDownloadListener implements DialogInterface.OnClickListener {

  final Activity activity;

AnzhiDownloadListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    BrowserLauncher.openUrlInBrowser(activity, "http://m.anzhi.com/redirect.php?do=dlapk&puid=97");

  }

}
