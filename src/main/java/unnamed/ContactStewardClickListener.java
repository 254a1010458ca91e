/*
 * Click handler that builds a query URL from the activity and hands it to BrowserLauncher to open.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactStewardActivity;

/**
 * 联系管家的按钮监听类
 * 
 * 
 */
public class ContactStewardClickListener implements View.OnClickListener {
	final ContactStewardActivity activity;

	public ContactStewardClickListener(ContactStewardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Which URL is opened is decided entirely by AppUtils.buildQueryUrl.
		BrowserLauncher.openUrlInBrowser(activity, AppUtils.buildQueryUrl(activity));
	}
}
