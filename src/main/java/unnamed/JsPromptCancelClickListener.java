/*
 * Cancels the pending JavaScript prompt when the button is pressed, so the page's prompt() call
 * returns null. The owner is stored but never read.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * 表示JavaScript输入对话框被取消
 */
class JsPromptCancelClickListener implements DialogInterface.OnClickListener {
	
	final BrowserWebViewClient owner;
	final JsPromptResult result;
	
	JsPromptCancelClickListener(final BrowserWebViewClient owner, final JsPromptResult res) {
		this.owner = owner;
		this.result = res;
	}
	
	/*
	 * 表示JavaScript输入对话框被取消
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
