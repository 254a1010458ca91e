/*
 * Opens AboutActivity and ChangelogActivity through Robolectric and clicks each close button,
 * expecting the activity to be finishing; the changelog must also show its content view after
 * setup.
 */
package com.cyralio.browser.ui.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyralio.icode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About and changelog: each opens with its text and its close button finishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void closeButtonsFinishAboutAndChangelog() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.AboutActivity_CloseBtn).performClick();
		assertTrue(about.isFinishing());

		Activity changelog = Robolectric.buildActivity(ChangelogActivity.class).setup().get();
		// isShown needs the view and all its ancestors visible and attached, so this also checks
		// the layout was attached during setup.
		assertTrue(changelog.findViewById(R.id.ChangelogContent).isShown());
		changelog.findViewById(R.id.ChangelogActivity_CloseBtn).performClick();
		assertTrue(changelog.isFinishing());
	}
}
