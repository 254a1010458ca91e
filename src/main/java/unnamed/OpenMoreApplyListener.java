/*
 * Click handler that starts MoreApplyActivity by explicit class and then finishes the browser
 * activity, which removes that activity from the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;
import com.cyralio.icode.activities.MoreApplyActivity;

/**
 * 打开更多应用的监听类
 * 
 */
public class OpenMoreApplyListener implements View.OnClickListener {
	final BrowserActivity activity;

	public OpenMoreApplyListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MoreApplyActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
