package unnamed;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

/**
 * 按菜单键时切换弹出窗口
 */
class KeyMenuListener implements View.OnKeyListener {
	final MenuPopupWindow owner;
	
	KeyMenuListener(MenuPopupWindow mpw) {
		owner = mpw;
	}
	
	/*
	 * 按菜单键时切换弹出窗口
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the press toggles; its release would toggle the popup back.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
			owner.toggle(v, Gravity.BOTTOM);
		}
		// Returns false even for the menu key, so the event still goes on to other handlers.
		return false;
	}

}
