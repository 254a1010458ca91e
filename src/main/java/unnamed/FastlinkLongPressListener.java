package unnamed;

import android.view.View;

class FastlinkLongPressListener implements View.OnLongClickListener {
    final int itemType;
    final String name;
    final String url;
    final FastlinkExpandableAdapter adapter;
    
    FastlinkLongPressListener(FastlinkExpandableAdapter adapter, int itemType, String name, String url) {
        this.adapter = adapter;
        this.itemType = itemType;
        this.name = name;
        this.url = url;
    }

    /**
     * Offers a one-entry link menu and consumes the long press, so no click follows.
     */
    @Override
    public boolean onLongClick(View v) {
        String[] text = {"加为快链"};
        adapter.activity.showLinkMenu(itemType, name, url, text);
        return true;
    }
}
