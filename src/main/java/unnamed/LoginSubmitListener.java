/*
 * Handles the login submit button. It disables the button and checks that both fields are filled,
 * then either shows a warning and re-enables the button or starts a LoginTask with the entered
 * credentials.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.LoginActivity;
import com.cyralio.icode.model.LoginInfo;

public class LoginSubmitListener implements View.OnClickListener {

    final LoginActivity activity;

    public LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 对登录的确定按钮进行响应
     */
    @Override
    public void onClick(View view) {
        // The button is disabled first to block repeat taps. Each failed check turns it back on,
        // while the success path leaves it disabled here.
        LoginActivity.getSubmitButton(activity).setEnabled(false);
        String username = LoginActivity.getAccountInput(activity).getText().toString();
        String userpwd = LoginActivity.getPasswordInput(activity).getText().toString();
        // Only an exactly empty string fails the check; input made of spaces passes.
        if (username.equals("")) {
            activity.showErrorDialog("警告", "请填写" + activity.getString(R.string.username_tv));
            LoginActivity.getSubmitButton(activity).setEnabled(true);
        } else if (userpwd.equals("")) {
            activity.showErrorDialog("警告", "请填写" + activity.getString(R.string.userpwd_tv));
            LoginActivity.getSubmitButton(activity).setEnabled(true);
        } else {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setUsername(username);
            loginInfo.setUserpwd(userpwd);
            // Casting null to Object[] makes params itself null, rather than an array that holds
            // one null element.
            new LoginTask(activity, loginInfo).execute((Object[]) null);
        }
    }
}
