/*
 * Confirms the pending JavaScript dialog when the button is pressed, so a confirm() call in the
 * page returns true. The owner is stored but never read.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 确认JavaScript对话框
 */
class JsDialogConfirmListener implements DialogInterface.OnClickListener {
	
	final BrowserWebViewClient owner;
	final JsResult result;

	JsDialogConfirmListener(final BrowserWebViewClient owner, final JsResult res) {
		this.owner = owner;
		this.result = res;
	}
	
	/*
	 * 确认JavaScript对话框
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
