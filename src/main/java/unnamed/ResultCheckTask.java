/*
 * Sends installation statistics to the server URL taken from Main, then parses the reply into a
 * Result. A result code of 4000 clears the first-install flag in default preferences, and a parsed
 * result code is then passed to the base class's onPostExecute.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyralio.icode.activities.Main;
import com.cyralio.icode.model.Message;
import com.cyralio.icode.model.Result;

public class ResultCheckTask extends BackgroundTask {
	final Main activity;

	public ResultCheckTask(Main activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		EncryptedStatisticsSender sender = new EncryptedStatisticsSender();
		sender.setServerUrl(Main.getBaseUrl(activity));

		return sender
				.send(activity.buildInstallationStatistics());
	}

	/**
	 * Nothing happens if a dialog is already showing, if the reply is null or empty, or if
	 * parseMessage returns null; in those cases the base onPostExecute is not called.
	 */
	@Override
	protected void onPostExecute(Object message) {
		if (!activity.isDialogShowing()) {
			String messageString = (String) message;
			if (messageString != null && !messageString.equals("")) {
				Message messageModel = this.activity
						.parseMessage(messageString);
				if (messageModel != null) {
					String content = messageModel.getMessagebody().getContent();
					Result result = (Result) new Result().fromJSON(content);
					int resultValue = result.getResult();
					result.getResultinfo();
					result.getDescribe();
					// Only code 4000 clears the flag; commit writes synchronously, so later reads
					// see false.
					if (resultValue == 4000) {
						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean(Main.getFirstInstallKey(activity), false);
						editor.commit();
					}
					super.onPostExecute(Integer
							.valueOf(resultValue));
				}
			}
		}
	}
}
