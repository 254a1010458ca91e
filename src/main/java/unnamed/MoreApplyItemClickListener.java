/*
 * Routes taps in the activity's list by position: 0 opens GenerationMainActivity, 1 starts
 * BarcodeHelper's crop intent for a result with request code 1, and every other position goes to
 * the activity's openLink.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyralio.icode.activities.GenerationMainActivity;
import com.cyralio.icode.activities.MoreApplyActivity;

public class MoreApplyItemClickListener implements AdapterView.OnItemClickListener {
	final MoreApplyActivity activity;

	public MoreApplyItemClickListener(MoreApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {
		
		if(pos==0){
			Intent intent = new Intent(activity,
					GenerationMainActivity.class);
			activity.startActivity(intent);
		}else if(pos==1){
			activity.startActivityForResult(
					BarcodeHelper.createCropIntent(this.activity),
					1);
		}else{
			activity.openLink(pos);
		}
	}
}
