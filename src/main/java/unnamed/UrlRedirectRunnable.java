package unnamed;

import android.content.Context;

public class UrlRedirectRunnable implements Runnable {
    private Context context;
    private String label;
    private String url;
    private BookmarkDatabase listener;

    public UrlRedirectRunnable(Context context, BookmarkDatabase listener, String label, String url) {
        this.context = context;
        this.label = label;
        this.url = url;
        this.listener = listener;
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
            listener.addBookmark(label, url);
            listener.refresh();
        }
    }
}
