/*
 * Click listener that shows the activity's dialog titled "转发名片" (forward business card), listing
 * the card strings given at construction.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactMessageActivity;

public class ShareCardListener implements View.OnClickListener{

	final ContactMessageActivity activity;
	final String[] cards;
	
	public ShareCardListener(ContactMessageActivity activity,
			String[] cards) {
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public void onClick(View v) {
		ContactMessageActivity.showDialog(activity,"转发名片", cards);
	}

}
