/*
 * Two static lookups on a Context: the versionCode of the installed package from the
 * PackageManager, and the home page url from the default shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class AppVersionUtil {

	/**
	 * 当前安装包的versionCode，读取失败时为0
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 浏览器首页：设置中的GeneralHomePage，未设置时为起始页
	 */
	public static String getHomePageUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("GeneralHomePage", "about:start");
	}
}
