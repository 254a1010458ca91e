/*
 * On click, hands a fixed web address to BrowserLauncher.openUrlInBrowser and then finishes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.AboutActive;

public class WebsiteClickListener implements View.OnClickListener {
	final AboutActive activity;

	public WebsiteClickListener(AboutActive aboutActive) {
		activity = aboutActive;
	}

	@Override
	public void onClick(View v) {
		BrowserLauncher.openUrlInBrowser(activity, "http://wap.vendor.example");
		activity.finish();
	}
}
