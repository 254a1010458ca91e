/*
 * Hosts the bookmark and history lists as two tabs, each tab running its own activity started from
 * an intent. Tab changes go to BookmarksTabChangeListener.
 */
package com.cyralio.browser.ui.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.cyralio.icode.R;

import unnamed.BookmarksTabChangeListener;

/**
 * 书签/历史记录：两个选项卡。书签页选中的网址经本活动的结果（EXTRA_ID_URL）返回给调用者。
 */
public class BookmarksHistoryActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title matches the bookmarks tab because that tab, added first, is shown first.
		setTitle(R.string.tab_label_bookmarks);

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("bookmarks")
				.setIndicator(getString(R.string.tab_label_bookmarks))
				.setContent(new Intent(this, BookmarksListActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("history")
				.setIndicator(getString(R.string.tab_label_history))
				.setContent(new Intent(this, HistoryListActivity.class)));
		tabHost.setOnTabChangedListener(new BookmarksTabChangeListener(this));
	}
}
