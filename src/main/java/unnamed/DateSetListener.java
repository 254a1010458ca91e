/*
 * Date picker listener that formats the chosen date as year-month-day text. It hands the text to
 * the callback under "token".
 */
package unnamed;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final ICodeBaseActivity activity;

	final Handler.Callback callback;

	public DateSetListener(ICodeBaseActivity activity, Handler.Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("token",
				year + "-"+ BarcodeHelper.twoDigits(monthOfYear + 1) + "-" + BarcodeHelper.twoDigits(dayOfMonth));
		message.setData(bundle);
		callback.handleMessage(message);
	}

}
