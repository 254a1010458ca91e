/*
 * Shows the app's version name, read from the package manager, and a close button handled by
 * AboutCloseListener.
 */
package com.cyralio.browser.ui.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cyralio.icode.R;

import unnamed.AboutCloseListener;

/**
 * 浏览器的关于页面：版本和关闭按钮
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutactivity);
		setTitle(R.string.AboutActivity_Title);

		String version;
		try {
			// NameNotFoundException is a checked exception and must be caught even for the app's
			// own package; the screen then shows "?".
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "?";
		}
		((TextView) findViewById(R.id.AboutActivity_VersionText)).setText(getString(R.string.about_browser_version, version));
		findViewById(R.id.AboutActivity_CloseBtn).setOnClickListener(new AboutCloseListener(this));
	}
}
