/*
 * Dialog button handler that passes the update over to UpdateActivity and finishes the current
 * activity. The "token" extra is a three-element array holding the update URL, forceUpdate as
 * "true" or "false", and an empty string, so the receiver must read the values by position.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyralio.icode.activities.UpdateActivity;

class UpdateRedirectListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask owner;
	
	UpdateRedirectListener(UpdateCheckTask owner) {
		super();
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// 到服务器上更新这个东西
		// 新建一个intent,到upgrade activity中
		Intent intent = new Intent();
		intent.setClass(this.owner.activity, UpdateActivity.class);
		Bundle bundle = new Bundle();
		String[] token = {this.owner.updateUrl, "" + this.owner.forceUpdate, ""};
		bundle.putSerializable("token", token);
		intent.putExtras(bundle);
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}

}
