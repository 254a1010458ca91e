/*
 * On click, takes the activity's contents and starts the barcode intent built for them as
 * TEXT_TYPE; a GenerationException ends the click with a short toast of its message and nothing
 * started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationTextActivity;

public class TextEncodeClickListener implements View.OnClickListener {

	final GenerationTextActivity activity;

	public TextEncodeClickListener(GenerationTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text;
		try {
			text = activity.getContents();
		} catch (GenerationException e) {
			activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = BarcodeHelper.createBarcodeIntent("TEXT_TYPE", text);
		activity.startActivity(intent);
	}
}
