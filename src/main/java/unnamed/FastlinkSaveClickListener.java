/*
 * Saves one fast-link slot from a dialog. The trimmed name and URL are both required; if either is
 * blank, both go back into the shared values, a toast is shown and the handler stops. Otherwise
 * the URL, or a search built from it, loads into the slot's MyWebView with a FastlinkIconClient.
 * The slot's image then gives way to its progress bar, the name and URL go to default shared
 * preferences, and the activity is told to refresh. The values' "id" entry picks the slot in the
 * web view list and in both id arrays.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyralio.browser.ui.components.MyWebView;
import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkSaveClickListener implements DialogInterface.OnClickListener {
    final FastlinkActivity activity;

    final EditText nameField;

    final EditText urlField;

    final ContentValues values;

    final Context context;

    public FastlinkSaveClickListener(FastlinkActivity fastlinkActivity, EditText nameField, EditText urlField, ContentValues contentValues, Context context) {
        activity = fastlinkActivity;
        this.nameField = nameField;
        this.urlField = urlField;
        values = contentValues;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = nameField.getText().toString().trim();
        String url = urlField.getText().toString().trim();

        // 检查名称和网址是否为空
        if (activity.isBlank(name) || activity.isBlank(url)) {
            // Blank input is stored back into the shared values before returning, so no web view,
            // layout or preference is touched.
            values.put("name", name);
            values.put("url", url);
            Toast.makeText(activity, "名称或网址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 获取 WebView
        MyWebView webView = (MyWebView) FastlinkActivity.getWebViews(activity).get(values.getAsInteger("id"));
        webView.setWebViewClient(FastlinkActivity.getWebViewClient(activity));
        webView.setWebChromeClient(new FastlinkIconClient(this, name, url));

        // 加载 URL
        if (!activity.isBlank(url)) {
            // Input that UrlUtils finds URL-like gets an http prefix via addHttpPrefix; any other
            // text becomes a search URL.
            String loadUrl = UrlUtils.isUrlLike(url) ? UrlUtils.addHttpPrefix(url) : UrlUtils.buildSearchUrl(activity, url);
            webView.loadUrl(loadUrl);
        }

        // 切换到 ProgressBar
        ImageView imageView = (ImageView) FastlinkActivity.getRootView(activity).findViewById(FastlinkActivity.getImageIds(activity)[values.getAsInteger("id").intValue()]);
        ProgressBar progressBar = (ProgressBar) FastlinkActivity.getRootView(activity).findViewById(FastlinkActivity.getProgressIds(activity)[values.getAsInteger("id").intValue()]);
        // INVISIBLE rather than GONE keeps the image's layout space while the progress bar shows.
        imageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // 保存到 SharedPreferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The key is "fastlink" plus the id and the value is name;url, e.g. id 3, name News and
        // url news give fastlink3 = News;news.
        editor.putString("fastlink" + values.getAsString("id"), name + ";" + url);
        editor.commit();

        // 刷新 UI
        FastlinkActivity.triggerRefresh(activity);
    }
}
