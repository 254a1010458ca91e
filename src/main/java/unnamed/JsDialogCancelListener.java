/*
 * Cancels the pending JavaScript dialog when the button is pressed, so a confirm() call in the
 * page returns false. The owner is stored but never read.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 表示JavaScript对话框被取消
 */
class JsDialogCancelListener implements DialogInterface.OnClickListener {
	
	final BrowserWebViewClient owner;
	final JsResult result;

	JsDialogCancelListener(final BrowserWebViewClient owner, final JsResult res) {
		this.owner = owner;
		this.result = res;
	}
	
	/*
	 * 表示JavaScript对话框被取消
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
