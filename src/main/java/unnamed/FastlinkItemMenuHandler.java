/*
 * Reads the slot's stored entry through FastlinkActivity accessors. Open sends the entry's URL to
 * the browser, and edit fills the dialog with id, name and URL. Delete clears the slot much as
 * FastlinkDeleteMenuHandler does, but also redraws the expandable list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;

import com.cyralio.icode.activities.FastlinkActivity;

/**
 * Handles the menu choice for the fast link at slot index. The choice arrives as the "token" int
 * in the message data, and any value other than 0, 1 or 2 does nothing.
 */
public class FastlinkItemMenuHandler implements Handler.Callback {
    final FastlinkActivity activity;
    /**
     * Slot index into the fastlink data array, the progress view ids and the "fastlink" preference
     * keys.
     */
    final int index;

    public FastlinkItemMenuHandler(FastlinkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean handleMessage(Message message) {
        int i = message.getData().getInt("token");
        if (i == 0) {
            // Each stored entry is "name;url", so split 0 is the name and split 1 is the URL.
            String[] splits = FastlinkActivity.getFastlinkData(activity)[index].split(";");
            BrowserLauncher.openUrlInBrowser(activity, splits[1]);
        } else if (i == 1) {
            String[] splits = FastlinkActivity.getFastlinkData(activity)[index].split(";");
            ContentValues values = new ContentValues();
            // The slot index becomes the id; for example, the entry "A;B" gives name "A" and url
            // "B".
            values.put("id", index);
            values.put("name", splits[0]);
            values.put("url", splits[1]);
            FastlinkActivity.invokeEditDialog(activity, activity, values);
        } else if (i == 2) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor edit = prefs.edit();
            // The slot is emptied by storing the text "null" under its key, e.g. "fastlink5" for
            // index 5.
            edit.putString("fastlink" + index, "null");
            edit.commit();
            // Only when index is above 4 is the bookmark at list position index - 4 also deleted.
            // A null entry, or an id of 0 or less, skips the delete.
            if (index > 4) {
                BookmarkDatabase db = new BookmarkDatabase(activity);
                db.open();
                // For example, index 5 removes the bookmark at list position 1.
                BookmarkEntry temp = (BookmarkEntry) FastlinkActivity.getBookmarks(activity).get(index - 4);
                if (null != temp && temp.getId() > 0)
                    db.deleteBookmark(temp.getId());
                db.close();
            }
            FastlinkActivity.getRootView(activity).findViewById(FastlinkActivity.getProgressIds(activity)[index]).setVisibility(View.INVISIBLE);
            FastlinkActivity.triggerRefresh(activity);
            // invalidateViews makes the expandable list redraw its rows after the refresh.
            FastlinkActivity.getExpandableList(activity).invalidateViews();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

}
