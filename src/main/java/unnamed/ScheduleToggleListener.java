/*
 * Enables the start and end time buttons only while the toggle is unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.cyralio.icode.activities.GenerationScheduleActivity;

public class ScheduleToggleListener implements CompoundButton.OnCheckedChangeListener {

	final GenerationScheduleActivity activity;
	
	public ScheduleToggleListener(GenerationScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// For example, isChecked true gives setEnabled(false) on both buttons, and unchecking
		// re-enables them.
		GenerationScheduleActivity.getStartTimeButton(activity).setEnabled(!isChecked);
		GenerationScheduleActivity.getEndTimeButton(activity).setEnabled(!isChecked);
	}
}
