/*
 * Holds the FastlinkExpandableAdapter given by the constructor; its click handler has an empty
 * body.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of the Fastlink header table. A click on the header itself does nothing; the
 * slots inside it have their own listeners.
 */
class HeaderClickListener implements View.OnClickListener {
	final FastlinkExpandableAdapter adapter;

	HeaderClickListener(FastlinkExpandableAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
