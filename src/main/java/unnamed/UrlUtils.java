package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Helpers that turn typed text into urls and check urls against filters.
 */
public class UrlUtils {

    public static String buildSearchUrl(Context context, String query) {
        // The template comes from the GeneralSearchUrl preference, or
        // AppDefaults.DEFAULT_SEARCH_URL when that is not set, and the query fills its format
        // specifier.
        return String.format(PreferenceManager.getDefaultSharedPreferences(context).getString("GeneralSearchUrl", AppDefaults.DEFAULT_SEARCH_URL), query);
    }
    
    public static boolean isUrlLike(String url) {
        // For example, "example.com" counts as url-like and "hello" does not.
        return (url.equals("about:blank")) || (url.equals("about:start")) || (url.contains("."));
    }
    
    public static String addHttpPrefix(String url) {
        if ((url != null) && (url.length() > 0)) { 
            if (url.startsWith("file://")) {return url;}
            if ((!url.startsWith("http://")) && (!url.startsWith("https://")) && (!url.startsWith("about:blank")) && (!url.startsWith("about:start")))
                    url = "http://" + url;
        }
        return url;
    }

    public static boolean isFilteredUrl(Context context, String url) {
        boolean filter = false;
        if (url != null) {
            // Returns true when the url contains any filter string from BrowserRegistry; a null
            // url gives false.
            for (String str : BrowserRegistry.getInstance().getFilters(context) )
              if ((filter == false) && (url.contains(str))){
                filter = true;
              }
        }
        return filter;
    }


 
}
