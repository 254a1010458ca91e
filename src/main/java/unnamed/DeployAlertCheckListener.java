/*
 * Saves the switch's checked state under the "DeployAlert" key in the default shared preferences
 * each time it changes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.cyralio.icode.activities.DeployAlertActivity;

public class DeployAlertCheckListener implements CompoundButton.OnCheckedChangeListener{

	final DeployAlertActivity activity;
	
	public DeployAlertCheckListener(DeployAlertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor et = PreferenceManager.getDefaultSharedPreferences(activity)
				.edit();
		et.putBoolean("DeployAlert", isChecked);
		// commit writes synchronously, so the value is stored before the listener returns.
		et.commit();

	}

}
