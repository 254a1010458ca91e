/*
 * Launches the system SMS composer, prefilled with the sendBodySms text, on each click; the
 * clicked view is not used.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.Main;

/**
 * 底部栏第一项：与菜单第一项相同，用短信推荐本软件
 */
public class MainRecommendClickListener implements View.OnClickListener {
    final Main activity;

    public MainRecommendClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A bare "smsto:" URI names no recipient, so the user chooses one in the composer.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", activity.getString(R.string.sendBodySms));
        intent.putExtra("compose_mode", true);
        activity.startActivity(intent);
    }
}
