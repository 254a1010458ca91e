/*
 * Tells the callback which menu item was tapped, as its list position, and then dismisses the
 * popup menu.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * 通知回调所选的菜单项，然后关闭弹出窗口
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuPopupWindow owner;
	final Handler.Callback callback;
	
	MenuItemClickListener(MenuPopupWindow mpw, Handler.Callback target) {
		owner = mpw;
		callback = target;
	}

	/*
	 * 通知回调所选的菜单项，然后关闭弹出窗口
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// The position is stored under "menuKey", which the callback reads from the message data.
		bundle.putInt("menuKey", position);
		msg.setData(bundle);
		// The callback is called directly rather than posted, so it finishes before the bundle is
		// cleared and the popup is dismissed.
		callback.handleMessage(msg);
		bundle.clear();
		owner.dismiss();
	}

}
