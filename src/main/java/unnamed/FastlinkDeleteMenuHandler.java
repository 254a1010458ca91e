/*
 * Clears the fast link slot at index when the menu's first choice is picked. The slot's preference
 * is overwritten, a matching bookmark row may be deleted, the slot's progress view is hidden and
 * the activity is refreshed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkDeleteMenuHandler implements Handler.Callback {

    final FastlinkActivity activity;
    /**
     * Slot position, used both in the preference key and as an index into the progress view ids,
     * e.g. index 2 uses the key "fastlink2".
     */
    final int index;

    public FastlinkDeleteMenuHandler(FastlinkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * 对重置菜单的响应
     */
    @Override
    public boolean handleMessage(Message message) {
        // Only token 0 acts; any other value does nothing.
        int i = message.getData().getInt("token");
        if (i == 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor edit = prefs.edit();
            // The string "null" marks the slot as empty. commit writes synchronously, before the
            // refresh below.
            edit.putString("fastlink" + index, "null");
            edit.commit();
            // From index 4 up, the bookmark at list position index - 4 is also removed; for
            // example, index 4 maps to position 0.
            if (index > 3) {
                BookmarkDatabase db = new BookmarkDatabase(activity);
                // The database is opened only for this delete and closed right after it.
                db.open();
                BookmarkEntry temp = (BookmarkEntry) FastlinkActivity.getBookmarks(activity).get(index - 4);
                if (null != temp && temp.getId() > 0)
                    db.deleteBookmark(temp.getId());
                db.close();
            }
            // The progress view is hidden whether or not a bookmark was deleted.
            FastlinkActivity.getRootView(activity).findViewById(FastlinkActivity.getProgressIds(activity)[index]).setVisibility(View.INVISIBLE);
            FastlinkActivity.triggerRefresh(activity);
        }
        return false;
    }

}
