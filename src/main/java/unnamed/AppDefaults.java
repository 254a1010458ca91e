package unnamed;

/**
 * Browser defaults used when the preferences hold no value.
 */
public class AppDefaults {

	// 搜索地址，%s 为搜索词
	public static final String DEFAULT_SEARCH_URL = "http://www.baidu.com/s?wd=%s";

	// null 表示使用系统默认的 User-Agent
	public static final String DEFAULT_USER_AGENT = null;
}
