package unnamed;

/**
 * One row of the HISTORY table, as HistoryListActivity groups it by day.
 */
public class HistoryItem {

	private long id;
	private String title;
	private String url;

	public HistoryItem(long id, String title, String url) {
		this.id = id;
		this.title = title;
		this.url = url;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
