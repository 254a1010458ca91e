/*
 * Holds the two about: addresses that BrowserLauncher sends to the browser.
 */
package unnamed;

public class AboutUrls {

	// about页面
	public static final String FIRST_PAGE_URL = "about:first";

	public static final String END_PAGE_URL = "about:end";
}
