/*
 * Turns a click into an update check run by an UpdateCheckTask against the held Main activity; the
 * listener keeps no state besides that activity.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

public class MainUpdateCheckClickListener implements View.OnClickListener {
    final Main activity;

    public MainUpdateCheckClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click creates and runs a new UpdateCheckTask for the activity.
        new UpdateCheckTask(activity).execute(null);
    }
}
