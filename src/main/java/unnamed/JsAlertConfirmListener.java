/*
 * Confirms the pending JavaScript alert when its dialog button is pressed, which answers the
 * WebView's waiting alert. The owner is stored but never read.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 标识警告对话框确认已经被点击
 */
class JsAlertConfirmListener implements DialogInterface.OnClickListener {
	
	final BrowserWebViewClient owner;
	final JsResult result;
	
	JsAlertConfirmListener(final BrowserWebViewClient owner, final JsResult res) {
		this.owner = owner;
		this.result = res;
	}

	/*
	 * 标识警告对话框确认已经被点击
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
