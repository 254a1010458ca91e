/*
 * Launches the app picker for a result and leaves handling to the activity; the clicked view is
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.barcode.share.AppPickerActivity;
import com.cyralio.icode.activities.GenerationUrlActivity;

/**
 * 选择一个应用，其"url"以请求码0填回网址框
 */
public class UrlBarcodeClickListener implements View.OnClickListener {

	final GenerationUrlActivity activity;

	public UrlBarcodeClickListener(GenerationUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_PICK is set, but the explicit class name decides the target, so no chooser
		// appears.
		Intent intent = new Intent(Intent.ACTION_PICK);
		// Drops the picker from the task if the task is later reset from the launcher.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setClassName(activity, AppPickerActivity.class.getName());
		activity.startActivityForResult(intent, 0);
	}
}
