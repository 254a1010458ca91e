/*
 * Dialog button listener that asks BrowserLauncher to install a browser APK bundled in the app's
 * assets, whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class InstallFiWanListener implements DialogInterface.OnClickListener {

  final Activity activity;

InstallFiWanListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    BrowserLauncher.installFromAssets(activity, "fiWanBrowser.apk");
  }

}
