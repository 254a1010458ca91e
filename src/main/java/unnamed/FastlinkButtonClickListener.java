/*
 * Click handler for an ordinary fast-link button. It opens its fixed URL through BrowserLauncher,
 * using the adapter's context and passing the button along with the URL.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

class FastlinkButtonClickListener implements View.OnClickListener {
    final Button button;
    final String url;
    final FastlinkExpandableAdapter adapter;

    FastlinkButtonClickListener(FastlinkExpandableAdapter adapter, Button button, String url) {
        this.adapter = adapter;
        this.button = button;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
    	BrowserLauncher.openUrlAndDisable(adapter.context, button, url);
    }
}
