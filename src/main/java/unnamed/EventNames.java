/*
 * String keys for events. Each value is distinct, so receivers can compare a key with equals to
 * tell web, link and download events apart.
 */
package unnamed;

public class EventNames {

	public static final String WEB_URL_LOADING = "EVT_WEB_ON_URL_LOADING";

	public static final String WEB_PAGE_FINISHED = "EVT_WEB_ON_PAGE_FINISHED";

	public static final String WEB_PAGE_STARTED = "EVT_WEB_ON_PAGE_STARTED";

	public static final String MAILTO_URL = "EVT_MAILTO_URL";

	public static final String VND_URL = "EVT_VND_URL";

	public static final String DOWNLOAD_START = "EVT_DOWNLOAD_ON_START";

	public static final String DOWNLOAD_FINISHED = "EVT_DOWNLOAD_ON_FINISHED";

	public static final String DOWNLOAD_PROGRESS = "EVT_DOWNLOAD_ON_PROGRESS";

}
