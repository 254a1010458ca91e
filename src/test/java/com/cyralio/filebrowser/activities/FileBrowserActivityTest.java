/*
 * Drives the file browser under Robolectric against a real folder in the app's files directory.
 * The list shows a ".." row, then directories, then files. Clicking a file marks its entry
 * selected. A long click opens a menu and then a name dialog that creates a directory or a file; a
 * duplicate name brings up a toast. Clicking a directory enters it, and clicking ".." goes back
 * up. The create helper has to finish by idling the main looper, so that work posted by the
 * dialog's positive button runs before the test checks the disk and the list.
 */
package com.cyralio.filebrowser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyralio.icode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.FileEntry;

/**
 * File browser: list, click (enter, select, go up), long click to create a directory or a file, refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserActivityTest {

	/**
	 * Builds the row with no recycled view, so the title comes from the adapter's current data and
	 * not from a view on screen.
	 */
	static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.file_listview_item_title))
				.getText().toString();
	}

	/**
	 * Long-clicks row 0 to open the menu. Here 0 picks a directory and 1 picks a file, as the
	 * asserts below show. The name then goes into the second dialog's EditText.
	 */
	static void create(FileBrowserActivity a, int which, String name) {
		a.longClickItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText(name);
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void browsesSelectsAndCreates() throws Exception {
		File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "root");
		new File(root, "sub").mkdirs();
		new File(root, "a.txt").createNewFile();
		FileBrowserActivity a = Robolectric.buildActivity(FileBrowserActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(root))).setup().get();
		ListView list = (ListView) a.findViewById(R.id.fb_list);
		assertEquals("..", title(list, 0));
		assertEquals("sub", title(list, 1));
		assertEquals("a.txt", title(list, 2));

		list.performItemClick(null, 2, 2);
		assertTrue(((FileEntry) list.getAdapter().getItem(2)).selected);

		create(a, 0, "made");
		create(a, 1, "b.txt");
		assertTrue(new File(root, "made").isDirectory());
		assertTrue(new File(root, "b.txt").isFile());
		// The root now holds "..", sub, made, a.txt and b.txt, which makes 5 rows.
		assertEquals(5, list.getAdapter().getCount());
		// Creating b.txt a second time shows a toast naming the file, and the row count is left
		// unchanged.
		create(a, 1, "b.txt");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("b.txt"));

		// Row 2 is now one of the two empty directories, so inside it only the ".." row remains.
		// Clicking ".." returns to the root with its 5 rows.
		list.performItemClick(null, 2, 2);
		assertEquals("..", title(list, 0));
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals(5, list.getAdapter().getCount());
	}
}
