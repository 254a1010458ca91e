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
		String laseTimeValue = timeButton.getText().toString().trim();
		requestButtonItem(context,timeButton,laseTimeValue);
	}
	
	/**
	 * The context must be an ICodeBaseActivity, or this cast fails.
	 */
	private void requestButtonItem(final Context context, final Button timeButton, final String laseTimeValue) {
		((ICodeBaseActivity)context).showTimePicker(laseTimeValue,new TimeButtonCallback(this, timeButton));
	}
	
}
