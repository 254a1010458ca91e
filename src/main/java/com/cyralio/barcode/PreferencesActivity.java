/*
 * Shows the settings screen described by the icode_preferences XML; the framework stores each
 * change in the default shared preferences.
 */
package com.cyralio.barcode;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.cyralio.icode.R;

/**
 * i码设置：历史记录显示的天数（ImaHistorySize），扫描记录页按它分组
 */
public class PreferencesActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.icode_preferences);
	}
}
