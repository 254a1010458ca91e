/*
 * The browser screen: one MyWebView with an address bar, toolbar buttons and a popup grid menu.
 * onCreate loads the shared settings into BrowserRegistry before inflating, connects each control
 * to a small listener class that calls back into the static helpers, registers the web view in the
 * registry's list, then loads the intent's URI or the default page. The static helpers and the
 * public instance field let those listeners and the web clients reach the private fields. Page
 * start and finish callbacks update the address bar, the go/stop label, the history table and
 * thumbnails.
 */
package com.cyralio.browser.ui.activities;

import com.cyralio.icode.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;
import com.cyralio.browser.ui.components.MyWebView;

import java.io.File;

import unnamed.BookmarkDatabase;
import unnamed.BrowserChromeClient;
import unnamed.BrowserWebViewClient;
import unnamed.DownloadDialog;
import unnamed.DownloadItem;
import unnamed.EnterKeyListener;
import unnamed.BrowserRegistry;
import unnamed.GoBackClickListener;
import unnamed.IdleClickListener;
import unnamed.LoadUrlClickListener;
import unnamed.BrowserHomeClickListener;
import unnamed.MenuPopupWindow;
import unnamed.OpenMoreApplyListener;
import unnamed.OpenSearchClickListener;
import unnamed.ReloadPageListener;
import unnamed.SelectAllOnFocusListener;
import unnamed.SuggestionQueryProvider;
import unnamed.SuggestionUrlConverter;
import unnamed.ThumbnailSaver;
import unnamed.ToggleFullscreenListener;
import unnamed.DoNothingClickListener;
import unnamed.UrlUtils;

/**
 * 浏览器界面。由 com.cyralio.browser.VIEW 启动，载入 intent 中的网址，没有时载入首页。
 * 菜单键打开网格菜单：添加书签、书签和历史、下载、设置。
 */
public class BrowserActivity extends Activity implements Handler.Callback {

	/**
	 * 地址变化的监听器
	 */
	public interface UrlListener {
		void onUrlChanged(String url, String currentUrl);
	}

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points here, so a newer instance
	 * created before the old one is destroyed keeps its reference.
	 */
	public static BrowserActivity instance = null;

	private MyWebView currentWebView;
	private AutoCompleteTextView urlEditText;
	private Button goButton;
	private View toolbar;
	private boolean navigating = false;
	private BookmarkDatabase db;
	private UrlListener urlListener = null;
	private MenuPopupWindow menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// requestWindowFeature has to be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// MyWebView 读取这里载入的设置，须在布局创建之前
		BrowserRegistry.getInstance().load(PreferenceManager.getDefaultSharedPreferences(this));
		setContentView(R.layout.browser);

		db = new BookmarkDatabase(this);
		db.open();

		toolbar = findViewById(R.id.browser_toolbar);
		toolbar.setOnClickListener(new IdleClickListener(this));
		findViewById(R.id.browser_bottom_bar).setOnClickListener(new DoNothingClickListener(this));

		urlEditText = (AutoCompleteTextView) findViewById(R.id.browser_url);
		urlEditText.setOnKeyListener(new EnterKeyListener(this));
		urlEditText.setOnFocusChangeListener(new SelectAllOnFocusListener(this));
		// Starts with no cursor; the filter query provider supplies one as the user types, and the
		// converter turns the chosen row into the text put in the field. The column names must
		// match the columns that provider returns.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.url_autocomplete_line, null,
				new String[] { "URL_SUGGESTION_TITLE", "URL_SUGGESTION_URL" },
				new int[] { R.id.url_suggestion_title, R.id.url_suggestion_url });
		adapter.setCursorToStringConverter(new SuggestionUrlConverter(this));
		adapter.setFilterQueryProvider(new SuggestionQueryProvider(this));
		urlEditText.setAdapter(adapter);

		goButton = (Button) findViewById(R.id.browser_go);
		goButton.setOnClickListener(new LoadUrlClickListener(this));
		findViewById(R.id.browser_back).setOnClickListener(new GoBackClickListener(this));
		findViewById(R.id.browser_reload).setOnClickListener(new ReloadPageListener(this));
		findViewById(R.id.browser_search).setOnClickListener(new OpenSearchClickListener(this));
		findViewById(R.id.browser_home).setOnClickListener(new BrowserHomeClickListener(this));
		findViewById(R.id.browser_more_apps).setOnClickListener(new OpenMoreApplyListener(this));
		findViewById(R.id.browser_fullscreen).setOnClickListener(new ToggleFullscreenListener(this));

		currentWebView = (MyWebView) findViewById(R.id.browser_webview);
		// Registering lets applyPreferences reach this view; onDestroy removes it so the shared
		// list does not keep a view of a destroyed activity.
		BrowserRegistry.getInstance().getWebViews().add(currentWebView);
		currentWebView.setWebViewClient(new BrowserWebViewClient(this));
		currentWebView.setWebChromeClient(new BrowserChromeClient(this));
		currentWebView.setDownloadListener(new DownloadDialog(this));

		// The label and icon arrays are parallel and their positions are the keys handleMessage
		// switches on, so reordering them changes what each case opens; this activity is the
		// Handler.Callback that receives the choice.
		menu = new MenuPopupWindow(this, new int[] { R.string.Main_MenuAddBookmark, R.string.Main_MenuShowBookmarksAndHistory,
				R.string.Main_MenuShowDownloads, R.string.Main_MenuPreferences }, new int[] { R.drawable.menu_add_bookmark,
				R.drawable.menu_bookmark, R.drawable.menu_download_manager, R.drawable.menu_settings }, 0, this);

		Uri data = getIntent().getData();
		if (data != null) {
			navigateToUrl(this, data.toString());
		} else {
			currentWebView.loadDefaultUrl();
		}
	}

	@Override
	protected void onPause() {
		// The web view is paused before super.onPause and resumed after super.onResume, mirroring
		// each other.
		currentWebView.invokeOnPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentWebView.invokeOnResume();
	}

	@Override
	protected void onDestroy() {
		BrowserRegistry.getInstance().getWebViews().remove(currentWebView);
		db.close();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键先在网页历史中后退
		if (keyCode == KeyEvent.KEYCODE_BACK && currentWebView.canGoBack()) {
			currentWebView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menu.toggle(currentWebView, Gravity.BOTTOM);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 菜单项（"menuKey" 为序号）
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// An unknown key falls through the switch and still returns true, so the message counts as
		// handled.
		switch (msg.getData().getInt(MenuPopupWindow.MENU_KEY)) {
		case 0:
			startActivity(new Intent(this, EditBookmarkActivity.class)
					.putExtra(EditBookmarkActivity.EXTRA_ID_BOOKMARK_TITLE, currentWebView.getTitle())
					.putExtra(EditBookmarkActivity.EXTRA_ID_BOOKMARK_URL, currentWebView.getUrl()));
			break;
		case 1:
			// Started for a result so the URL picked there comes back through onActivityResult.
			startActivityForResult(new Intent(this, BookmarksHistoryActivity.class), 0);
			break;
		case 2:
			startActivity(new Intent(this, DownloadsListActivity.class));
			break;
		case 3:
			startActivity(new Intent(this, PreferencesActivity.class));
			break;
		}
		return true;
	}

	/**
	 * 书签和历史中选中的网址在本浏览器中打开
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			// A missing extra gives null, which navigateToUrl ignores.
			navigateToUrl(this, data.getStringExtra("EXTRA_ID_URL"));
		}
	}

	/**
	 * 把设置重新应用到所有网页视图
	 */
	public void applyPreferences() {
		for (MyWebView view : BrowserRegistry.getInstance().getWebViews()) {
			view.applySettings();
		}
	}

	/**
	 * 恢复浏览器设置的默认值。只清除浏览器的键，其它功能的设置保留。
	 */
	public void resetPreferences() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		// Only keys starting with Browser or General are removed; others such as ImaHistorySize
		// from the barcode settings are kept. Removals go to the editor and apply only at commit,
		// so walking getAll's key set here is unaffected.
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith("Browser") || key.startsWith("General")) {
				editor.remove(key);
			}
		}
		// commit writes synchronously, so the removal is finished before applyPreferences runs.
		editor.commit();
		applyPreferences();
	}

	public static MyWebView getCurrentWebView(BrowserActivity activity) {
		return activity.currentWebView;
	}

	public static AutoCompleteTextView getUrlEditText(BrowserActivity activity) {
		return activity.urlEditText;
	}

	public static boolean setNavigating(BrowserActivity activity, boolean navigating) {
		activity.navigating = navigating;
		// Returns its argument, so a caller can set the flag and test it in one expression.
		return navigating;
	}

	public static BookmarkDatabase getDatabase(BrowserActivity activity) {
		return activity.db;
	}

	public static UrlListener getUrlListener(BrowserActivity activity) {
		return activity.urlListener;
	}

	/**
	 * 打开网址：像网址的文字补上 http://，其它文字用搜索地址搜索；about:start 打开首页
	 */
	public static void navigateToUrl(BrowserActivity activity, String url) {
		// Null and whitespace-only input return before the keyboard is hidden or anything loads.
		if (url == null || url.trim().length() == 0) {
			return;
		}
		url = url.trim();
		activity.hideKeyboard();
		// Checked before isUrlLike so this keyword always opens the home page, whatever that test
		// would say.
		if (url.equals("about:start")) {
			activity.currentWebView.loadDefaultUrl();
		} else if (UrlUtils.isUrlLike(url)) {
			activity.currentWebView.loadUrl(UrlUtils.addHttpPrefix(url));
		} else {
			activity.currentWebView.loadUrl(UrlUtils.buildSearchUrl(activity, url));
		}
	}

	public static void navigateToTypedUrl(BrowserActivity activity) {
		navigateToUrl(activity, activity.urlEditText.getText().toString());
	}

	/**
	 * 用搜索地址搜索地址栏中的文字；地址栏为空时让用户输入
	 */
	public static void openSearch(BrowserActivity activity) {
		String text = activity.urlEditText.getText().toString().trim();
		// With empty text nothing loads; focusing the bar lets the user type a query.
		if (text.length() == 0) {
			activity.urlEditText.requestFocus();
			return;
		}
		activity.hideKeyboard();
		activity.currentWebView.loadUrl(UrlUtils.buildSearchUrl(activity, text));
	}

	public static void goBack(BrowserActivity activity) {
		if (activity.currentWebView.canGoBack()) {
			activity.currentWebView.goBack();
		}
	}

	public static void setToolbarVisible(BrowserActivity activity, boolean visible) {
		activity.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 页面开始载入：地址栏显示新地址，按钮变为停止
	 */
	public static void onPageStarted(BrowserActivity activity, String url) {
		activity.urlEditText.setText(url);
		// The button switches to stop here and back to go in onPageFinished.
		activity.goButton.setText(R.string.browser_stop);
	}

	/**
	 * 页面载入完成：记入历史，保存书签的缩略图和访问次数
	 */
	public static void onPageFinished(BrowserActivity activity, MyWebView view, String url) {
		activity.navigating = false;
		activity.goButton.setText(R.string.browser_go);
		// Only http and https pages are recorded, so about:, file: and similar pages stay out of
		// history.
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			activity.db.updateHistory(view.getTitle(), url);
		}
		// post runs the saver later on the view's message queue, after the current callback
		// returns.
		view.post(new ThumbnailSaver(activity, activity.db, view));
	}

	/**
	 * 开始下载，并打开下载列表
	 */
	public static void startDownload(BrowserActivity activity, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		DownloadItem item = new DownloadItem(url);
		// The item is added to the shared list before it starts, so the downloads screen opened
		// next already lists it.
		BrowserRegistry.getInstance().getDownloadList().add(item);
		item.startDownload();
		activity.startActivity(new Intent(activity, DownloadsListActivity.class));
	}

	public static void openFile(BrowserActivity activity, String path, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uri.fromFile gives a file URI; if no app handles it and the MIME type, startActivity
		// throws ActivityNotFoundException and a toast is shown instead.
		intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.browser_open_failed, Toast.LENGTH_SHORT).show();
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the address bar's window token, which closes the keyboard for the whole window
		// wherever the focus is.
		imm.hideSoftInputFromWindow(urlEditText.getWindowToken(), 0);
	}
}
