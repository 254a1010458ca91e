/*
 * Fetches the match list from a SOAP service in the background and stores it in the default shared
 * preferences. doInBackground calls GetMatchList with the service key. onPostExecute parses the
 * returned XML into Match entries and saves them as JSON under "MatchInfo".
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyralio.icode.activities.OidBroadcastReceiver;
import com.cyralio.icode.model.Match;
import com.cyralio.icode.model.MatchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapPrimitive;

public class GetMatchListTask extends BackgroundTask {

	final OidBroadcastReceiver receiver;
	
	public GetMatchListTask(OidBroadcastReceiver receiver,
			ParamsHolder paramsHolder) {
		this.receiver = receiver;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pwd", ServiceConfig.WS_KEY);
		try {

			return SoapRequests.invoke("http://tempuri.org/",
					"GetMatchList", map, ServiceConfig.WS_URL);
		} catch (Exception e) {
			
			Log.d("doInBackground", "pwd error");

			// Any call failure yields null, which onPostExecute ignores.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null && !result.equals("")) {
			SoapPrimitive entityList;
			try {
				entityList = (SoapPrimitive) result;
			} catch (Exception e) {
				// A result that is not a SoapPrimitive returns here without calling
				// super.onPostExecute.
				return;
			}
			try {
				
				List<HashMap<String, String>> parseList = XmlParser.parseToList(entityList.toString());
				
				MatchInfo info = new MatchInfo();
				List<Match> list = new ArrayList<Match>();
				// Entry 0 is skipped, and each entry with a "match" key takes its cmd from the
				// next entry. For example, [x, {match: A}, {cmd: 3}] gives one Match A with cmd 3.
				// A missing next entry or a non-numeric cmd throws, and the catch then saves
				// nothing.
				for (int i = 1; i < parseList.size(); i++) {
					if(parseList.get(i).get("match")!=null){
						Match match  = new Match();
						
						match.setMatch(parseList.get(i).get("match"));
						match.setCmd(Integer.parseInt(parseList.get(i+1).get("cmd"))); 
						list.add(match);
					}
					
					
				}
				
				info.setMatchs(list);
				
				SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(OidBroadcastReceiver.getContext(receiver))
						.edit();
				et.putString("MatchInfo", BarcodeHelper.toJsonString(info));
				et.commit();
			} catch (Exception e) {
			}
			
			super.onPostExecute(result);
		}

	}
}
