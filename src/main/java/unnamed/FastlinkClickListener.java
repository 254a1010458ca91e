/*
 * Click handler for one fast-link slot: a filled slot opens its stored URL, an empty slot at index
 * 3 opens an edit dialog, and empty slots above 3 show a short toast.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkClickListener implements View.OnClickListener {
	final FastlinkActivity activity;
	final int position;
	final FrameLayout layout;

	public FastlinkClickListener(final FastlinkActivity activity, final int position, final FrameLayout layout) {
		this.activity = activity;
		this.position= position;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		
		// Carries only the slot index under "id", and is used only by the edit dialog.
		ContentValues cv = new ContentValues();
		cv.put("id", position);
		if (!activity.isBlank(FastlinkActivity.getFastlinkData(activity)[position])) {
			// Slot data is split on ';' and the second field, index 1, is the URL opened, so a
			// filled entry needs at least two fields.
			String [] currentURLs=FastlinkActivity.getFastlinkData(activity)[position].split(";");
			BrowserLauncher.openUrlAndDisable(activity, layout, currentURLs[1]);
		} else {
			// Empty slots below index 3 get no action at all.
			if(position==3){
				FastlinkActivity.invokeEditDialog(activity,activity, cv);
    		}else if(position>3)
    		{
    			Toast.makeText(activity, "\u6700\u5e38\u8bbf\u95ee\u680f\uff0c\u4e0d\u53ef\u6dfb\u52a0", Toast.LENGTH_SHORT).show();
    		}
		}
       
	}
	
	
}
