/*
 * Handler callback for a fast link menu bound at construction to one link id; the menu choice
 * arrives as the "token" int in the message data.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkAddMenuHandler implements Handler.Callback {
    final FastlinkActivity activity;

    /**
     * Put into the edit dialog's values under the key "id".
     */
    final int linkId;

    public FastlinkAddMenuHandler(FastlinkActivity fastlinkActivity, int linkId) {
        activity = fastlinkActivity;
        this.linkId = linkId;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only token 0 opens the edit dialog, seeded with just the link id; other tokens are
        // ignored.
        if (message.getData().getInt("token") == 0) {
            // Bundle.getInt returns 0 when "token" is absent, so a message without it also opens
            // the dialog.
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Integer.valueOf(linkId));
            FastlinkActivity.invokeEditDialog(activity, activity, contentValues);
        }
        // Returning false leaves the message unhandled, so the Handler's own handleMessage still
        // runs.
        return false;
    }
}
