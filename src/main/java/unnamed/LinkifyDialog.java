/*
 * Dialog that shows a titled message from string resources, with its width set to 90% of the
 * display width and web URLs in the message made clickable.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.Dialog;
import android.content.Context;
import android.text.util.Linkify;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

public class LinkifyDialog extends Dialog {
	public TextView messageView;

	public LinkifyDialog(Context context, int titleId, int messageId) {
		super(context);
		this.setContentView(R.layout.hyperlink_dialog);
		this.setTitle(titleId);
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Example: on a 720-pixel-wide display the dialog width becomes (int)(720 * 0.9) = 648.
		getWindow().getAttributes().width = (int) (display.getWidth() * 0.9);
		messageView = (TextView) findViewById(R.id.text);
		messageView.setText(messageId);
		Linkify.addLinks(messageView, Linkify.WEB_URLS);
	}
}
