/*
 * Main button of the login screen, which goes through AppUtils.startMainPlain with the login
 * activity as context.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.LoginActivity;

public class LoginMainListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginMainListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // Nothing is finished here; the login activity stays open.
        AppUtils.startMainPlain(activity);
    }
}
