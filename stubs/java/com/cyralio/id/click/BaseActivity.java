/*
 * Stand-in for outside code: the base activity of a click/analytics library whose source is not
 * part of this project. It is a plain Activity; isClosing() is the one member the app calls.
 */
package com.cyralio.id.click;

import android.app.Activity;

public class BaseActivity extends Activity {

	public boolean isClosing() {
		return isFinishing();
	}
}
