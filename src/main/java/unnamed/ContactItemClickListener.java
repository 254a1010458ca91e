/*
 * When a contact row is tapped, attaches call and SMS click listeners to the row's phone and
 * message images, bound to that row's position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.ContactMessageActivity;

public class ContactItemClickListener implements AdapterView.OnItemClickListener{
	
	final ContactMessageActivity activity;

	public ContactItemClickListener(ContactMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The images react only after their row has been tapped once, and each tap replaces the
		// earlier listeners with ones for the current position.
		ImageView ivPhoneImg = (ImageView) view.findViewById(R.id.contactLineImg);
	    ivPhoneImg.setOnClickListener(new DialPhoneListener(this, position));

	    ImageView ivSmsImg = (ImageView) view.findViewById(R.id.contactEmsImg);
	    ivSmsImg.setOnClickListener(new SendSmsListener(this, position));
		
	}

	
}
