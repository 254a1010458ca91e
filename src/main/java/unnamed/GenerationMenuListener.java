/*
 * Dispatches taps on the code-generation menu by list position. Positions 0 and 2 through 8 each
 * open one generation activity, position 1 starts the app picker and waits for its result, and
 * position 9 turns clipboard text into a barcode intent. Any other position does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyralio.barcode.share.AppPickerActivity;
import com.cyralio.icode.activities.GenerationContactActivity;
import com.cyralio.icode.activities.GenerationEmailActivity;
import com.cyralio.icode.activities.GenerationMainActivity;
import com.cyralio.icode.activities.GenerationSMSActivity;
import com.cyralio.icode.activities.GenerationScheduleActivity;
import com.cyralio.icode.activities.GenerationTelActivity;
import com.cyralio.icode.activities.GenerationTextActivity;
import com.cyralio.icode.activities.GenerationUrlActivity;
import com.cyralio.icode.activities.GenerationWifiActivity;

public class GenerationMenuListener implements AdapterView.OnItemClickListener {
	final GenerationMainActivity activity;

	public GenerationMenuListener(GenerationMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// These positions must match the menu's item order, so reordering the menu needs matching
		// changes here.
		switch (position) {
		case 0: {
			Intent url_intent = new Intent(activity, GenerationUrlActivity.class);
			activity.startActivity(url_intent);
			break;
		}
		case 1: {
			// The picker is addressed by explicit class name with ACTION_PICK, and its choice
			// comes back to the activity's onActivityResult with request code 0x01, which the
			// activity must handle.
			Intent app_intent = new Intent(Intent.ACTION_PICK);
			// This flag removes the picker from the task when the task is reset from the launcher.
			app_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			app_intent.setClassName(
					activity, 
					AppPickerActivity.class.getName());
			activity.startActivityForResult(app_intent,
					0x01);
			break;
		}
		case 2: {
			Intent text_intent = new Intent(activity, GenerationTextActivity.class);
			activity.startActivity(text_intent);
			break;
		}
		case 3: {
			Intent contact_intent = new Intent(activity, GenerationContactActivity.class);
			activity.startActivity(contact_intent);
			break;
		}
		case 4: {
			Intent mail_intent = new Intent(activity, GenerationEmailActivity.class);
			activity.startActivity(mail_intent);
			break;
		}
		case 5: {
			Intent tel_intent = new Intent(activity, GenerationTelActivity.class);
			activity.startActivity(tel_intent);
			break;
		}
		case 6: {
			Intent wifi_intent = new Intent(activity, GenerationWifiActivity.class);
			activity.startActivity(wifi_intent);
			break;
		}
		case 7: {
			Intent sms_intent = new Intent(activity, GenerationSMSActivity.class);
			activity.startActivity(sms_intent);
			break;
		}
		case 8: {
			Intent schedule_intent = new Intent(activity, GenerationScheduleActivity.class);
			activity.startActivity(schedule_intent);
			break;
		}
		case 9: {
			// This is the legacy android.text.ClipboardManager, which exposes only text.
			ClipboardManager clipboard = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// the clipboard returns null when it holds no text
			CharSequence clipText = clipboard.getText();
			String clipboardText = clipText != null ? clipText.toString() : null;
			// A null clip and text that isEmptyString rejects both show a short toast, and no
			// barcode is generated.
			if (clipboardText != null && !BarcodeHelper.isEmptyString(clipboardText)) {
				Intent clipboard_intent = BarcodeHelper
						.createBarcodeIntent(
								"TEXT_TYPE",
								clipboardText);
				activity.startActivity(clipboard_intent);
			} else {
				activity.showToast("剪切板为空", Toast.LENGTH_SHORT);
			}
			break;
		}
		default:
			break;
		}
	}
}
