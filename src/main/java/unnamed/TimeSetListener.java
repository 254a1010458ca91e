/*
 * Time picker listener that formats the chosen time as hour:minute text. It hands the text to the
 * callback under "token".
 */
package unnamed;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TimePicker;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final ICodeBaseActivity activity;

	final Handler.Callback callback;

	public TimeSetListener(ICodeBaseActivity activity, Handler.Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		Message message = new Message();
		Bundle bundle = new Bundle();
		// hourOfDay is on the 24-hour scale, 0 to 23. For 9:05 the text is twoDigits(9), a colon,
		// then twoDigits(5).
		bundle.putString("token", BarcodeHelper.twoDigits(hourOfDay) + ":" + BarcodeHelper.twoDigits(minute));
		message.setData(bundle);
		callback.handleMessage(message);
	}

}
