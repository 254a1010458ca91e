/*
 * Starts QR encoding of a schedule when the start control is tapped. The content comes from the
 * activity. If gathering it fails, the exception's message is shown as a toast and nothing is
 * launched. Otherwise an encode intent is built whose title is a label followed by the trimmed
 * title input.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationScheduleActivity;

public class ScheduleStartClickListener implements View.OnClickListener {

	final GenerationScheduleActivity activity;
	
	public ScheduleStartClickListener(GenerationScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String srcData = "";
		try {
			srcData = activity.getContents();
		} catch (GenerationException e) {
			activity.showToast(e.getMessage().toString(),Toast.LENGTH_SHORT);
			// Returning here keeps invalid schedule content from reaching the encoder.
			return;
		}
		Intent intent = BarcodeHelper.createEncodeQrIntent("SCHEDULE_TYPE", srcData, "日程:" + GenerationScheduleActivity.getTitleInput(activity).getText().toString().trim());
		activity.startActivity(intent);
	}
}
