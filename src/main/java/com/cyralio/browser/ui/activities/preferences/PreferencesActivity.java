/*
 * Shows the browser settings screens and routes each privacy and reset action through confirmation
 * and progress dialogs. Click listeners call back into the static helpers here: clear actions that
 * need confirmation go through confirm, and their confirm listeners call the matching confirmXxx
 * method. That method shows a progress dialog and starts the task or thread that does the work. A
 * shared-preference listener is registered for the activity's whole life, so each change is passed
 * to BrowserPreferenceChangeListener.
 */
package com.cyralio.browser.ui.activities.preferences;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyralio.icode.R;

import unnamed.BrowserPreferenceChangeListener;
import unnamed.CacheClearTask;
import unnamed.ClearBrowsingDataThread;
import unnamed.ClearCacheClickListener;
import unnamed.ClearCookiesClickListener;
import unnamed.ClearFormDataClickListener;
import unnamed.ClearHistoryClickListener;
import unnamed.ClearWebDataTask;
import unnamed.CookieClearTask;
import unnamed.ClearCookiesConfirmListener;
import unnamed.BrowserRegistry;
import unnamed.ResetSettingsClickListener;
import unnamed.ClearHistoryConfirmListener;
import unnamed.ClearFormDataConfirmListener;
import unnamed.PreferencesResetClickListener;
import unnamed.GeneralScreenBackgroundListener;
import unnamed.BrowserScreenBackgroundListener;
import unnamed.PrivacyScreenBackgroundListener;
import unnamed.ResetScreenBackgroundListener;

/**
 * 浏览器设置。设置一改变就应用到打开的网页视图；清除缓存、Cookie、表单数据、历史记录时显示进度对话框。
 */
public class PreferencesActivity extends PreferenceActivity {

	/**
	 * Holds the dialog most recently shown by showProgress; each new one replaces the reference.
	 */
	private ProgressDialog progressDialog;

	/** SharedPreferences 只弱引用监听器，须由本活动持有 */
	private BrowserPreferenceChangeListener preferenceChangeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		findPreference("GeneralSettingsScreen").setOnPreferenceClickListener(new GeneralScreenBackgroundListener(this));
		findPreference("BrowserSettingsScreen").setOnPreferenceClickListener(new BrowserScreenBackgroundListener(this));
		findPreference("PrivacySettingsScreen").setOnPreferenceClickListener(new PrivacyScreenBackgroundListener(this));
		findPreference("ResetSettingsScreen").setOnPreferenceClickListener(new ResetScreenBackgroundListener(this));

		findPreference("PrivacyClearCache").setOnPreferenceClickListener(new ClearCacheClickListener(this));
		findPreference("PrivacyClearCookies").setOnPreferenceClickListener(new ClearCookiesClickListener(this));
		findPreference("PrivacyClearFormData").setOnPreferenceClickListener(new ClearFormDataClickListener(this));
		findPreference("PrivacyClearHistory").setOnPreferenceClickListener(new ClearHistoryClickListener(this));
		findPreference("ResetSettings").setOnPreferenceClickListener(new ResetSettingsClickListener(this));

		preferenceChangeListener = new BrowserPreferenceChangeListener(this);
		// Registered in onCreate and removed in onDestroy, so changes are handled only while this
		// activity exists.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceChangeListener);
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
		super.onDestroy();
	}

	private void confirm(int message, DialogInterface.OnClickListener onYes) {
		new AlertDialog.Builder(this).setTitle(R.string.prefs_confirm_title).setMessage(message)
				.setPositiveButton(android.R.string.ok, onYes)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	private void showProgress(int message) {
		// Empty title; only the message text is shown.
		progressDialog = ProgressDialog.show(this, "", getString(message));
	}

	/**
	 * 清除缓存（无须确认）。CacheClearTask 经第一个打开的网页视图清除；浏览器未打开时用一个临时视图。
	 */
	public static void clearCache(PreferencesActivity a) {
		// With no browser web view open, a temporary WebView clears the cache directly and a toast
		// is shown, with no progress dialog.
		if (BrowserRegistry.getInstance().getWebViews().isEmpty()) {
			new WebView(a).clearCache(true);
			Toast.makeText(a, R.string.prefs_cache_cleared, Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown before the task starts, so getProgressDialog already returns it when
		// the task needs it.
		a.showProgress(R.string.prefs_clearing_cache);
		new CacheClearTask(a);
	}

	public static void clearCookies(PreferencesActivity a) {
		a.confirm(R.string.prefs_clear_cookies_confirm, new ClearCookiesConfirmListener(a));
	}

	public static void clearFormData(PreferencesActivity a) {
		a.confirm(R.string.prefs_clear_form_data_confirm, new ClearFormDataConfirmListener(a));
	}

	public static void clearHistory(PreferencesActivity a) {
		a.confirm(R.string.prefs_clear_history_confirm, new ClearHistoryConfirmListener(a));
	}

	/**
	 * 确认清除历史记录
	 */
	public static void confirmClearHistory(PreferencesActivity a) {
		a.showProgress(R.string.prefs_clearing_history);
		// The activity is passed twice, once in each constructor argument.
		new ClearBrowsingDataThread(a, a);
	}

	/**
	 * 确认清除表单数据
	 */
	public static void confirmClearFormData(PreferencesActivity a) {
		a.showProgress(R.string.prefs_clearing_form_data);
		new ClearWebDataTask(a);
	}

	/**
	 * 确认清除Cookie
	 */
	public static void confirmClearCookies(PreferencesActivity a) {
		a.showProgress(R.string.prefs_clearing_cookies);
		new CookieClearTask(a);
	}

	/**
	 * 恢复默认设置：确认后由浏览器清除它的设置
	 */
	public static void resetSettings(PreferencesActivity a) {
		a.confirm(R.string.prefs_reset_confirm, new PreferencesResetClickListener(a));
	}

	public static void handlePreferenceAction(PreferencesActivity a) {
		// Same as resetSettings: asks for confirmation first.
		resetSettings(a);
	}

	public static ProgressDialog getProgressDialog(PreferencesActivity a) {
		return a.progressDialog;
	}
}
