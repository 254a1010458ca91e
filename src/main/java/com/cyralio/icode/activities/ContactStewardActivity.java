/*
 * Shows a screen with two main buttons, two image buttons and four bottom-bar entries, each given
 * a listener object that receives this activity; the two buttons and the four bar entries also get
 * the base class's shared touchListener. onCreate must request the window feature before content
 * is set and inflate the layout before any findViewById, and it creates the gesture detector last.
 * Horizontal flings and the back key move to other screens through AppUtils. The options menu
 * offers six fixed items, which are dispatched by numeric id.
 */
package com.cyralio.icode.activities;

import com.cyralio.icode.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyralio.barcode.PreferencesActivity;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.UpdateCheckTask;
import unnamed.BrowserLauncher;
import unnamed.OpenSyncClickListener;
import unnamed.OpenContactListListener;
import unnamed.ContactStewardClickListener;
import unnamed.AppUtils;
import unnamed.ContactStewardAboutListener;
import unnamed.ContactStewardMainListener;
import unnamed.ContactStewardFastlinkListener;
import unnamed.ContactStewardUpdateListener;
import unnamed.ContactStewardLayoutListener;

/**
 * Of the GestureDetector callbacks below, only onFling acts; the others do nothing or return
 * false.
 */
public class ContactStewardActivity extends ICodeBaseActivity implements GestureDetector.OnGestureListener {
	private GestureDetector gestureScanner;
	/**
	 * handlerPage defaults to "Handler.aspx", and onCreate rebuilds handlerUrl as the webservice
	 * base URL string plus that page.
	 */
	private String handlerUrl, handlerPage;

	public final View.OnClickListener firstBtnClickListener = new OpenSyncClickListener(this);

	public final View.OnClickListener twoBtnClickListener = new OpenContactListListener(this);

	public ContactStewardActivity() {
		handlerPage = "Handler.aspx";
		handlerUrl = "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Passes index 3 to the base activity as the selected one; FastlinkActivity passes 1.
		super.setSelectedIndex(3);

		setContentView(R.layout.contactsteward);

		handlerUrl = getString(R.string.webservice_base_url) + handlerPage;

		Button firstBtn = (Button) findViewById(R.id.firstBtn);
		firstBtn.setOnClickListener(firstBtnClickListener);
		firstBtn.setOnTouchListener(this.touchListener);

		Button twoBtn = (Button) findViewById(R.id.twoBtn);
		twoBtn.setOnClickListener(twoBtnClickListener);
		twoBtn.setOnTouchListener(this.touchListener);

		this.bindImageButtons();
		this.bindLayoutButtons();

		this.setupGestureAndTransition();
	}

	/**
	 * 绑定图片按钮
	 */
	private void bindImageButtons() {
		ImageButton btn_msg = (ImageButton) findViewById(R.id.btn_msg);
		btn_msg.setOnClickListener(new ContactStewardFastlinkListener(this));

		ImageButton btn_call = (ImageButton) findViewById(R.id.Home_bt);
		btn_call.setOnClickListener(new ContactStewardMainListener(this));
	}

	/**
	 * 绑定布局按钮
	 */
	private void bindLayoutButtons() {
		LinearLayout bottomBtnLayout01 = (LinearLayout) findViewById(R.id.buttomBarBtn01);
		bottomBtnLayout01.setOnTouchListener(this.touchListener);
		bottomBtnLayout01.setOnClickListener(new ContactStewardLayoutListener(this));

		LinearLayout bottomBtnLayout02 = (LinearLayout) findViewById(R.id.buttomBarBtn02);
		bottomBtnLayout02.setOnTouchListener(this.touchListener);
		bottomBtnLayout02.setOnClickListener(new ContactStewardUpdateListener(this));

		// Variable names and view ids do not line up here: buttomBarBtn05 gets
		// ContactStewardClickListener and buttomBarBtn03 gets the about listener.
		LinearLayout bottomBtnLayout03 = (LinearLayout) findViewById(R.id.buttomBarBtn05);
		bottomBtnLayout03.setOnTouchListener(this.touchListener);
		bottomBtnLayout03.setOnClickListener(new ContactStewardClickListener(this));

		LinearLayout bottomBtnLayout05 = (LinearLayout) findViewById(R.id.buttomBarBtn03);
		bottomBtnLayout05.setOnTouchListener(this.touchListener);
		bottomBtnLayout05.setOnClickListener(new ContactStewardAboutListener(this));
	}

	/**
	 * 创建手势识别并应用切换动画
	 */
	private void setupGestureAndTransition() {
		gestureScanner = new GestureDetector(this);

		Bundle bundle = getIntent().getExtras();
		// overridePendingTransition exists only from API level 5, so the SDK string is parsed and
		// compared first; older devices keep the default animations. With extras, only a
		// "mainToLogin" value of "first" selects the push-left pair, and any other value keeps the
		// default. Without extras, the push-right pair is used.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
			if (bundle != null) {
				String extra = bundle.getString("mainToLogin");
				bundle.clear();
				if ("first".equals(extra)) {
					super.overridePendingTransition(R.anim.push_left_in_activity, R.anim.push_left_out_activity);
				}
			} else {
				super.overridePendingTransition(R.anim.push_right_in_activity, R.anim.push_right_out_activity);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 2 to 7 are the cases matched in onOptionsItemSelected; the third argument only sets
		// the display order.
		menu.add(Menu.NONE, 2, 1, getString(R.string.activity_main_invite_friend)).setIcon(R.drawable.menu_recommend);
		menu.add(Menu.NONE, 3, 2, getString(R.string.activity_main_check_update)).setIcon(R.drawable.menu_check_update);
		menu.add(Menu.NONE, 4, 3, getString(R.string.activity_main_config_title)).setIcon(R.drawable.menu_settings);
		menu.add(Menu.NONE, 5, 4, getString(R.string.activity_main_about)).setIcon(R.drawable.menu_about);
		menu.add(Menu.NONE, 6, 5, getString(R.string.activity_main_show_official_site)).setIcon(R.drawable.menu_help);
		menu.add(Menu.NONE, 7, 6, getString(R.string.activity_main_exit)).setIcon(R.drawable.menu_abort);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 2: {
				// Opens an SMS composer that has no recipient and uses the recommendation text as
				// its body.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				intent.putExtra("sms_body", getString(R.string.recommend_ima_message));
				intent.putExtra("compose_mode", true);
				startActivity(intent);
				return false;
			}
			case 3:
				// The cast passes a null params array rather than an array holding a single null
				// element.
				new UpdateCheckTask(this).execute((Object[]) null);
				return false;
			case 4: {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// When the task is reset from the launcher, the preferences screen is cleared from
				// the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent.setClassName(this, PreferencesActivity.class.getName());
				startActivity(intent);
				return false;
			}
			case 5:
				Intent intent = new Intent();
				intent.setClass(this, AboutActive.class);
				startActivity(intent);
				// This screen finishes after starting the about screen, so going back from there
				// does not return to this instance.
				finish();
				return false;
			case 6:
				BrowserLauncher.openUrlInBrowser(ContactStewardActivity.this, getString(R.string.primary_url));
				return false;
			case 7:
				showDialog(0);
				return false;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens the main screen instead of finishing this one; returning true consumes
			// the key.
			AppUtils.startMainPlain(ContactStewardActivity.this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Start x minus end x gives the horizontal travel. For example, with a threshold of 200
		// px, a fling from x=450 to x=150 (difference 300) at velocityX -800 and velocityY 100
		// opens the main screen. A move from x=150 to x=450 (difference -300) at the same speeds
		// opens the fastlink screen instead.
		if ((e1.getX() - e2.getX()) > AppUtils.getDialogWidth(this) && Math.abs(velocityX) > 300 && Math.abs(velocityY) < 300) {
			AppUtils.startMainPlain(ContactStewardActivity.this);
			Log.d("log", "firstToMain");
		} else if ((e1.getX() - e2.getX()) < -AppUtils.getDialogWidth(this) && Math.abs(velocityX) > 300 && Math.abs(velocityY) < 300) {
			AppUtils.startFastlink(ContactStewardActivity.this);
			Log.d("log", "goBrowserEnd");
		}
		return false;
	}

	public void onLongPress(MotionEvent arg0) {
	}

	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	public void onShowPress(MotionEvent arg0) {
	}

	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent me) {
		// Touch events that no view consumes are passed to the gesture detector, which calls
		// onFling above.
		return gestureScanner.onTouchEvent(me);
	}

}
