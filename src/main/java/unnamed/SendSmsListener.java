/*
 * Opens the SMS composer with an empty body, addressed to the "contacttext" value of the contact
 * at the stored position.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

class SendSmsListener implements View.OnClickListener {

    final ContactItemClickListener listener;
    final int position;

    SendSmsListener(ContactItemClickListener listener, int position) {
      this.listener = listener;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // The entry is looked up at click time from the activity's current contactItems list.
      HashMap<String, Object> map = listener.activity.contactItems.get(position);

      // 跳转页面
      Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
              + map.get("contacttext").toString()));
      intent.putExtra("sms_body", "");
      intent.putExtra("compose_mode", true);
      listener.activity.startActivity(intent);
    }

  }
