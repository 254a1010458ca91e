/*
 * List adapter that shows FileEntry items as an icon, a name and a size. It builds a view holder
 * from three child views, then binds each entry to it. The icon depends on whether the entry is a
 * directory, whether it is selected and its extension. Extensions are looked up in a map filled
 * once from two string-array resources. Each entry's title colour follows the theme's primary or
 * secondary text colour, depending on its selected state.
 */
package unnamed;

import com.cyralio.icode.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileListAdapter  extends ViewHolderListAdapter<FileEntry, ItemViewHolder>{
	/**
	 * Maps an extension to an icon; the same extension with ".selected" appended maps to the icon
	 * for the selected state.
	 */
	private HashMap<String,Integer> iconMap;
	public FileListAdapter(Context context, int layoutResourceId,ArrayList<FileEntry> entries) {
		super(context, layoutResourceId, entries);
		// Runs after super because initIconMap reads resources through the inherited context.
		initIconMap();
	}

	@Override
	protected ItemViewHolder createViewHolder(View v) {
		ImageView icon = (ImageView) v.findViewById(R.id.file_listview_item_icon);
		TextView title = (TextView) v.findViewById(R.id.file_listview_item_title);
		TextView info = (TextView) v.findViewById(R.id.file_listview_item_info);
		return new ItemViewHolder(icon,title,info);
	}

	@Override
	protected void bindViewHolder(ItemViewHolder viewHolder) {
		FileEntry viewEntry = viewHolder.value;
		File file = viewEntry.file;

		Resources.Theme theme = context.getTheme();
		// The icon is computed at the first bind and cached on the entry, so it keeps the selected
		// state the entry had at that time.
		if (viewEntry.iconResource==null)
			viewEntry.iconResource=getIconResource(viewEntry);
		viewHolder.icon.setImageResource(viewEntry.iconResource);
		
		// Selected titles use the theme's secondary text colour, others the primary. If the
		// attribute does not resolve, the colour is left unchanged.
		if (viewEntry.selected) {
			TypedValue typedvalueattr = new TypedValue();
			int textColorAttr = android.R.attr.textColorSecondary;
			if (theme.resolveAttribute(textColorAttr, typedvalueattr, true)) {
		        viewHolder.title.setTextColor(context.getResources().getColor(typedvalueattr.resourceId));
		    }
		}
		else {
			TypedValue typedvalueattr = new TypedValue();
			int textColorAttr = android.R.attr.textColorPrimary;
			if (theme.resolveAttribute(textColorAttr, typedvalueattr, true)) {
		        viewHolder.title.setTextColor(context.getResources().getColor(typedvalueattr.resourceId));
		    }
		}
		// A null file stands for the parent entry, shown as ".." with an empty subtitle.
		if (file == null) {
			viewHolder.title.setText("..");
			viewHolder.subtitle.setText("");
		}
		else {
			viewHolder.title.setText(file.getName());
			// The subtitle is the raw byte count from File.length, with no unit.
			viewHolder.subtitle.setText(""+file.length());
		}
	}
	
	private int getIconResource(FileEntry vEntry) {
		File    file     = vEntry.file;
        int     resid;
        boolean selected = vEntry.selected;
        // The parent entry uses the unselected summary icon whether it is selected or not.
        if (file == null)
            resid = R.drawable.ic_summarylist_unselected;
        else {
            // Only the text after the last dot is used: "a.tar.gz" looks up "gz". "README" splits
            // into one part and gets the default icon. ".bashrc" splits into "" and "bashrc", so
            // it looks up "bashrc".
            String[]  parts =  file.getName().split("\\.");
            int       len   =  parts.length;
            if (selected) {
                if (file.isDirectory())
                    resid = R.drawable.ic_dirlist_selected;
                else {
                    resid = R.drawable.ic_fileslist_selected;
                    if (len > 1) {
                        // Extensions missing from the map keep the default selected file icon.
                        Integer tmp = iconMap.get(parts[len-1] + ".selected");
                        if (tmp != null)
                            resid = tmp;
                    }
                }
            }
            else {
                if (file.isDirectory())
                    resid = R.drawable.ic_dirlist;
                else {
                    resid = R.drawable.ic_fileslist_unselected;
                    if (len > 1) {
                        Integer tmp = iconMap.get(parts[len-1]);
                        if (tmp != null)
                            resid = tmp;
                    }
                }
            }
        }
        return resid;
	}
	
	/**
	 * Fills the icon map from two string arrays. The supported list is loaded second, so an
	 * extension that appears in both lists gets the green icons.
	 */
	private void initIconMap() {
		// Init icon DB
        iconMap   = new HashMap<String,Integer>();
        Resources res = context.getResources();
        String[] extensions;

        /* --- Unsupported files --- */

        extensions  = res.getStringArray(R.array.unsupported_files);
        for (String s: extensions) {
            iconMap.put(s, R.drawable.ic_fileslist_unselected_red);
            iconMap.put(s+".selected",    R.drawable.ic_fileslist_selected_red);
        }

        /* --- Supported files --- */

        extensions  = res.getStringArray(R.array.supported_files);
        for (String s: extensions) {
            iconMap.put(s, R.drawable.ic_fileslist_unselected_green);
            iconMap.put(s+".selected",    R.drawable.ic_fileslist_selected_green);
        }
	}
}
