package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

/**
 * 地址栏回车监听器
 */
public class EnterKeyListener implements View.OnKeyListener {
	final BrowserActivity activity;

	public EnterKeyListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Consuming Enter keeps the key away from the text field; other keys pass through. Only the
		// press navigates, so one Enter loads the page once.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				BrowserActivity.navigateToTypedUrl(activity);
			return true;
		}
		return false;
	}

}
