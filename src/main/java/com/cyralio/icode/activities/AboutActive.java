/*
 * Shows an about screen with the app version in its title, wiring the back view to a website
 * listener and the version view to a dial listener. The hardware back key opens the main screen
 * instead of finishing the activity.
 */
package com.cyralio.icode.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyralio.browser.ui.activities.AboutActivity;
import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.AppUtils;
import unnamed.BarcodeHelper;
import unnamed.DialClickListener;
import unnamed.WebsiteClickListener;

public class AboutActive extends ICodeBaseActivity {

	private TextView phoneView;

	public final View.OnClickListener websiteListener = new WebsiteClickListener(
			this);

	public final View.OnClickListener dialListener = new DialClickListener(this);

	/**
	 * Returns the package's versionName, or a fixed message string when the package manager cannot
	 * find this package.
	 */
	private String getVersionName() {

		String version = null;
		try {
			version = this.getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(AboutActivity.class.toString(),
					"不能得到版本信息: " + e.getMessage());
			version = "不能得到版本信息.";
		}

		return version;
	}

	/**
	 * Static accessor that gives other classes the view found in onCreate; it is null until
	 * onCreate runs.
	 */
	public static TextView getPhoneView(AboutActive activity) {
		return activity.phoneView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_about);

		phoneView = (TextView) findViewById(R.id.about_version);

		// set version
		TextView tv = (TextView) findViewById(R.id.about_title_version);
		tv.setText(getString(R.string.about_title_version) + " "
				+ BarcodeHelper.getAppVersionName(this));

		findViewById(R.id.about_back)
				.setOnClickListener(websiteListener);

		phoneView.setOnClickListener(dialListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed after opening the main action, so the default finish does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.openMainAction(this);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
