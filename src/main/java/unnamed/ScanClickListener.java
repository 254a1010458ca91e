/*
 * On click, starts an activity for the scan intent action with request code 0, then finishes the
 * calling activity at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


/**
 * Starts the barcode scan intent and closes the activity
 *
 */
public class ScanClickListener implements View.OnClickListener {
    final Activity activity;

    public ScanClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.cyralio.barcode.SCAN");
        activity.startActivityForResult(intent, 0);
        activity.finish();

    }
}
