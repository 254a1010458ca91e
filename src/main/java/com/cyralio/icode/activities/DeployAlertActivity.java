/*
 * Shows an alert screen containing a GifView and a checkbox. The checkbox starts from the
 * default-preferences boolean "DeployAlert", which is false when unset, and its changes go to
 * DeployAlertCheckListener, which is given this activity.
 */
package com.cyralio.icode.activities;

import com.cyralio.icode.R;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.cyralio.icode.components.GifView;

import unnamed.DeployAlertCheckListener;

public class DeployAlertActivity extends Activity {
	private GifView gifView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deployalert);

		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isShowGif = settings.getBoolean("DeployAlert", false);

		gifView = (GifView) findViewById(R.id.gf1);
		CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox);
		checkBox.setChecked(isShowGif);
		checkBox.setOnCheckedChangeListener(new DeployAlertCheckListener(DeployAlertActivity.this));
	}

}
