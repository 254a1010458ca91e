/*
 * Handles the save button of a bookmark-name dialog. When action is "add" it inserts a new row
 * into table "shuqian"; otherwise it passes action itself to updateRecord to rename a row. Alerts
 * and toasts report an empty name, a duplicate name, success or failure, and the activity's
 * bookmark list is reloaded after any successful change.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.cyralio.icode.activities.ICodeRecordListActivity;

public class BookmarkSaveListener implements DialogInterface.OnClickListener
{
	final ICodeRecordListActivity activity;
	final EditText nameInput;
	final String action;
	final String originalName;
	final ContentValues values;
	final Context context;
	final CheckBox checkBox;
	
	public BookmarkSaveListener(ICodeRecordListActivity activity, EditText nameInput, String action, String originalName, ContentValues values,
			Context context, CheckBox checkBox)
	{
		super();
		this.activity = activity;
		this.nameInput = nameInput;
		this.action = action;
		this.originalName = originalName;
		this.values = values;
		this.context = context;
		this.checkBox = checkBox;
	}
	

	@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// An empty name shows a warning alert and saves nothing.
			if (nameInput.getText().toString().equals("")) {
				activity.showAlert("警告","名不能为空",null);
				return;
				
			} else if((action.equals("add"))||!originalName.equals(nameInput.getText().toString())){
				//	 如果是修改，名字未改变则保持不变，若改变则判断新名字是否存在
				for (int i = 0 ; i < ICodeRecordListActivity.getBookmarkData(activity).size(); i++) {
					// The duplicate check compares the typed name with every bookmark's "name"
					// value. A rename that keeps the original name skips this whole branch and
					// changes nothing.
					if(String.valueOf( ICodeRecordListActivity.getBookmarkData(activity).get(i).get("name")).equals(nameInput.getText().toString()))
					{
						activity.showAlert("警告", "您输入的书签已存在！", null);
						ICodeRecordListActivity.reloadHistory(activity);
						return;
					}
				}
				if (action.equals("add")) {
					ContentValues newValues = new ContentValues();
					newValues.put("name", nameInput.getText()
							.toString());
					// The new row copies url and history_id from the passed values, uses lastdate
					// for both date and lastdate, and starts browsecount at 1.
					newValues.put("url", values.getAsString("url"));
					newValues.put("date", values.getAsString("lastdate"));
					newValues.put("lastdate", values.getAsString("lastdate"));
					newValues.put("history_id", values
							.getAsString("history_id"));
					newValues.put("browsecount", 1);
					if (activity.insertRecord(newValues, "shuqian") == true) {
						ICodeRecordListActivity.reloadBookmarks(activity);
						ICodeRecordListActivity.reloadHistory(activity);
						Toast.makeText(context, "添加书签成功",Toast.LENGTH_SHORT).show();
					} else {
						// When the insert fails, the checkbox, if one was given, is unchecked
						// again.
						if(checkBox != null){
							checkBox.setChecked(false);
						}
						Toast.makeText(context, "添加书签失败",Toast.LENGTH_SHORT).show();
					}
				} else {
					ContentValues newValues = new ContentValues();
					newValues.put("name", nameInput.getText()
							.toString());
				
					// Only the name column is updated; on success the tab host switches to index
					// 0.
					if (activity.updateRecord(action, newValues, "shuqian") == true) {
						ICodeRecordListActivity.reloadBookmarks(activity);
						ICodeRecordListActivity.getTabHostOf(activity).setCurrentTab(0);
						Toast.makeText(context, "修改书签成功",Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, "修改书签失败",Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
}
