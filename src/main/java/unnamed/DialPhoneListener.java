/*
 * Places a call with ACTION_CALL to the "contacttext" value of the contact at the stored position
 * in the activity's contactItems.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

class DialPhoneListener implements View.OnClickListener {

    final ContactItemClickListener listener;
    final int position;

    DialPhoneListener(ContactItemClickListener listener, int position) {
      this.listener = listener;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // The list is read at click time, so the entry used is whatever sits at that position now.
      HashMap<String, Object> map = listener.activity.contactItems.get(position);

      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
              + map.get("contacttext").toString()));
      listener.activity.startActivity(intent);
    }

  }
