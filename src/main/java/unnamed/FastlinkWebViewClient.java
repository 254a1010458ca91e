/*
 * onFormResubmission stores WebView's resend and dontResend messages in fields before it shows the
 * dialog, so the listeners created with this client can later send one of them.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyralio.icode.activities.FastlinkActivity;

/**
 * WebViewClient of the Fastlink screen's off-screen web views. A form that would be posted again
 * is asked about first; the answer is sent back through the held messages.
 */
public class FastlinkWebViewClient extends WebViewClient {

	final FastlinkActivity activity;

	Message positiveMessage;
	Message negativeMessage;
	Message cancelMessage;
	/**
	 * Holds the same resend message as positiveMessage.
	 */
	Object pendingRequest;

	public FastlinkWebViewClient(FastlinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		positiveMessage = resend;
		negativeMessage = dontResend;
		// The negative button and cancelling the dialog both answer with dontResend, so either
		// path declines to resend.
		cancelMessage = dontResend;
		pendingRequest = resend;
		new AlertDialog.Builder(activity).setTitle("重新提交").setMessage("是否再次发送表单数据？")
				.setPositiveButton("确定", new PositiveClickListener(this))
				.setNegativeButton("取消", new NegativeClickListener(this))
				.setOnCancelListener(new CancelSendListener(this)).show();
	}
}
