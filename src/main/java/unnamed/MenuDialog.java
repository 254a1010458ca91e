/*
 * Bottom-anchored grid menu dialog whose entries come from string-resource labels and optional
 * icon resources. The constructors only store settings, and the grid and its adapter are built in
 * onCreate. Labels, icons and columns therefore take effect only if they are set before the dialog
 * is first created. Item taps go to MenuDialogItemClickListener, which is given this dialog.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuDialog extends Dialog {
	private Context context;
	private GridView gridView;

	public static final String MENU_KEY = "menuKey";

	/**
	 * Empty by default, so a dialog built without labels shows an empty grid.
	 */
	private int[] labels = {};
	private int[] icons;
	/**
	 * 0 keeps the column count defined by the menu layout.
	 */
	private int columns = 0;

	Handler.Callback callback;

	/**
	 * This constructor sets neither a callback nor a title.
	 */
	public MenuDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MenuDialog(Context context, Handler.Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.setTitle("菜单");
	}

	public MenuDialog(Context context, int[] labels, Handler.Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.setTitle("菜单");
		this.labels = labels;
	}

	public MenuDialog(Context context, int[] labels, int[] icons, int columns, Handler.Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.columns = columns;
		this.setTitle("菜单");
		this.labels = labels;
		this.icons = icons;
	}

	public MenuDialog(Context context, int[] labels, int[] icons, Handler.Callback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		this.setTitle("菜单");
		this.labels = labels;
		this.icons = icons;
	}

	/**
	 * Builds one map per label. When icons is non-null it must be at least as long as labels,
	 * because icons[i] is read for every label. Without icons, only itemText is bound, so the null
	 * image entries go unused.
	 */
	private SimpleAdapter createAdapter(int[] labels, int[] icons) {
		final List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < labels.length; i++) {
			final HashMap<String, Object> item = new HashMap<String, Object>();
			if (null != icons) {
				item.put("itemImage", icons[i]);
			} else {
				item.put("itemImage", null);
			}
			item.put("itemText", context.getString(labels[i]));
			items.add(item);
		}
		SimpleAdapter adapter = null;
		if (null != icons) {
			adapter = new SimpleAdapter(context, items, R.layout.item,
					new String[] { "itemImage", "itemText" }, new int[] {
							R.id.itemImage, R.id.itemText });
		} else {
			adapter = new SimpleAdapter(context, items, R.layout.item,
					new String[] { "itemText" }, new int[] { R.id.itemText });
		}
		return adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before setContentView, or Android throws; it removes
		// the title bar that shows the titles set by the constructors.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		setCanceledOnTouchOutside(true);

		LayoutParams params = getWindow().getAttributes();
		// Anchors the dialog window to the bottom of the screen.
		params.gravity = Gravity.BOTTOM;
		gridView = (GridView) findViewById(R.id.gridView);
		if (0 != columns) {
			gridView.setNumColumns(columns);
		}

		gridView.setAdapter(createAdapter(labels, icons));
		gridView.setOnItemClickListener(new MenuDialogItemClickListener(this));
	}

	/**
	 * The Menu and Back keys both dismiss the dialog; returning false leaves every key unconsumed,
	 * so default handling still runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			this.dismiss();
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dismiss();
		}
		return false;
	}

}
