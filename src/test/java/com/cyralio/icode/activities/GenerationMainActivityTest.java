/*
 * Checks that the generation grid holds nine kinds, that position 6 opens the Wi-Fi screen, and
 * that position 1 runs the app picker end to end. The picker is built from the very intent the
 * grid started. Its list is then searched for the app's own label, and the picker's result is
 * handed back to the grid. The grid must then start encoding with a market search link for the
 * app's package.
 */
package com.cyralio.icode.activities;

import static com.cyralio.barcode.EncodeActivityTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.cyralio.barcode.share.AppPickerActivity;
import com.cyralio.icode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The grid of nine kinds, and the app kind through the app picker. */
@RunWith(RobolectricTestRunner.class)
public class GenerationMainActivityTest {

	@Test
	public void gridOpensScreensAndAppPickerGivesMarketCode() throws Exception {
		GenerationMainActivity main = Robolectric.buildActivity(GenerationMainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.sp_generation_main_gridview);
		assertEquals(9, grid.getAdapter().getCount());
		grid.performItemClick(null, 6, 6);
		assertEquals(GenerationWifiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		grid.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		// The app kind asks with request code 1, while the URL screen asks with 0.
		assertEquals(1, pick.requestCode);
		AppPickerActivity picker = Robolectric.buildActivity(AppPickerActivity.class, pick.intent).setup().get();
		ListView list = picker.getListView();
		// mine stays -1 if the label is missing, and the click below would then fail. If the label
		// appears more than once, the last match wins.
		int mine = -1;
		for (int i = 0; i < list.getCount(); i++) {
			if ("i码".equals(list.getItemAtPosition(i))) {
				mine = i;
			}
		}
		list.performItemClick(null, mine, mine);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Passes the picker's own result intent back, so whatever extras the picker set reach the
		// grid unchanged.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertArrayEquals(new String[] { "market://search?q=pname:com.cyralio.icode", "应用:i码" },
				shown(shadowOf(main).getNextStartedActivity()));
	}
}
