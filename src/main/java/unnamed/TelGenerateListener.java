/*
 * Click handler that reads the phone number from the telephone generation screen and starts the
 * barcode intent built for it. If reading throws GenerationException, its message is shown as a
 * short toast and nothing is started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationTelActivity;

public class TelGenerateListener implements View.OnClickListener {
	final GenerationTelActivity activity;

	public TelGenerateListener(GenerationTelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = null;
		try {
			phone = activity.getContents();
		} catch (GenerationException e) {
			activity.showToast(e.getMessage().toString(), Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = BarcodeHelper.createBarcodeIntent("PHONE_TYPE", phone);
		activity.startActivity(intent);
	}
}
