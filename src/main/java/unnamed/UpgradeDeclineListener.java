/*
 * Handles the decline choice of VersionCheckTask's upgrade offer; when the update is optional, the
 * click has no effect here and the screen stays open.
 */
package unnamed;

import android.content.DialogInterface;

class UpgradeDeclineListener implements DialogInterface.OnClickListener {

	final VersionCheckTask owner;

	UpgradeDeclineListener(VersionCheckTask owner) {
		super();
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		// 强制升级时拒绝就关闭当前页面
		if (owner.forceUpdate) {
			owner.activity.finish();
		}
	}
}
