/*
 * Opens the registration address, taken from the login activity, in a browser when the link is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.LoginActivity;

public class LoginLinkClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginLinkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BrowserLauncher.openUrlInBrowser(activity, LoginActivity.getRegisterUrl(activity));
    }

}
