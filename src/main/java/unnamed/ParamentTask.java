/*
 * Fetches one parameter pair from a SOAP web service in the background and stores it as JSON in
 * the default shared preferences under the key Parament. doInBackground returns the raw SOAP
 * result. onPostExecute then parses that result and gets the context through the receiver.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyralio.icode.activities.OidBroadcastReceiver;
import com.cyralio.icode.model.Parament;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapPrimitive;

public class ParamentTask extends BackgroundTask {
	final OidBroadcastReceiver receiver;

	private ParamentTask(OidBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	public ParamentTask(OidBroadcastReceiver receiver,
			ParamsHolder holder) {
		this(receiver);
	}

	@Override
	protected Object doInBackground(Object... arg0) {

		// The service key from ServiceConfig goes in the pwd parameter; any failure is logged and
		// leaves the result null.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pwd", ServiceConfig.WS_KEY);
		Object result = null;
		try {
			result = SoapRequests.invoke("http://tempuri.org/", "GetParament",
					params, ServiceConfig.WS_URL);
		} catch (Exception ex) {
			Log.d("doInBackground", "pwd error");
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Null or empty results are dropped without calling super.onPostExecute.
		if (result == null || result.equals("")) {

		} else {
			SoapPrimitive rep;
			try {
				// A result that is not a SoapPrimitive ends the method here, also skipping
				// super.onPostExecute.
				rep = (SoapPrimitive) result;
			} catch (Exception e) {
				return;
			}
			try {
				// The reply text is parsed as XML into para and value. A parse or storage failure
				// is ignored, and super.onPostExecute still runs afterwards.
				HashMap<String, String> map = XmlParser.parseToMap(rep
						.toString());
				Parament param = new Parament();
				param.setPara(map.get("para"));
				param.setValue(map.get("value"));
				Context context = OidBroadcastReceiver.getContext(receiver);
				SharedPreferences sps = PreferenceManager
						.getDefaultSharedPreferences(context);
				Editor edit = sps.edit();
				String json = BarcodeHelper.toJsonString(param);
				edit.putString("Parament", json);
				edit.commit();
			} catch (Exception e) {

			}
			super.onPostExecute(result);
		}
	}

}
