/*
 * Replaces the WebView's default JavaScript alert, confirm and prompt with the app's own
 * AlertDialogs, and reports page load progress and titles to the hosting window. Each dialog keeps
 * the JsResult it was given and resolves it from a button or cancel listener. The page's script
 * stays blocked until that happens. The context passed in must be an Activity, because the
 * progress and title callbacks cast it to one.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrowserChromeClient extends WebChromeClient {
    /**
     * Used to build the dialogs and, cast to Activity, to update the window progress bar and
     * title.
     */
    Context ctx;
    public BrowserChromeClient(Context context){
        ctx = context;
    }
    /**
     * Returning true tells the WebView that this client shows the dialog itself, so no built-in
     * dialog appears.
     */
    public boolean onJsAlert(WebView view, String url, String message,final JsResult result) { // alert对话框

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle("提示对话框");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming releases the page's alert() call so its script continues.
                        result.confirm();//确认javascript的alert
                    }
                });

        // A non-cancelable dialog can only close through the OK button, which is the only path
        // that resolves the JsResult.
        builder.setCancelable(false);
        builder.create();
        builder.show();

        return true;

    }

    /* 两个按钮的dialog
     *@param view 显示该js对话框的WebiView对象
     *@param url 网页的url
     *@param message 需要在对话框中显示的信息
     *@param result 自己实现dialog的功能
     *@return true，表示对话框已自行处理 */
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {

        // OK resolves the script's confirm() as true, and the neutral Cancel button resolves it as
        // false.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle("带选择的对话框");

        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        result.confirm();

                    }

                });

        builder.setNeutralButton(android.R.string.cancel,
                new AlertDialog.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        result.cancel();
                    }

                });

        // Back cannot dismiss the dialog, so one of the two buttons always resolves the result.
        builder.setCancelable(false);
        builder.create();

        builder.show();

        return true;

    }

    /* 带输入框的prompt对话框
    */
    public boolean onJsPrompt(WebView view, String url, String message,String defaultValue,
                              final JsPromptResult result) {

        // 定义一个LinearLayout

        LinearLayout.LayoutParams lp_fill_wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // A vertical layout puts the prompt message above a single text field inside the dialog.
        LinearLayout ll = new LinearLayout(ctx);

        ll.setOrientation(LinearLayout.VERTICAL);

        ll.setGravity(Gravity.CENTER_HORIZONTAL);

        ll.setLayoutParams(lp_fill_wrap);

        // 定义一个textview

        final TextView msgView = new TextView(ctx);

        LinearLayout.LayoutParams lp_textview = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        msgView.setLayoutParams(lp_textview);

        // 定义个EditText

        final EditText pView = new EditText(ctx);
        LinearLayout.LayoutParams lp_edittext = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        pView.setLayoutParams(lp_edittext);

        pView.setFocusable(true);

        // The default value is selected on focus, so typing replaces it instead of appending.
        pView.setSelectAllOnFocus(true);

        pView.setHorizontallyScrolling(true);

        // 设置TextView显示信息

        msgView.setText(message);

        // 设置EditText的默认信息

        pView.setText(defaultValue);

        ll.addView(msgView);

        ll.addView(pView);
        // This dialog stays cancelable, unlike the other two, so the cancel listener below is
        // needed to resolve the result on Back.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("带输入的对话框 ");
        builder.setView(ll);
        builder.setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // The typed text becomes the return value of the script's prompt() call.
                        result.confirm(pView.getText().toString());
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel makes prompt() return null to the script.
                        result.cancel();

                    }

                });

        // A Back press would otherwise close the dialog without resolving the result and leave the
        // script waiting.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {

                result.cancel();
            }
        });

        /* 对话框被取消时同样取消javascript的prompt */

        builder.create();
        builder.show();

        return true;

    }


    /**
     * The window progress feature uses a range of 0 to 10000, so WebView's 0 to 100 is scaled by
     * 100; for example, 45 becomes 4500 and 100 becomes 10000.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        ((Activity) ctx).getWindow().setFeatureInt(
                Window.FEATURE_PROGRESS, newProgress * 100);
        super.onProgressChanged(view, newProgress);
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    /**
     * The loaded page's title is shown as the activity title.
     */
    public void onReceivedTitle(WebView view, String title) {
        ((Activity) ctx).setTitle(title);
        super.onReceivedTitle(view, title);
    }

}
