/*
 * Adds a bookmark to BookmarkDatabase when run and refreshes the database. The constructor first
 * strips a Google gateway prefix so that the target URL is what gets stored.
 */
package unnamed;

import android.content.Context;

public class UrlRedirectRunnable implements Runnable {
    private Context context;
    private String label;
    private String url;
    private BookmarkDatabase database;

    public UrlRedirectRunnable(Context context, BookmarkDatabase database, String label, String url) {
        this.context = context;
        this.label = label;
        this.url = url;
        this.database = database;
        try
        {
	        if (this.url.startsWith("http://www.google.com/gwt/x?u=")) {
	            this.url = url.substring("http://www.google.com/gwt/x?u=".length());
	        }
        }catch(NullPointerException e)
        {
        	//do nothing here
        }
    }

    @Override
    public void run() {
        if (this.url != null) {
            database.addBookmark(label, url);
            // Refreshes the database after the insert so that it includes the new bookmark.
            database.refresh();
        }
    }
}
