/*
 * Click handler for the login screen that opens the about screen, then finishes the login activity
 * so it is not left in the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.icode.activities.AboutActive;
import com.cyralio.icode.activities.LoginActivity;

public class AboutClickListener implements View.OnClickListener {

    final LoginActivity activity;

    public AboutClickListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActive.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
