/*
 * Long-press handler for bracketed hyperlink buttons. It asks the fast-link activity to show its
 * link menu for the stored item type, name and URL, offering a single menu entry, and returns true
 * so no click follows.
 */
package unnamed;

import android.view.View;

class FastlinkLinkLongPressListener implements View.OnLongClickListener {
    final int itemType;
    final String name;
    final String url;
    final FastlinkExpandableAdapter adapter;

    FastlinkLinkLongPressListener(FastlinkExpandableAdapter adapter, int itemType, String name, String url) {
        this.adapter = adapter;
        this.itemType = itemType;
        this.name = name;
        this.url = url;
    }

    /**
     * Same one-entry link menu, consuming the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        String[] text = {"加为快链"};
        adapter.activity.showLinkMenu(itemType, name, url, text);
        return true;
    }    
}
