/*
 * Shows the changelog layout under its own title; the close button's click is handled by a
 * ChangelogCloseListener that is given this activity.
 */
package com.cyralio.browser.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.cyralio.icode.R;

import unnamed.ChangelogCloseListener;

/**
 * 更新说明：文字和关闭按钮
 */
public class ChangelogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changelogactivity);
		setTitle(R.string.ChangelogActivity_Title);
		findViewById(R.id.ChangelogActivity_CloseBtn).setOnClickListener(new ChangelogCloseListener(this));
	}
}
