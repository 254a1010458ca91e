/*
 * ListView subclass that adds nothing: each of its three constructors forwards its arguments
 * unchanged to the matching ListView constructor.
 */
package com.cyralio.filebrowser.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FileListView extends ListView {

	public FileListView(Context context) {
		super(context);
	}

	public FileListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FileListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
