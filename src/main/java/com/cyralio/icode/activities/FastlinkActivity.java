/*
 * Runs a quick-link screen made of a grid of eight link slots and an expandable list of six
 * groups. The slots are backed by the default-preference strings "fastlink0" to "fastlink7", and
 * the group entries come from array resources. onCreate builds eight web views and wires the
 * buttons and the list adapter, but it does not fill the slots. That happens in refreshFastlinks,
 * which copies bookmarks into slots 4 to 7, seeds slots 0 to 2 when every key is missing, and then
 * binds each slot inside rootView. Listener and adapter classes reach the private state and
 * dialogs through the static get, set and invoke methods, which return the live fields rather than
 * copies.
 */
package com.cyralio.icode.activities;

import com.cyralio.icode.R;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebIconDatabase;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyralio.browser.ui.activities.BookmarksHistoryActivity;
import com.cyralio.browser.ui.activities.DownloadsListActivity;
import com.cyralio.browser.ui.activities.EditBookmarkActivity;
import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;
import com.cyralio.browser.ui.components.MyWebView;
import com.cyralio.icode.activities.base.ICodeBaseActivity;
import com.cyralio.icode.model.FastlinkInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BrowserRegistry;
import unnamed.Base64;
import unnamed.FastlinkOpenClickListener;
import unnamed.FastlinkUpdateClickListener;
import unnamed.FastlinkBookmarkClickListener;
import unnamed.FastlinkTextClickListener;
import unnamed.FastlinkLoginClickListener;
import unnamed.FastlinkHomeClickListener;
import unnamed.FastlinkLongClickListener;
import unnamed.FastlinkClickListener;
import unnamed.OpenAboutClickListener;
import unnamed.BookmarkEntry;
import unnamed.FastlinkExpandableAdapter;
import unnamed.BrowserLauncher;
import unnamed.FastlinkAddCallback;
import unnamed.FastlinkAddMenuHandler;
import unnamed.FastlinkDialogListener;
import unnamed.FastlinkSaveClickListener;
import unnamed.FastlinkItemMenuHandler;
import unnamed.FastlinkDeleteMenuHandler;
import unnamed.AppUtils;
import unnamed.FastlinkWebViewClient;
import unnamed.BookmarkDatabase;

public class FastlinkActivity extends ICodeBaseActivity implements GestureDetector.OnGestureListener {
	/**
	 * Menu ids run 1 to 6 in declaration order, and each one is matched in onOptionsItemSelected.
	 */
	private static final int MENU_BOOKMARKS = 1;
	private static final int MENU_ADD_BOOKMARK = MENU_BOOKMARKS + 1;
	private static final int MENU_DOWNLOADS = MENU_ADD_BOOKMARK + 1;
	private static final int MENU_ABOUT = MENU_DOWNLOADS + 1;
	private static final int MENU_SHARE = MENU_ABOUT + 1;
	private static final int MENU_MORE = MENU_SHARE + 1;

	private ExpandableListView expandableList = null;
	private FastlinkExpandableAdapter listAdapter = null;
	private GestureDetector gestureScanner;
	/**
	 * Holds one MyWebView per slot, created in initWebViews and handed out through getWebViews.
	 */
	private List<MyWebView> webViews = null;
	private FastlinkWebViewClient webViewClient;

	private String baseUrl = "";
	private String handlerPage = "Handler.aspx";

	/**
	 * Holds the raw values of keys "fastlink0" to "fastlink7", filled by refreshFastlinks. Each
	 * value is "title;url" or "title;url;image", where image is Base64 PNG data or the text
	 * "null". The array length also sets how many web views are built.
	 */
	private String[] fastlinkData = new String[8];

	/**
	 * Parent of the slot frames. It is set only through setRootView and has to be set before
	 * refreshFastlinks binds slots, since bindFastlinkSlot searches inside it.
	 */
	private View rootView;
	/**
	 * Defaults to 5 and is changed and read only through setLinksPerRow and getLinksPerRow.
	 */
	private int linksPerRow = 5;

	private final String idKey = "id";
	private final String nameKey = "name";
	private final String urlKey = "url";

	// 展开分组标志位
	private boolean expandedGroups[] = { false, false, false, false, false, false };

	// 导航快链Id数组,Images,Titles,ProgressBars
	private final int fastlinkFrames[] = { R.id.fastlink0Frame, R.id.fastlink1Frame, R.id.fastlink2Frame, R.id.fastlink3Frame, R.id.fastlink4Frame, R.id.fastlink5Frame,
			R.id.fastlink6Frame, R.id.fastlink7Frame };

	/**
	 * Indexed by slot like fastlinkFrames. Every slot array needs one id per fastlinkData entry.
	 */
	private final int fastlinkImages[] = { R.id.fastlink0Img, R.id.fastlink1Img, R.id.fastlink2Img, R.id.fastlink3Img, R.id.fastlink4Img, R.id.fastlink5Img, R.id.fastlink6Img,
			R.id.fastlink7Img };

	private final int fastlinkTitles[] = { R.id.fastlink0Title, R.id.fastlink1Title, R.id.fastlink2Title, R.id.fastlink3Title, R.id.fastlink4Title, R.id.fastlink5Title,
			R.id.fastlink6Title, R.id.fastlink7Title };

	private final int fastlinkProgressBars[] = { R.id.fastlink0PgsBar, R.id.fastlink1PgsBar, R.id.fastlink2PgsBar, R.id.fastlink3PgsBar, R.id.fastlink4PgsBar,
			R.id.fastlink5PgsBar, R.id.fastlink6PgsBar, R.id.fastlink7PgsBar };

	private List<BookmarkEntry> bookmarkList = null;
	private List<String> groupTitles = null;
	/**
	 * Runs parallel to groupTitles with one entry per title. The first and last entries are null;
	 * each other entry is a list holding one inner list of FastlinkInfo.
	 */
	private List<List<List<FastlinkInfo>>> groupChildren = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, as in ContactStewardActivity.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		super.setSelectedIndex(1);
		setContentView(R.layout.fastlink);

		baseUrl = getString(R.string.webservice_base_url) + handlerPage;

		// None of these steps binds the slot grid; that waits for refreshFastlinks.
		initIconDatabase();
		initWebViews();
		bindTopButtons();
		bindPanelButtons();
		setupGroups();
		applyLoginTransition();

		gestureScanner = new GestureDetector(this);
	}

	/**
	 * 打开网页图标库
	 */
	private void initIconDatabase() {
		final WebIconDatabase db = WebIconDatabase.getInstance();
		// Opens the WebView favicon database in an app-private "icons" directory.
		db.open(getDir("icons", MODE_PRIVATE).getPath());
	}

	/**
	 * 初始化实例
	 */
	private void initWebViews() {
		// Loads BrowserRegistry from the default preferences before any web view is created.
		BrowserRegistry.getInstance().load(PreferenceManager.getDefaultSharedPreferences(this));
		webViews = new ArrayList<MyWebView>();
		webViewClient = new FastlinkWebViewClient(FastlinkActivity.this);

		// Creates one web view per fastlinkData entry, eight in all. They share the single
		// webViewClient field, which is not attached to them here.
		int index = 0;
		while (index < fastlinkData.length) {
			MyWebView webview = new MyWebView(FastlinkActivity.this);
			webViews.add(webview);
			index++;
		}
	}

	/**
	 * 绑定顶部按钮
	 */
	private void bindTopButtons() {
		ImageButton homeBtn = (ImageButton) findViewById(R.id.Home_bt);
		homeBtn.setOnClickListener(new FastlinkHomeClickListener(this));

		ImageButton loginBtn = (ImageButton) findViewById(R.id.btn_addcalash);
		loginBtn.setOnClickListener(new FastlinkLoginClickListener(this));

		EditText searchKey = (EditText) findViewById(R.id.searchKey);

		ImageButton searchBtn = (ImageButton) findViewById(R.id.btn_search);
		searchBtn.setOnClickListener(new FastlinkTextClickListener(FastlinkActivity.this, searchKey));
	}

	/**
	 * 绑定面板按钮
	 */
	private void bindPanelButtons() {
		LinearLayout bottomBtnLayout01 = (LinearLayout) findViewById(R.id.buttomBarBtn01);
		bottomBtnLayout01.setOnTouchListener(this.touchListener);
		bottomBtnLayout01.setOnClickListener(new FastlinkBookmarkClickListener(FastlinkActivity.this));

		LinearLayout bottomBtnLayout02 = (LinearLayout) findViewById(R.id.buttomBarBtn02);
		bottomBtnLayout02.setOnTouchListener(this.touchListener);
		bottomBtnLayout02.setOnClickListener(new FastlinkUpdateClickListener(FastlinkActivity.this));

		// Variable names and view ids differ here: buttomBarBtn05 gets FastlinkOpenClickListener
		// and buttomBarBtn03 gets OpenAboutClickListener.
		LinearLayout bottomBtnLayout03 = (LinearLayout) findViewById(R.id.buttomBarBtn05);
		bottomBtnLayout03.setOnTouchListener(this.touchListener);
		bottomBtnLayout03.setOnClickListener(new FastlinkOpenClickListener(FastlinkActivity.this));

		LinearLayout bottomBtnLayout05 = (LinearLayout) findViewById(R.id.buttomBarBtn03);
		bottomBtnLayout05.setOnTouchListener(this.touchListener);
		bottomBtnLayout05.setOnClickListener(new OpenAboutClickListener(FastlinkActivity.this));
	}

	/**
	 * 绑定分组列表控件
	 */
	private void setupGroups() {
		groupTitles = new ArrayList<String>();
		groupChildren = new ArrayList<List<List<FastlinkInfo>>>();
		groupTitles.add("导航快链");
		groupTitles.add("● 手机网站");
		groupTitles.add("● 互联网网站");
		groupTitles.add("● 生活服务");
		groupTitles.add("● Android专区");
		groupTitles.add("广告位");
		// Group 0 has no site list, so a null placeholder keeps the indices aligned with
		// groupTitles.
		groupChildren.add(null);

		// 获取展开控件
		expandableList = (ExpandableListView) this.findViewById(R.id.expandableList);
		listAdapter = new FastlinkExpandableAdapter(FastlinkActivity.this, this);
		expandableList.setAdapter(listAdapter);
		expandableList.setOnTouchListener(this.touchListener);

		// Every array item must have at least three comma-separated fields with an integer first;
		// otherwise parseInt or the field access throws during onCreate.
		String group_child[][] = new String[4][];
		group_child[0] = this.getResources().getStringArray(R.array.group1);
		group_child[1] = this.getResources().getStringArray(R.array.group2);
		group_child[2] = this.getResources().getStringArray(R.array.group3);
		group_child[3] = this.getResources().getStringArray(R.array.group4);

		// Walks groups 1 to 4 and stops before the last title. group_child[gindex - 1] makes group
		// 1 read R.array.group1 and group 4 read R.array.group4.
		int gindex = 1;
		while (gindex < groupTitles.size() - 1) {
			List<List<FastlinkInfo>> child = new ArrayList<List<FastlinkInfo>>();
			List<FastlinkInfo> grandson = new ArrayList<FastlinkInfo>();
			int childIndex = 0;
			while (childIndex < group_child[gindex - 1].length) {
				String appInfo[] = group_child[gindex - 1][childIndex].split(",");
				int id = Integer.parseInt(appInfo[0]);
				grandson.add(new FastlinkInfo(id, appInfo[1], appInfo[2]));
				childIndex++;
			}

			child.add(grandson);
			groupChildren.add(child);
			gindex++;
		}
		// 广告位没有子项
		groupChildren.add(null);

		// Removes the default expand arrow from the group rows.
		expandableList.setGroupIndicator(null);
	}

	/**
	 * 初始化导航快链
	 */
	private void refreshFastlinks() {
		// Bookmarks are written to preferences first, so the reads below already see them in slots
		// 4 to 7.
		syncBookmarksToFastlinks();
		boolean is_init = true;
		int index = 0;

		// 获取缓存数据
		while (index < fastlinkData.length) {
			fastlinkData[index] = PreferenceManager.getDefaultSharedPreferences(FastlinkActivity.this).getString("fastlink" + index, null);
			if (fastlinkData[index] != null) {
				is_init = false;
			}
			index++;
		}

		// Runs only when all eight keys are missing. It seeds slots 0 to 2 and calls itself again.
		// The second pass finds fastlink0 and binds the slots instead of seeding. The third field
		// of each seeded value comes from a string resource and is later decoded by
		// bindFastlinkSlot as Base64 image data.
		if (is_init) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FastlinkActivity.this).edit();
			editor.putString("fastlink0", "i闻;http://mobile.transit.example/Wap/User/INews.aspx;" + getString(R.string.fastlink01));
			editor.putString("fastlink1", "i码公交;http://mobile.transit.example/;" + getString(R.string.fastlink02));
			editor.putString("fastlink2", "i码商信通;http://wap.directory.example/UserLogin.aspx;" + getString(R.string.fastlink03));
			editor.commit();
			refreshFastlinks();
		} else {
			index = 0;
			while (index < fastlinkData.length) {
				// Binds all eight slots, empty ones included, so cleared slots are reset visually.
				bindFastlinkSlot(rootView, index);
				index++;
			}
		}
	}

	/**
	 * 启动书签
	 */
	private void openBookmarks() {
		Intent myIntent = new Intent(this, BookmarksHistoryActivity.class);
		// Request code 0 is the one onActivityResult checks for a chosen bookmark.
		this.startActivityForResult(myIntent, 0);
	}

	/**
	 * 打开下载列表
	 */
	private void openDownloads() {
		Intent myIntent = new Intent(this, DownloadsListActivity.class);
		// Request code 1; onActivityResult does not handle it.
		this.startActivityForResult(myIntent, 1);
	}

	/**
	 * 打开参数列表
	 */
	private void openPreferences() {
		startActivity(new Intent(this, PreferencesActivity.class));
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, MENU_BOOKMARKS, 0, R.string.menu_bookmarks).setIcon(R.drawable.menu_bookmark);
		menu.add(0, MENU_ADD_BOOKMARK, 0, R.string.menu_add_bookmarks).setIcon(R.drawable.menu_add_bookmark);
		menu.add(0, MENU_DOWNLOADS, 0, R.string.menu_downloads).setIcon(R.drawable.menu_download_manager);
		menu.add(0, MENU_ABOUT, 0, R.string.menu_about).setIcon(R.drawable.menu_about);
		menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.menu_help).setIcon(R.drawable.menu_help);
		menu.add(Menu.NONE, MENU_MORE, Menu.NONE, R.string.menu_more).setIcon(R.drawable.menu_abort);
		return true;
	}

	public void onLongPress(MotionEvent arg0) {
	}

	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	public void onShowPress(MotionEvent arg0) {
	}

	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (expandableList != null) {
			// Forces the list rows to be redrawn, so changes made while another screen was in
			// front appear on return.
			expandableList.invalidateViews();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_BOOKMARKS: {
			openBookmarks();
			break;
		}
		case MENU_ADD_BOOKMARK: {
			Intent myIntent = new Intent(this, EditBookmarkActivity.class);
			startActivity(myIntent);
			break;
		}
		case MENU_DOWNLOADS: {
			openDownloads();
			break;
		}
		case MENU_ABOUT: {
			startActivity(new Intent(FastlinkActivity.this, AboutActive.class));
			// Finishes this screen after opening the about screen.
			finish();
			break;
		}
		case MENU_SHARE: {
			BrowserLauncher.openUrlInBrowser(FastlinkActivity.this, getString(R.string.primary_url));
			break;
		}
		case MENU_MORE: {
			showDialog(0);
			break;
		}
		}
		// Every branch ends with the base class's result instead of returning true.
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens the main screen through AppUtils.startMain instead of finishing;
			// returning true consumes the key.
			AppUtils.startMain(FastlinkActivity.this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean onTouchEvent(MotionEvent me) {
		return gestureScanner.onTouchEvent(me);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Log.d("MotionEventX", "e1=" + e1.getX() + ",e2=" + e2.getX());
		Log.d("MotionEventY", "e1=" + e1.getY() + ",e2=" + e2.getY());
		Log.d("velocity", "x=" + velocityX + ",y=" + velocityY);
		// Uses the same thresholds as ContactStewardActivity. A leftward fling opens
		// startLoginOrStewardPlain, a rightward one opens startMain, and the method always returns
		// false.
		if ((e1.getX() - e2.getX()) > AppUtils.getDialogWidth(this) && Math.abs(velocityX) > 300 && Math.abs(velocityY) < 300) {
			AppUtils.startLoginOrStewardPlain(FastlinkActivity.this);
			Log.d("log", "fastlinkToApply");
		} else if ((e1.getX() - e2.getX()) < -AppUtils.getDialogWidth(this) && Math.abs(velocityX) > 300 && Math.abs(velocityY) < 300) {
			AppUtils.startMain(FastlinkActivity.this);
			Log.d("log", "firstToMain");
		}
		return false;
	}

	/**
	 * 弹出菜单
	 * @param slotIndex
	 * @param menuItems
	 */
	private void showAddMenu(int slotIndex, String[] menuItems) {
		// The three menus differ only in the handler that receives slotIndex.
		showListDialog("菜单", menuItems, new FastlinkAddMenuHandler(this, slotIndex));
	}

	/**
	 * 弹出菜单
	 * @param slotIndex
	 * @param menuItems
	 */
	private void showDeleteMenu(int slotIndex, String[] menuItems) {
		showListDialog("菜单", menuItems, new FastlinkDeleteMenuHandler(this, slotIndex));
	}

	/**
	 * 弹出菜单
	 * @param slotIndex
	 * @param menuItems
	 */
	private void showItemMenu(int slotIndex, String[] menuItems) {
		showListDialog("菜单", menuItems, new FastlinkItemMenuHandler(this, slotIndex));
	}

	/**
	 * 弹出编辑快链对话框
	 * @param context
	 * @param contValues
	 */
	private void showEditDialog(Context context, ContentValues contValues) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent, because the view becomes the dialog's content.
		View addClickLayout = inflater.inflate(R.layout.addclick, null);

		EditText linkName = (EditText) addClickLayout.findViewById(R.id.linkName);
		EditText linkUrl = (EditText) addClickLayout.findViewById(R.id.linkUrl);

		// Prefills only non-blank values, and the text "null" counts as blank. contValues must be
		// non-null.
		if (!isBlank(contValues.getAsString("name"))) {
			linkName.setText(contValues.getAsString("name"));
		}
		if (!isBlank(contValues.getAsString("url"))) {
			linkUrl.setText(contValues.getAsString("url"));
		}

		AlertDialog.Builder addClick = new AlertDialog.Builder(context);
		addClick.setTitle("自定义导航");
		addClick.setView(addClickLayout);
		// The save listener receives both fields, the same ContentValues and the context; cancel
		// goes to FastlinkDialogListener.
		addClick.setPositiveButton("确认", new FastlinkSaveClickListener(this, linkName, linkUrl, contValues, context));
		addClick.setNegativeButton("取消", new FastlinkDialogListener(this));
		addClick.show();
	}

	/**
	 * 保存自定义快链
	 * @param strings
	 * @param bitmap
	 */
	private void saveFastlink(String[] strings, Bitmap bitmap) {
		// strings[0] is a preference key. Only a key that already holds a non-blank value is
		// overwritten; otherwise nothing is saved and the grid is not refreshed.
		String success = PreferenceManager.getDefaultSharedPreferences(FastlinkActivity.this).getString(strings[0], null);
		if (!isBlank(success)) {
			// The literal "null" is stored when there is no bitmap, and isBlank later treats it as
			// no image.
			String base64 = "null";
			if (bitmap != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] encode = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
				base64 = new String(encode);
			}

			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FastlinkActivity.this).edit();
			// For example, {"fastlink3", "Name", "Url"} with a null bitmap stores "Name;Url;null".
			// bindFastlinkSlot splits that into three fields, hides the progress bar and skips the
			// image because the third field is blank.
			String ordinary = strings[1] + ";" + strings[2] + ";" + base64.toString();
			editor.putString(strings[0], ordinary);
			editor.commit();
			refreshFastlinks();
		}
	}

	public void showLinkMenu(long id, String title, String url, String[] menuItems) {
		// The list handler receives the chosen link's title, url and id.
		showListDialog("菜单", menuItems, new FastlinkAddCallback(this, title, url, id));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a bookmark pick (request 0) with RESULT_OK, and data must then carry
		// extras. A null "EXTRA_ID_URL" opens nothing.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			Bundle b = data.getExtras();
			String bookmarkUrl = b.getString("EXTRA_ID_URL");
			if (bookmarkUrl != null) {
				BrowserLauncher.openUrlInBrowser(FastlinkActivity.this, bookmarkUrl);
			}
		}
	}

	/**
	 * 绑定快链槽
	 * @param fastlinkView
	 * @param slotIndex
	 */
	public void bindFastlinkSlot(View fastlinkView, final int slotIndex) {
		FrameLayout root = null;
		TextView title = null;
		ImageView image = null;
		ProgressBar progressbar = null;
		// slotIndex must be 0 to 7; every id array and fastlinkData are indexed by it.
		root = ((FrameLayout) fastlinkView.findViewById(fastlinkFrames[slotIndex]));
		title = ((TextView) fastlinkView.findViewById(fastlinkTitles[slotIndex]));
		image = ((ImageView) fastlinkView.findViewById(fastlinkImages[slotIndex]));
		progressbar = ((ProgressBar) fastlinkView.findViewById(fastlinkProgressBars[slotIndex]));

		if (!isBlank(fastlinkData[slotIndex])) {
			String results = fastlinkData[slotIndex];
			String values[] = results.split(";");

			title.setVisibility(View.VISIBLE);
			title.setText(values[0]);

			// Entries with three or more fields hide the progress bar, and a non-blank third field
			// is decoded from Base64 into the slot background.
			if (values.length >= 3) {
				progressbar.setVisibility(View.INVISIBLE);
				if (!isBlank(values[2])) {
					byte[] encode = values[2].getBytes();
					byte[] decode = Base64.decode(encode, 0);
					Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
					BitmapDrawable background = new BitmapDrawable(bmp);
					image.setImageBitmap(null);
					image.setBackgroundDrawable(background);
				}
			} else {
				// Two-field entries, such as bookmarks from syncBookmarksToFastlinks, get the app icon.
				image.setImageBitmap(null);
				image.setBackgroundResource(R.drawable.icon);
			}

			image.setVisibility(View.VISIBLE);
			root.setBackgroundResource(R.drawable.link_bg);
		} else {
			title.setText("");
			title.setVisibility(View.GONE);
			image.setVisibility(View.GONE);
			// Empty slots 4 to 7 use link_bg, and empty slots 0 to 3 use link_bg2.
			if (slotIndex > 3) {
				root.setBackgroundResource(R.drawable.link_bg);
			} else {
				root.setBackgroundResource(R.drawable.link_bg2);
			}
		}
		// Listeners are attached to filled and empty slots alike, and each re-bind replaces the
		// earlier ones.
		root.setOnTouchListener(this.touchListener);
		root.setOnClickListener(new FastlinkClickListener(FastlinkActivity.this, slotIndex, root));
		root.setOnLongClickListener(new FastlinkLongClickListener(FastlinkActivity.this, slotIndex));
	}

	/**
	 * 将书签同步到快链缓存
	 */
	public void syncBookmarksToFastlinks() {
		// 读取书签
		BookmarkDatabase localDb = new BookmarkDatabase(this);
		localDb.open();
		bookmarkList = localDb.loadBookmarks();

		int index = 0;
		if (bookmarkList != null) {
			while (index < bookmarkList.size()) {
				BookmarkEntry bookmarkEntry = bookmarkList.get(index);
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FastlinkActivity.this).edit();
				// Bookmark i goes to key "fastlink" + (i + 4) as "title;url", with no image field.
				editor.putString("fastlink" + (index + 4), bookmarkEntry.getTitle() + ";" + bookmarkEntry.getUrl());
				editor.commit();
				index++;
			}

			// 删除为空的快链
			if (bookmarkList.size() < 4) {
				index = bookmarkList.size() + 4;
				while (index < fastlinkData.length) {
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FastlinkActivity.this).edit();
					editor.remove("fastlink" + index);
					editor.commit();
					index++;
				}
			}
		}

		localDb.close();
	}

	public boolean isBlank(String str) {
		// Also treats the literal "null" as blank, which matches what saveFastlink writes when
		// there is no bitmap.
		return str == null || str.equals("") || str.equals("null");
	}

	/**
	 * The static accessors below let classes outside this one read and change private fields.
	 * Setters return the value they store.
	 */
	public static int setLinksPerRow(FastlinkActivity activity, int count) {
		activity.linksPerRow = count;
		return count;
	}

	public static int getLinksPerRow(FastlinkActivity activity) {
		return activity.linksPerRow;
	}

	public static View getRootView(FastlinkActivity activity) {
		return activity.rootView;
	}

	public static View setRootView(FastlinkActivity activity, View rootView) {
		activity.rootView = rootView;
		return rootView;
	}

	public static String[] getFastlinkData(FastlinkActivity activity) {
		// Returns the live array, so callers see later refreshes and can change slot data
		// directly.
		return activity.fastlinkData;
	}

	public static List getBookmarks(FastlinkActivity activity) {
		return activity.bookmarkList;
	}

	public static List getWebViews(FastlinkActivity activity) {
		return activity.webViews;
	}

	public static FastlinkWebViewClient getWebViewClient(FastlinkActivity activity) {
		return activity.webViewClient;
	}

	public static int[] getImageIds(FastlinkActivity activity) {
		return activity.fastlinkImages;
	}

	public static List getGroupChildren(FastlinkActivity activity) {
		return activity.groupChildren;
	}

	public static List getGroupTitles(FastlinkActivity activity) {
		return activity.groupTitles;
	}

	public static int[] getProgressIds(FastlinkActivity activity) {
		return activity.fastlinkProgressBars;
	}

	public static ExpandableListView getExpandableList(FastlinkActivity activity) {
		return activity.expandableList;
	}

	public static boolean[] getExpandedGroups(FastlinkActivity activity) {
		return activity.expandedGroups;
	}

	public static void invokeItemMenu(FastlinkActivity activity, int slotIndex, String[] menuItems) {
		activity.showItemMenu(slotIndex, menuItems);
	}

	public static void invokeDeleteMenu(FastlinkActivity activity, int slotIndex, String[] menuItems) {
		activity.showDeleteMenu(slotIndex, menuItems);
	}

	public static void invokeAddMenu(FastlinkActivity activity, int slotIndex, String[] menuItems) {
		activity.showAddMenu(slotIndex, menuItems);
	}

	private void applyLoginTransition() {
		Bundle bundle = this.getIntent().getExtras();
		// Mirrors the ContactStewardActivity transition, but keyed on the "loginToFastlink" extra.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
			if (bundle != null) {
				String extra = bundle.getString("loginToFastlink");
				bundle.clear();
				if ("first".equals(extra)) {
					super.overridePendingTransition(R.anim.push_left_in_activity, R.anim.push_left_out_activity);
				}
			} else {
				super.overridePendingTransition(R.anim.push_right_in_activity, R.anim.push_right_out_activity);
			}
		}
	}

	public static void invokeEditDialog(FastlinkActivity activity, Context context, ContentValues contValues) {
		activity.showEditDialog(context, contValues);
	}

	public static void invokeSaveFastlink(FastlinkActivity activity, String[] strings, Bitmap bitmap) {
		activity.saveFastlink(strings, bitmap);
	}

	public static void triggerRefresh(FastlinkActivity activity) {
		// rootView must already be set, because refreshing ends by binding slots inside it.
		activity.refreshFastlinks();
	}
}
