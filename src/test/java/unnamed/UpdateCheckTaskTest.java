/*
 * Covers Main's update check against the "update" settings of the stub server. A newer version
 * raises an upgrade dialog whose positive button hands over to UpdateActivity, which downloads the
 * package and shows progress. Declining a forced update closes Main, and an up-to-date, missing or
 * garbled reply ends in a toast. Tests edit the stub's settings in place before building Main, and
 * the After method reloads them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.Main;
import com.cyralio.icode.activities.UpdateActivity;
import com.cyralio.icode.model.Message;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTaskTest {

	@Before
	public void startServer() throws Exception {
		WebServiceStub.start();
		WebServiceStub.reload();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void restoreServerData() throws Exception {
		WebServiceStub.reload();
	}

	private static AlertDialog upgradeDialog() throws Exception {
		// Keeps polling until the latest dialog carries the upgrade title, so an earlier dialog of
		// another kind does not end the wait.
		MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "升级".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionIsDownloadedWithProgress() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		upgradeDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(main.isFinishing());
		// Built with Main's intent, so UpdateActivity gets whatever Main put into it.
		ActivityController<UpdateActivity> screen = Robolectric.buildActivity(UpdateActivity.class, intent).setup();
		DownloadTask first = UpdateActivity.getUpdateTask(screen.get());
		// 下载中旋转屏幕：旧任务被取消，新界面重新下载
		screen.recreate();
		assertTrue(first.isCancelled());
		// After recreate the controller holds the new instance, so the wait polls the task of the
		// new screen.
		UpdateActivity update = screen.get();
		MainLooperWait.until(() -> UpdateActivity.getUpdateTask(update).getStatus() == AsyncTask.Status.FINISHED);

		// When the download finishes, the screen starts an installer intent with the APK MIME
		// type.
		assertEquals("application/vnd.android.package-archive", shadowOf(update).getNextStartedActivity().getType());

		assertEquals("100%", ((TextView) update.findViewById(R.id.update_percent_text)).getText().toString());
		// 20480 bytes is 20 × 1024, so the progress text counts kb in 1024-byte units.
		assertEquals("下载进度: \t20kb/20kb", ((TextView) update.findViewById(R.id.update_progress_text)).getText().toString());
		assertEquals(20480, new File(Environment.getExternalStorageDirectory(), "ICode.apk").length());
	}

	@Test
	public void declinedForcedUpdateClosesTheScreen() throws Exception {
		WebServiceStub.settings().getAsJsonObject("update").addProperty("isforceupdate", true);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		upgradeDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void upToDateReplyShowsTheServersMessage() throws Exception {
		WebServiceStub.settings().getAsJsonObject("update").addProperty("versioncode", 1);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// A click on this view starts the check by hand. With versioncode 1 the check ends in a
		// toast, not the dialog.
		main.findViewById(R.id.linearLayout3).performClick();
		MainLooperWait.until(() -> ShadowToast.getLatestToast() != null);

		Toast toast = ShadowToast.getLatestToast();
		assertEquals("当前已是最新版本", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void missingOrGarbledReplyShowsTheCommunicationError() throws Exception {
		WebServiceStub.settings().getAsJsonObject("update").addProperty("versioncode", 1);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// onPostExecute is called directly with made-up replies, bypassing the network. Both null
		// and a reply whose content is not the expected JSON must give the same error toast.
		UpdateCheckTask check = new UpdateCheckTask(main);
		Message garbled = new Message(104, false, "<html>");
		for (String reply : new String[] { null, garbled.toJSON(garbled) }) {
			// Reset so that the latest toast cannot be the one from the previous round.
			ShadowToast.reset();
			check.onPostExecute(reply);
			Toast toast = ShadowToast.getLatestToast();
			assertEquals("与服务器通讯失败!", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
		}
	}
}
