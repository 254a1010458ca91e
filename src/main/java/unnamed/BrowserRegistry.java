/*
 * Holds process-wide browser state behind getInstance: the SharedPreferences given to load, the
 * list of open MyWebView instances, and the download list. The lists are returned directly, so
 * callers add and remove entries on the shared objects. Each getFilters call opens a
 * BookmarkDatabase, copies the white list, and closes the database.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyralio.browser.ui.components.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's registry, one per process (RegistryHolder): the preferences the web views read and
 * the live list of open web views. It is also the source of the url filters.
 */
public class BrowserRegistry {

	private SharedPreferences preferences;
	private List<MyWebView> webViews = new ArrayList<MyWebView>();
	private List<DownloadItem> downloads = new ArrayList<DownloadItem>();

	/**
	 * The constructor is package-private, so instances can only be created inside this package.
	 */
	BrowserRegistry() {
	}

	public static BrowserRegistry getInstance() {
		return RegistryHolder.registry;
	}

	/**
	 * 载入设置，须在创建 MyWebView 之前调用
	 */
	public void load(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public List<MyWebView> getWebViews() {
		return webViews;
	}

	/**
	 * 下载列表，BrowserActivity 加入，下载列表界面显示
	 */
	public List<DownloadItem> getDownloadList() {
		return downloads;
	}

	/**
	 * 过滤规则：广告白名单中的网址
	 */
	public Iterable<String> getFilters(Context context) {
		List<String> filters = new ArrayList<String>();
		BookmarkDatabase db = new BookmarkDatabase(context);
		db.open();
		filters.addAll(db.getWhiteList());
		db.close();
		return filters;
	}
}
