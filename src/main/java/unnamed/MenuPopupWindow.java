/*
 * Builds a popup menu from the custom_menu layout. Its content is a grid of text items, with
 * images when image ids are given. Item clicks go to a MenuItemClickListener built with the
 * caller's Handler.Callback, and the grid's key events go to a KeyMenuListener. toggle() then
 * shows or hides the popup.
 */
package unnamed;

import com.cyralio.icode.R;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MenuPopupWindow extends PopupWindow {
	private Context context;
	public static final String MENU_KEY = "menuKey";

	public MenuPopupWindow(Context context, int[] labelIds, int[] imageIds,
			int numColumns, Handler.Callback callback) {
		super(context);
		this.context = context;
		View menuRoot = LayoutInflater.from(context).inflate(
				R.layout.custom_menu, null);
		setContentView(menuRoot);
		GridView gridView = (GridView) menuRoot
				.findViewById(R.id.menu_grid_view);
		// A column count of 0 keeps the column setting from the layout.
		if (numColumns != 0)
			gridView.setNumColumns(numColumns);
		gridView.setAdapter(buildAdapter(labelIds, imageIds));
		gridView.setOnItemClickListener(new MenuItemClickListener(this,
				callback));
		gridView.setOnKeyListener(new KeyMenuListener(this));
		// The popup spans the full width and its height fits the grid.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.animation_popup_window);
		// Focusable, so the popup takes input focus while shown and the grid can receive key
		// events.
		setFocusable(true);
	}

	private SimpleAdapter buildAdapter(int[] labelIds, int[] imageIds) {
		ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Builds one map per label. A non-null imageIds is read at the same index as labelIds, so
		// it must be at least as long.
		for (int index = 0; index < labelIds.length; index++) {
			Map<String, Object> item = new HashMap<String, Object>();
			if (imageIds != null) {
				item.put("itemImage", Integer.valueOf(imageIds[index]));
			} else {
				item.put("itemImage", null);
			}
			item.put("itemText", context.getString(labelIds[index]));
			items.add(item);
		}

		SimpleAdapter simpleAdapter = null;
		// Without images only the text key is bound, so the image view in custom_menu_item gets no
		// value.
		if (imageIds != null) {
			simpleAdapter = new SimpleAdapter(context, items,
					R.layout.custom_menu_item, new String[] { "itemImage",
							"itemText" }, new int[] { R.id.menu_item_image,
							R.id.menu_item_text });
		} else {
			simpleAdapter = new SimpleAdapter(context, items,
					R.layout.custom_menu_item, new String[] { "itemText" },
					new int[] { R.id.menu_item_text });
		}
		return simpleAdapter;
	}

	public void toggle(View view, int gravity) {
		if (isShowing()) {
			dismiss();
		} else {
			// Shows the popup at the given gravity with zero offset, inside the window that holds
			// view.
			showAtLocation(view, gravity, 0, 0);
		}
	}
}
