package unnamed;

import android.content.Intent;
import android.util.Log;

import com.cyralio.icode.activities.ContactStewardActivity;
import com.cyralio.icode.activities.LoginActivity;
import com.cyralio.icode.control.BMSApplication;
import com.cyralio.icode.model.LoginInfo;
import com.cyralio.icode.model.Message;
import com.cyralio.icode.model.ServerLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in on a background thread and then handles the server reply on the UI thread. A success
 * code stores the session in the application and moves to the contacts screen.
 */
public class LoginTask extends BackgroundTask {
    /**
     * 登陆信息类
     */
    private LoginInfo                      loginInfo;
    /**
     * 登陆页面窗口活动
     */
    final LoginActivity                    activity;

    /**
     * 登陆任务的构造函数
     * @param activity 登陆页面窗口活动
     * @param loginInfo 登陆信息
     */
    public LoginTask(LoginActivity activity, LoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
    }

    /**
     * 在后台执行的方法
     * @return 服务器返回的字符串
     */
    @Override
    protected Object doInBackground(Object... arg0) {
        // The request goes to the activity's handler URL and carries the given login info; the raw
        // response string becomes the result.
        RequestBuilder builder = new RequestBuilder();
        builder.setUrl(LoginActivity.getHandlerUrl(activity));
        builder.login(loginInfo);
        return builder.getResponse();
    }

    /**
     * 在执行结束后执行的方法
     * @param result 服务器返回的字符串
     */
    @Override
    protected void onPostExecute(Object result) {
        // 开启登陆按钮
        LoginActivity.getSubmitButton(activity).setEnabled(true);

        // The submit button is re-enabled before any check, so each path below leaves it usable
        // again.
        String serverResponse = (String) result;
        if (serverResponse == null || serverResponse.equals("")) {
            activity.showErrorDialog("警告", "与服务器通讯失败");

        } else {
            int iResult = 0;
            String tempInfo = "";
            int userID = 0;

            Message message = activity.parseMessage(serverResponse);
            // An unparsable envelope shows the same failure message and skips the super call.
            if (message == null) {
                        activity.showErrorDialog("警告", "与服务器通讯失败");
                return;
            }
            try {
                JSONObject jsonData = new JSONObject(message.getMessagebody().getContent());
                // userid is read first with getInt, so if it is missing the JSONException also
                // skips result and resultinfo; iResult then stays 0 and the login counts as
                // failed, with an empty message.
                userID = jsonData.getInt("userid");
                iResult = jsonData.optInt("result");
                tempInfo = jsonData.optString("resultinfo");
            } catch (JSONException e) {
                Log.e("e=", e.toString());
            }

            // Only result code 1000 counts as success; any other value shows the server's
            // resultinfo.
            if (iResult == 1000) { // 如果登陆成功，则进入ContactStewardActivity
                ServerLoginInfo serverInfo = new ServerLoginInfo();
                serverInfo.setUserID(userID);

                BMSApplication app = activity.getApp();
                // Both the submitted credentials and the server's user ID are kept on the
                // application for later screens.
                app.setLoginInfo(loginInfo);
                app.setServerLoginInfo(serverInfo);

                Intent intent = new Intent();
                intent.setClass(activity, ContactStewardActivity.class);
                activity.startActivity(intent);

                // The login activity is finished so Back does not return to it.
                activity.finish();
            } else {
                activity.showErrorDialog("提示", tempInfo);
                // The password field is cleared after a rejected login.
                LoginActivity.getPasswordInput(activity).setText("");
            }
            // The base class receives the numeric result code instead of the response string, and
            // only on this path.
            super.onPostExecute(iResult);
        }
    }
}
