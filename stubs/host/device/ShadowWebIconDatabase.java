/*
 * getInstance() is shadowed so every caller gets the same instance, whose methods all ignore their
 * arguments.
 */
package device;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's WebView provider, which the Robolectric host lacks: the favicon store
 * that FastlinkActivity opens is a no-op, as it is in current WebView builds.
 */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {

	private static final WebIconDatabase NOOP = new WebIconDatabase() {
		public void open(String path) {}
		public void close() {}
		public void removeAllIcons() {}
		public void requestIconForPageUrl(String url, IconListener listener) {}
		public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
		public void retainIconForPageUrl(String url) {}
		public void releaseIconForPageUrl(String url) {}
	};

	@Implementation
	protected static WebIconDatabase getInstance() {
		return NOOP;
	}
}
