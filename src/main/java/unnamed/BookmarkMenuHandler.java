/*
 * Acts on the option chosen in a bookmark's context menu. It reads the option from the message's
 * "token" extra, looks up the bookmark at the row index, and then opens, deletes or renames it
 * through the list activity. Row 0 is a fixed built-in entry that maps to no stored bookmark, so
 * opening that row goes to a fixed portal address.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyralio.icode.activities.ICodeRecordListActivity;
import com.cyralio.icode.model.Bookmarks;

import java.util.Date;

public class BookmarkMenuHandler implements Handler.Callback {

    final ICodeRecordListActivity activity;
    /**
     * Row in the displayed list. Row 0 is the built-in entry, so bookmark element index is index −
     * 1; for example, row 3 reads element 2.
     */
    final int index;

    public BookmarkMenuHandler(ICodeRecordListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean handleMessage(Message message) {
        // The token is the menu position: 0 open, 1 delete, 2 rename, matching the label order set
        // in RecordItemClickListener.
        int select = message.getData().getInt("token");
        Log.d("select=", select + "");
        // These defaults stay empty or zero for row 0, since the lookup below only runs for index
        // > 0.
        String bookmarkID = "";
        String url = "";
        String name = "";
        int clicks = 0;
        // 第一条为系统默认无法编辑
        if (index > 0) {
            Bookmarks bookmark = (Bookmarks) ICodeRecordListActivity.getBookmarks(activity).get(index - 1);
            bookmarkID = bookmark.getId();
            url = bookmark.getUrl();
            name = bookmark.getName();
            clicks = bookmark.getBrowseCount();
        }
        if (select == 0) {
            if (index == 0) {
                BrowserLauncher.openUrlInBrowser(activity, "http://wap.portal.example");
            } else {
                ContentValues values = new ContentValues();
                // Opening stamps the current time and increments the browse count before updating
                // the "shuqian" table; a count of 4 is stored as 5.
                values.put("lastdate", new Date().getTime());
                values.put("browsecount", ++clicks);
                activity.updateRecord(bookmarkID, values, "shuqian");
                if (!name.equals("")) {
                    // 保存浏览历史记录
                    BrowseHistory.saveHistory(activity, name, url, new Date().getTime() + "");
                }
                // A non-negative type from marketUrlType sends the URL to the store opener;
                // otherwise the browser opens it, and only in that case does the list activity
                // finish.
                int marketType = BarcodeHelper.marketUrlType(url);
                if (marketType >= 0) {
                    BarcodeHelper.openStoreForUrl(activity, url, marketType);
                } else {
                    BrowserLauncher.openUrlInBrowser(activity, url);
                    activity.finish();
                }
            }
        } else if (select == 1) {
            ICodeRecordListActivity.removeItem(activity, bookmarkID);
        } else if (select == 2) {
            // Rename passes only the id and the current name; the activity handles the new name.
            ContentValues values = new ContentValues();
            values.put("id", bookmarkID);
            values.put("name", name);
            ICodeRecordListActivity.requestBookmarkRename(activity, values);
        }
        return false;
    }

}
