/*
 * Builds an SMS compose intent with no recipient, filled with the share text resource, and starts
 * it from the login activity.
 */
package unnamed;

import com.cyralio.icode.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyralio.icode.activities.LoginActivity;

/**
 * 底部栏第一个按钮: 与菜单第一项相同, 短信推荐给好友
 */
public class MainLayoutClickListener implements View.OnClickListener {

    final LoginActivity activity;

    public MainLayoutClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bare "smsto:" URI names no recipient, so the user picks one in the messaging app.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", activity.getString(R.string.share_sms_body));
        smsIntent.putExtra("compose_mode", true);
        activity.startActivity(smsIntent);
    }
}
