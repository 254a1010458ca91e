/*
 * Adds or edits one bookmark in BookmarkDatabase. onCreate opens the database, reads the bookmark
 * id from the intent and fills the title and URL fields, either from the stored row or from the
 * title and URL extras. The static helpers let the OK and cancel listeners read the id and write
 * the fields back. The database is open from onCreate until onDestroy, so the helpers work only in
 * that span.
 */
package com.cyralio.browser.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.cyralio.icode.R;

import unnamed.BookmarkCancelClickListener;
import unnamed.BookmarkDatabase;
import unnamed.BookmarkSaveClickListener;

/**
 * 添加或编辑书签。没有 EXTRA_ID_BOOKMARK_ID 时为新书签（-1）
 */
public class EditBookmarkActivity extends Activity {

	public static final String EXTRA_ID_BOOKMARK_ID = "EXTRA_ID_BOOKMARK_ID";
	/** 新书签的标题和网址（浏览器的“添加书签”带上当前页） */
	public static final String EXTRA_ID_BOOKMARK_TITLE = "EXTRA_ID_BOOKMARK_TITLE";
	public static final String EXTRA_ID_BOOKMARK_URL = "EXTRA_ID_BOOKMARK_URL";

	private BookmarkDatabase db;
	/**
	 * -1 marks a new bookmark; any other value is the row being edited.
	 */
	private long id = -1;
	private EditText titleText;
	private EditText urlText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editbookmarkactivity);

		titleText = (EditText) findViewById(R.id.EditBookmarkActivity_TitleValue);
		urlText = (EditText) findViewById(R.id.EditBookmarkActivity_UrlValue);
		findViewById(R.id.EditBookmarkActivity_BtnOk).setOnClickListener(new BookmarkSaveClickListener(this));
		findViewById(R.id.EditBookmarkActivity_BtnCancel).setOnClickListener(new BookmarkCancelClickListener(this));

		db = new BookmarkDatabase(this);
		db.open();

		id = getIntent().getLongExtra(EXTRA_ID_BOOKMARK_ID, -1);
		// An id of -1 skips the lookup; a lookup that finds no row also returns null.
		String[] bookmark = id == -1 ? null : db.getBookmarkById(id);
		if (bookmark != null) {
			setTitle(R.string.EditBookmarkActivity_Title);
			titleText.setText(bookmark[0]);
			urlText.setText(bookmark[1]);
		} else {
			// An id that matched no row is reset to -1, so the screen falls back to adding a new
			// bookmark from the extras.
			id = -1;
			setTitle(R.string.EditBookmarkActivity_TitleAdd);
			titleText.setText(getIntent().getStringExtra(EXTRA_ID_BOOKMARK_TITLE));
			urlText.setText(getIntent().getStringExtra(EXTRA_ID_BOOKMARK_URL));
		}
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	/**
	 * Returns -1 when adding and the row id when editing, so a listener can pick insertBookmark or
	 * saveBookmark.
	 */
	public static long getBookmarkId(EditBookmarkActivity a) {
		return a.id;
	}

	public static void insertBookmark(EditBookmarkActivity a) {
		// Saves the current text of both fields as a new row; the id field is not changed.
		a.db.addBookmark(a.titleText.getText().toString(), a.urlText.getText().toString());
	}

	public static void saveBookmark(EditBookmarkActivity a) {
		a.db.updateBookmark(a.id, a.titleText.getText().toString(), a.urlText.getText().toString());
	}
}
