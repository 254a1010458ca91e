/*
 * Handles the confirm button of the whitelist input dialog: it closes the dialog, then passes the
 * typed text to the activity's whitelist add routine.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.cyralio.browser.ui.activities.AdBlockerWhiteListActivity;

/**
 * 白名单输入回调事件
 */
public class AdBlockerInputListener implements DialogInterface.OnClickListener {

    final AdBlockerWhiteListActivity activity;
    final EditText inputText;

    public AdBlockerInputListener(AdBlockerWhiteListActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();// 关闭Dialog
        // The text is read when the button is pressed, so it is whatever the user typed last; it
        // is passed on as is, with no emptiness check here.
        AdBlockerWhiteListActivity.addWhiteList(activity, inputText.getText().toString());
    }
}
