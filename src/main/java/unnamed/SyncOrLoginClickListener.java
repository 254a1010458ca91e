/*
 * Routes the main screen's button to login when the app has no session and to sync when it has
 * one. The main activity stays open underneath, so pressing Back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyralio.icode.activities.LoginActivity;
import com.cyralio.icode.activities.Main;
import com.cyralio.icode.activities.SyncActivity;

public class SyncOrLoginClickListener implements View.OnClickListener {
    final Main activity;

    public SyncOrLoginClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from looking up the session or starting the activity is only logged at
        // debug level, so the click then has no visible effect.
        try {
            // A null session means the user is not logged in, which sends the user to the login
            // screen instead of the sync screen.
            if (activity.getApp().getSession() == null) {
                final Intent loginIntent = new Intent();
                loginIntent.setClass(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
            } else {
                final Intent syncIntent = new Intent();
                syncIntent.setClass(activity, SyncActivity.class);
                activity.startActivity(syncIntent);
            }
        } catch (Exception e1) {
            Log.d("e", e1.toString());

        }
    }
}
