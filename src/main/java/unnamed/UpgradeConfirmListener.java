/*
 * Accepts an upgrade offered by VersionCheckTask: it starts UpdateActivity with the task's
 * download address and force flag in a String array extra, then finishes the current activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cyralio.icode.activities.UpdateActivity;

class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	final VersionCheckTask owner;

	UpgradeConfirmListener(VersionCheckTask owner) {
		super();
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// 到升级页面下载新版本，token为[地址, 是否强制升级, ""]
		Intent intent = new Intent();
		intent.setClass(this.owner.activity, UpdateActivity.class);
		Bundle bundle = new Bundle();
		// The boolean becomes text, e.g. true becomes "true", so UpdateActivity must parse it
		// back.
		String[] token = {this.owner.downloadUrl, "" + this.owner.forceUpdate, ""};
		bundle.putSerializable("token", token);
		intent.putExtras(bundle);
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}

}
