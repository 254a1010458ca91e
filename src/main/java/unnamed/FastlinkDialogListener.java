/*
 * Dialog button handler that keeps a FastlinkActivity reference but takes no action when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkDialogListener implements DialogInterface.OnClickListener {
    final FastlinkActivity activity;

    public FastlinkDialogListener(FastlinkActivity fastlinkActivity) {
        activity = fastlinkActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
