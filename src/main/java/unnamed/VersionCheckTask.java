/*
 * Asks the server in the background whether a newer app version exists, then acts on the reply.
 * doInBackground sends the version code and version name through VersionChecker to the URL built
 * in the constructor. onPostExecute parses the reply's message body as JSON. Result 3000 with a
 * usable download URL shows an upgrade dialog whose buttons receive this task. Result -3000 shows
 * the server's text unless silent is set. downloadUrl and forceUpdate are set before the dialog is
 * built, so the button listeners can read them.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.cyralio.icode.activities.base.ICodeBaseActivity;
import com.cyralio.icode.model.Message;
import com.cyralio.icode.model.Version;
import com.cyralio.icode.model.VersionClientInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本号异步任务
 */
public class VersionCheckTask extends BackgroundTask {
	ICodeBaseActivity activity;
	private boolean silent = false;
	private String handlerPath = "Handler.aspx";
	/**
	 * Both constructors build this URL from a string resource followed by handlerPath.
	 */
	private String requestUrl;
	boolean forceUpdate;
	String downloadUrl;

	/**
	 * 构建版本检查任务
	 * 
	 * @param activity
	 *            需要更新的活动
	 */
	public VersionCheckTask(ICodeBaseActivity activity) {
		this.activity = activity;
		requestUrl = activity.getString(R.string.urlmobilecode)
				+ handlerPath;
	}

	/**
	 * 构建版本检查任务
	 * 
	 * @param activity
	 *            需要更新的活动
	 * @param silent
	 *            是否不显示服务器返回的提示信息
	 */
	public VersionCheckTask(ICodeBaseActivity activity, boolean silent) {
		this.activity = activity;
		this.silent = silent;
		requestUrl = activity.getString(R.string.urlmobilecode)
				+ handlerPath;
	}

	@Override
	protected Object doInBackground(Object... params) {
		VersionChecker sv = new VersionChecker();
		sv.setEncryptKey(requestUrl);
		VersionClientInfo client = new VersionClientInfo();
		try {
			// The version code comes from a string resource; a non-numeric value is sent as 0.
			client.setVersioncode(Integer.parseInt(activity
					.getString(R.string.app_VersionCode)));
		} catch (NumberFormatException e) {
			client.setVersioncode(0);
		}
		client.setVersion(BarcodeHelper.getAppVersionName(activity));
		sv.checkVersion(client);
		return sv.getResponse();
	}

	/**
	 * 处理服务器返回的版本信息
	 * 
	 * @param result
	 *            服务器返回结果
	 */
	@Override
	protected void onPostExecute(Object result) {
		// Nothing is shown while another dialog of the activity is open, and the result is
		// dropped.
		if (activity.isDialogShowing()) {
			return;
		}
		String json = (String) result;
		if (json == null || json.equals("")) {
			return;
		}
		Message msg = activity.parseMessage(json);
		if (msg == null) {
			return;
		}
		JSONObject jo = null;
		int resultCode = 0;
		String resultInfo = "";
		Spanned updateInfo = null;

		try {
			String content = msg.getMessagebody().getContent();
			jo = new JSONObject(content);
			resultCode = jo.optInt("result");
			resultInfo = jo.optString("resultinfo");
			updateInfo = Html.fromHtml(jo.optString("describe"));
		} catch (JSONException e) {
			Log.e("e=", e.toString());
			return;
		}

		Version vsInfo = (Version) new Version().fromJSON(jo.toString());
		downloadUrl = vsInfo.getUrl().trim();
		forceUpdate = vsInfo.getIsForceUpdate();
		// A download URL of "0", "" or "null" means no upgrade, so no dialog is shown.
		if (resultCode == 3000) {
			if (!downloadUrl.equals("0") && !downloadUrl.equals("")
					&& !downloadUrl.equals("null")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("升级");
				builder.setMessage(updateInfo);
				builder.setCancelable(false);
				builder.setPositiveButton("是", new UpgradeConfirmListener(this));

				// Without a negative button, and with the dialog not cancelable, a forced update
				// leaves "是" as the only choice.
				if (!forceUpdate) {
					builder.setNegativeButton("否", new UpgradeDeclineListener(this));
				}
				builder.create().show();
			}
		} else if (resultCode == -3000) {
			if (!silent) {
				activity.showErrorDialog("提示", resultInfo);
			}
		}
		// silent covers one reply only; it is cleared after each handled result.
		if (silent) {
			silent = false;
		}
		// The parent receives the numeric result code, not the raw reply. Early returns above skip
		// this call.
		super.onPostExecute(resultCode);

	}
}
