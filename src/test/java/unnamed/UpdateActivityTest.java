/*
 * Instrumentation test whose setUp gets the Instrumentation and its context's ContentResolver and
 * logs both. sendKeys sends two key presses.
 */
package unnamed;

import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.Intent;
import android.test.InstrumentationTestCase;
import android.util.Log;
import android.view.KeyEvent;

import com.cyralio.icode.activities.UpdateActivity;

public class UpdateActivityTest extends InstrumentationTestCase {

	final UpdateActivity activity;

	public UpdateActivityTest(UpdateActivity activity) {
		this.activity = activity;
	}

	private Instrumentation mInst = null;
	private ContentResolver mContentResolver = null;

	public void sendKeys() {
		new Intent(Intent.ACTION_MAIN).addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK);
		// Sends down, then center, as synchronous key events, then waits for the main thread to go
		// idle. mInst is null until setUp has run.
		mInst.sendCharacterSync(KeyEvent.KEYCODE_DPAD_DOWN);
		mInst.sendCharacterSync(KeyEvent.KEYCODE_DPAD_CENTER);
		mInst.waitForIdleSync();
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		mInst = getInstrumentation();
		mContentResolver = mInst.getContext().getContentResolver();
		Log.d("mInst", mInst.toString());
		Log.d("mContentResolver", mContentResolver.toString());
	}

}
