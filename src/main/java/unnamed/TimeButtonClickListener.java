/*
 * Opens a time picker seeded with the clicked button's current text, and through a
 * TimeButtonCallback tied to that button has the picked time written back onto it. Each click
 * builds a new callback, so several buttons can share one listener and each receives its own
 * result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class TimeButtonClickListener implements View.OnClickListener {

	Context context;

	public TimeButtonClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a Button. Its trimmed text becomes the time picker's starting
		// value.
		Button timeButton = (Button)v;
		String timeText = timeButton.getText().toString().trim();
		openTimePicker(context,timeButton,timeText);
	}
	
	/**
	 * The context must be an ICodeBaseActivity, or this cast fails.
	 */
	private void openTimePicker(final Context context, final Button timeButton, final String timeText) {
		((ICodeBaseActivity)context).showTimePicker(timeText,new TimeButtonCallback(this, timeButton));
	}
	
}
