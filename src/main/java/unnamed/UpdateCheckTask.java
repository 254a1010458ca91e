/*
 * Asks the server on a background thread whether a newer app version exists, then handles the
 * reply on the UI thread. The reply's JSON is stored as the application's JumpTable. Result 5000
 * with a usable URL shows a non-cancelable upgrade dialog, and result -5000 shows the server's
 * message. When silent is set, the failure and error toasts are suppressed.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.Toast;

import com.cyralio.icode.activities.base.ICodeBaseActivity;
import com.cyralio.icode.model.JumpTable;
import com.cyralio.icode.model.Message;
import com.cyralio.icode.model.VersionClientInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCheckTask extends BackgroundTask {

	String updateUrl;
	boolean forceUpdate;
	/**
	 * Suppresses failure and server-error toasts; the one-argument constructor clears it.
	 */
	private boolean silent=true;

	private  String serverUrl;
	private  String handlerPage="Handler.aspx";

	ICodeBaseActivity activity;
	public UpdateCheckTask(ICodeBaseActivity a) {
		this.silent =false;
		this.activity = a;
		// Endpoint is the serverUrl string resource with "Handler.aspx" appended directly, so the
		// resource must end with a slash.
		this.serverUrl = a.getString(R.string.serverUrl)+ handlerPage;
	}
	public UpdateCheckTask(ICodeBaseActivity a,boolean silent) {
		this.activity = a;
		this.silent=silent;
		this.serverUrl= a.getString(R.string.serverUrl)+ handlerPage;
	}
	@Override
	protected Object doInBackground(Object... arg0) {
		VersionChecker versionChecker = new VersionChecker();
		versionChecker.setEncryptKey(serverUrl);
		VersionClientInfo info = new VersionClientInfo();
		try {
			// A non-numeric version_code resource is sent as version code 0.
			info.setVersioncode(Integer.parseInt(activity.getString(R.string.version_code)));
		} catch (NumberFormatException ignore) {
			info.setVersioncode(0);
		}
		info.setVersion(BarcodeHelper.getAppVersionName(activity));

		versionChecker.checkVersion(info);
		return versionChecker.getResponse();
	}

	@Override
	protected void onPostExecute(Object result) {
		// While another dialog is showing, the result is dropped without any message.
		if(activity.isDialogShowing()){   //对话框正显示，不再执行错误提示
			return ;
		}
		String serverResponse = (String) result;
		// A missing or empty response counts as a failure to reach the server.
		if (serverResponse == null || serverResponse.equals("")) {
			if(!silent)
			    activity.showToast("与服务器通讯失败!",Toast.LENGTH_SHORT);

		} else {
			JSONObject jsonData = null;
			int iResult = 0;
			Spanned describe=null;
			String tempInfo="";

				Message message = activity.parseMessage(serverResponse);
				if (message == null) {
					if(!silent)
					   activity.showToast("与服务器通讯失败!",Toast.LENGTH_SHORT);
				}else{
				try {
					jsonData = new JSONObject(message.getMessagebody().getContent());
					iResult = jsonData.optInt("result");
					tempInfo=jsonData.optString("resultinfo");
					describe= Html.fromHtml(jsonData.optString("describe"));
				} catch (JSONException e) {
					// Malformed JSON is logged and ends handling before the jump table is stored.
					Log.e("e=", e.toString());
					if(!silent)
					   activity.showToast("与服务器通讯失败!",Toast.LENGTH_SHORT);
					return;
				}

				JumpTable jump = new JumpTable();
				// The whole reply object is mapped onto JumpTable; a null mapping skips storage,
				// the dialog and the super call.
				jump = (JumpTable) BarcodeHelper.fromJsonString(jsonData.toString(),
						JumpTable.class);

				if (jump != null) {
					activity.getApp().setJumpTable(jump);

					if (iResult == 5000) {
						updateUrl = jump.getUrl().trim();
						forceUpdate = jump.getIsForceUpdate();
						// An update URL of "0", "" or "null" counts as no update, so no dialog is
						// shown.
						if (!updateUrl.equals("0") && !updateUrl.equals("")&& !updateUrl.equals("null")) {
							AlertDialog.Builder b = new AlertDialog.Builder(activity);

							b.setTitle("升级");

							b.setMessage(describe);
							// The dialog can only be closed by its buttons, whose listeners
							// receive this task and can read updateUrl and forceUpdate from it.
							b.setCancelable(false);
							b.setPositiveButton("是", new UpdateRedirectListener(this));
							b.setNegativeButton("否", new ExitOnConfirmListener(this));

							b.create().show();

						}
					}else if(iResult == -5000){  //返回错误信息
						if(!silent)
						activity.showToast(tempInfo,Toast.LENGTH_SHORT);
					}
					if(silent)
						silent=false;
					// The base class receives the numeric result code, and only when a jump table
					// was parsed.
					super.onPostExecute(iResult);
				}
			}
		}
	}
}
