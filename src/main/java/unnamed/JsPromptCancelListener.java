/*
 * Cancel listener for a JavaScript prompt dialog, holding the JsPromptResult it must answer so the
 * page's waiting call returns.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * 标识JavaScript输入对话框被取消 
 */
class JsPromptCancelListener implements DialogInterface.OnCancelListener {
	
	/**
	 * Kept as the creating client; onCancel uses only the result.
	 */
	final BrowserWebViewClient owner;
	final JsPromptResult result;
	
	JsPromptCancelListener(final BrowserWebViewClient owner, final JsPromptResult res) {
		this.owner = owner;
		this.result = res;
	}
	
	/*
	 * 标识JavaScript输入对话框被取消 
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Covers closing by back key or outside touch. The page's prompt() then gets null.
		result.cancel();
	}

}
