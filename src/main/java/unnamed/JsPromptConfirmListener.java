/*
 * Answers a JavaScript prompt with the text the user typed into the prompt dialog's input field,
 * once the confirm button is pressed.
 */
package unnamed;

import com.cyralio.icode.R;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * 标识JavaScript请求已经确认 
 */
class JsPromptConfirmListener implements DialogInterface.OnClickListener {
	
	final BrowserWebViewClient owner; 
	final JsPromptResult result;
	final View view;
	
	JsPromptConfirmListener(final BrowserWebViewClient owner, final View view, final JsPromptResult res) {
		this.owner = owner;
		this.view = view;
		this.result = res;
	}
	
	/*
	 * 标识JavaScript请求已经确认
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取得用户输入的文本
		String input = ((EditText) view.findViewById(R.id.dialog_prompt)).getText().toString();
		// The view must be the inflated dialog layout that contains the dialog_prompt EditText.
		// The typed text becomes the return value of the page's prompt().
		result.confirm(input);
	}
}
