/*
 * Click handler that asks the activity for its contents and starts the intent that
 * BarcodeHelper.createBarcodeIntent builds for "SMS_TYPE". If getContents throws
 * GenerationException, the exception's message is shown as a short toast and nothing is started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationSMSActivity;

public class GenerateSmsClickListener implements View.OnClickListener {

	final GenerationSMSActivity activity;

	public GenerateSmsClickListener(GenerationSMSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String contents = "";
		try {
			contents = activity.getContents();
		} catch (GenerationException e) {
			activity.showToast(e.getMessage().toString(), Toast.LENGTH_SHORT);
			return;
		}

		Intent intent = BarcodeHelper.createBarcodeIntent("SMS_TYPE",
				contents);
		activity.startActivity(intent);
	}
}
