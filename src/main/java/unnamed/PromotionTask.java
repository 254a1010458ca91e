/*
 * Asks the server for promotion data and applies the reply. doInBackground wraps an empty JSON
 * body in an unencrypted Message typed for ActionType.Promotion. It sends that to the base URL
 * from Main and decodes the reply as UTF-8. onPostExecute unwraps the reply's body and reads a
 * result code from it. Code 210 stores the result under "Promotion" and -210 removes that entry,
 * and either one reloads Main's promotions. Other codes leave preferences untouched.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyralio.icode.activities.Main;
import com.cyralio.icode.model.Message;
import com.cyralio.icode.model.ObtainPromotion;
import com.cyralio.icode.model.ObtainPromotionResultInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class PromotionTask extends BackgroundTask {

	final Main main;

	public PromotionTask(Main main) {
		this.main = main;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		ObtainPromotion obtainPromotion = new ObtainPromotion();

		// An empty reply leaves "", and a NullPointerException gives null. onPostExecute skips
		// both.
		String responseResult = "";
		Boolean isEncrypt = false;

		try {
			String wsdlUrl = Main.getBaseUrl(main);
			RequestSender requestSender = new RequestSender(wsdlUrl);
			// new JSONObject().toString() is "{}", so the request body carries no fields.
			String content = new JSONObject().toString();
			byte[] byteResult = null;
			int messageType = BarcodeHelper
					.getBarcodeTypeCode(ActionType.Promotion);
			Message msg = new Message(messageType, isEncrypt, content);
			// content now holds the whole wrapped message, not the "{}" body.
			content = msg.toJSON(msg);
			byteResult = requestSender.sendRequest(content);
			if (byteResult != null) {
				responseResult = new String(byteResult, "utf-8");
			}
		} catch (NullPointerException e2) {
			responseResult = null;
		} catch (UnsupportedEncodingException e) {
			// If the decoding fails, responseResult keeps its empty default.
			e.printStackTrace();
		}

		return responseResult;
	}

	@Override
	protected void onPostExecute(Object obj) {

		// Does nothing once Main reports it is closing, so preferences are not changed and nothing
		// is reloaded for a closing screen.
		if (!this.main.isClosing()) {
			String result = (String) obj;
			if (result != null && !result.equals("")) {
				Message message;
				try {
					message = new Message();
					message = (Message) message.fromJSON(result);
					message = new Message(message
							.getMessagehead().getMessageType(), message
							.getMessagehead().getIsEncrypt(), message
							.getMessagebody().getContent());
				} catch (Exception e) {
					Log.e("e=", e.toString());
					// A reply that cannot be parsed returns here, so super.onPostExecute is not
					// called.
					return;
				}
				result = message.getMessagebody().getContent();

				ObtainPromotionResultInfo obtainPromotionResultInfo = new ObtainPromotionResultInfo();
				obtainPromotionResultInfo = (ObtainPromotionResultInfo) BarcodeHelper
						.fromJsonString(result,
								obtainPromotionResultInfo.getClass());
				int promotionResult = obtainPromotionResultInfo.getResult();
				String promotionResultInfo = obtainPromotionResultInfo
						.getResultInfo();
				// Only 210 and -210 change stored state. Any other code just reaches super below.
				if (promotionResult == 210) {
					// 更新SharedPreferences，记录服务器返回参数
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(main);
					SharedPreferences.Editor editor = prefs.edit();
					// Stores the whole parsed result, serialised back to JSON, so it can be read
					// again later.
					editor.putString("Promotion",
							BarcodeHelper.toJsonString(obtainPromotionResultInfo));
					editor.commit();
					// 刷新状态
					main.loadPromotions();
				} else if (promotionResult == -210) {
					// 清除SharedPreferences中的记录
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(main);
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("Promotion");
					editor.commit();
					// 刷新状态
					main.loadPromotions();
				}
				// Receives the int result code, boxed, not the reply string.
				super.onPostExecute(promotionResult);
			}
		}
	}
}
