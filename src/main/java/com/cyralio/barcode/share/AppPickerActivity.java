/*
 * Lists launchable apps sorted by label and returns the chosen one as a market search link and a
 * title. onCreate builds "label\npackage" strings so that several launcher entries of one app
 * collapse into one and sorting follows the label, then splits them into two parallel lists whose
 * indexes match the adapter rows.
 */
package com.cyralio.barcode.share;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列出已安装的应用；选中后返回 "url"（market://search?q=pname:包名）和 "title"（应用名）
 */
public final class AppPickerActivity extends ListActivity {

	private final List<String> labels = new ArrayList<String>();
	private final List<String> packages = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PackageManager pm = getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		List<String> entries = new ArrayList<String>();
		for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
			String packageName = info.activityInfo.packageName;
			// Joining label and package lets one contains check and one sort cover both parts.
			String entry = info.activityInfo.applicationInfo.loadLabel(pm) + "\n" + packageName;
			// 一个应用有多个入口时只列一次
			if (!entries.contains(entry)) {
				entries.add(entry);
			}
		}
		Collections.sort(entries);
		for (String entry : entries) {
			// lastIndexOf splits at the last newline, so a label that itself contains a newline
			// stays whole.
			int split = entry.lastIndexOf('\n');
			labels.add(entry.substring(0, split));
			packages.add(entry.substring(split + 1));
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
	}

	@Override
	protected void onListItemClick(ListView l, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes both lists the same way as the adapter rows, since all were filled in
		// the same sorted order.
		intent.putExtra("url", "market://search?q=pname:" + packages.get(position));
		intent.putExtra("title", labels.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}
}
