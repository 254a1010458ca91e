/*
 * Singleton reached through getInstance or the public instance field. normalizeUrl returns its
 * input unchanged, and isHttps delegates to URLUtil.isHttpsUrl.
 */
package unnamed;

import android.webkit.URLUtil;

public class UrlChecker {

	public static UrlChecker instance = new UrlChecker();

	private UrlChecker() {
	}

	public static UrlChecker getInstance() {

		return instance;
	}

	public String normalizeUrl(String address) {

		return address;
	}

	public boolean isHttps(String url) {

		return URLUtil.isHttpsUrl(url);
	}
}
