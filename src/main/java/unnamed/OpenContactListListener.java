/*
 * Starts the contact list screen from the contact manager screen with an explicit intent when the
 * attached view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.icode.activities.ContactListActivity;
import com.cyralio.icode.activities.ContactStewardActivity;

/**
 * 打开联系人列表的点击监听
 */
public class OpenContactListListener implements View.OnClickListener {

    final ContactStewardActivity activity;

    public OpenContactListListener(ContactStewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No extras or flags are set, so the list screen starts with no input data.
        Intent intent = new Intent();
        intent.setClass(activity, ContactListActivity.class);
        activity.startActivity(intent);
    }
}
