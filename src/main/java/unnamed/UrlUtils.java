package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class UrlUtils {

    public static String buildSearchUrl(Context paramContext, String paramString) {
        // The stored search template needs a format slot that receives the query, e.g. "q=%s" with
        // "cat" gives "q=cat". Without a stored value, AppDefaults.DEFAULT_SEARCH_URL is used.
        return String.format(PreferenceManager.getDefaultSharedPreferences(paramContext).getString("GeneralSearchUrl", AppDefaults.DEFAULT_SEARCH_URL), paramString);
    }
    
    public static boolean isUrlLike(String paramString) {
        // Any text with a dot counts as a URL, e.g. "a.b". Input must not be null.
        return (paramString.equals("about:blank")) || (paramString.equals("about:start")) || (paramString.contains("."));
    }
    
    public static String addHttpPrefix(String paramString) {
        if ((paramString != null) && (paramString.length() > 0)) { 
            if (paramString.startsWith("file://")) {return paramString;}
            if ((!paramString.startsWith("http://")) && (!paramString.startsWith("https://")) && (!paramString.startsWith("about:blank")) && (!paramString.startsWith("about:start")))
                    paramString = "http://" + paramString;
        }
        return paramString;
    }

    public static boolean isFilteredUrl(Context mContext, String url) {
        boolean filter = false;
        if (url != null) {
            // True once the url contains any filter string. A null url is never filtered.
            for (String str : FilterRules.getInstance().getFilters(mContext) )
              if ((filter == false) && (url.contains(str))){
                filter = true;
              }
        }
        return filter;
    }


 
}
