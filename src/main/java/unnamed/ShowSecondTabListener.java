/*
 * Click handler that reloads the history data first and then switches the tab host to index 1, so
 * that tab shows the refreshed entries.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ICodeRecordListActivity;

public class ShowSecondTabListener implements View.OnClickListener
{
	final ICodeRecordListActivity activity;
	
	public ShowSecondTabListener(ICodeRecordListActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ICodeRecordListActivity.reloadHistory(activity);
		ICodeRecordListActivity.getTabHostOf(activity).setCurrentTab(1);
	}
}
