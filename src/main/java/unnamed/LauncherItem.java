/*
 * Holds the data for one launcher entry: its activity class, package name, display title and icon.
 * The constructor fills these fields, and they are readable within the package.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class LauncherItem {

	Class activityClass;
	String packageName;
	CharSequence title;
	Drawable icon;
	
	
	
	public LauncherItem(Class activityClass, String packageName, CharSequence title, Drawable icon) {
		super();
		this.activityClass = activityClass;
		this.packageName = packageName;
		this.title = title;
		this.icon = icon;
	}
}
