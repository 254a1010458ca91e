/*
 * Turns the contact form into a barcode screen: the activity builds the contents string, and on
 * success BarcodeHelper wraps it in an intent tagged "CONTACT_TYPE", which the activity starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationContactActivity;

public class ContactSubmitClickListener implements View.OnClickListener {

	final GenerationContactActivity activity;

	public ContactSubmitClickListener(GenerationContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String meCard;
		// Invalid input arrives as a GenerationException whose message is shown as a short toast,
		// and then no activity is started.
		try {
			meCard = activity.getContents();
		} catch (GenerationException e) {
			activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = BarcodeHelper.createBarcodeIntent("CONTACT_TYPE", meCard);
		activity.startActivity(intent);
	}
}
