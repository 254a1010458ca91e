/*
 * Runs the login screen. onCreate removes the title bar, inflates the login layout and builds
 * handlerUrl from a string resource. It then wires buttons, menu layouts, image buttons, input
 * fields and radio buttons to listener objects that are each given this activity. The static
 * accessors expose the URLs, the submit button and the input fields to other classes. A
 * GestureDetector turns horizontal flings into navigation, the back key returns to the main
 * screen, and the options menu offers SMS sharing, an update check, preferences, about, forum and
 * exit. The setup helpers look views up by id, so they must run after setContentView.
 */
package com.cyralio.icode.activities;

import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyralio.barcode.PreferencesActivity;
import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BrowserLauncher;
import unnamed.LoginLinkClickListener;
import unnamed.LoginEffCodeClickListener;
import unnamed.LoginSubmitListener;
import unnamed.AboutClickListener;
import unnamed.SupportClickListener;
import unnamed.CheckUpdateClickListener;
import unnamed.MainLayoutClickListener;
import unnamed.PrimaryRadioCheckListener;
import unnamed.SecondaryRadioCheckListener;
import unnamed.UpdateCheckTask;
import unnamed.LoginMainListener;
import unnamed.LoginFastlinkListener;

public class LoginActivity extends ICodeBaseActivity implements
  GestureDetector.OnGestureListener {

  /**
   * Menu item ids serve both as the id passed to menu.add and as the switch cases in
   * onOptionsItemSelected, so they must stay distinct.
   */
  private static final int FIND_ACTIVITY=2;
  private static final int CHECKUPDATE_ID=3;
  private static final int SETTING_ID=4;
  private static final int ABOUT_ID = 5;
  private static final int BBS_ID = 6;
  private static final int SHOW_EXIT = 7;

  private GestureDetector gestureDetector;
  /**
   * Appended to the base_url string resource in onCreate; until then handlerUrl stays empty.
   */
  private String handlerPath = "Handler.aspx";
  private String handlerUrl = "";
  private String registerUrl = "http://t.service.example/Register.aspx";
  private String effCodeUrl = "http://t.service.example/GetEffCode.aspx";

  private Button submitButton = null;
  private Button codeButton = null;


  public static String getEffCodeUrl(LoginActivity ea) {
    return ea.effCodeUrl;

  }

  public static String getHandlerUrl(LoginActivity ea) {
    return ea.handlerUrl;
  }

  public static String getRegisterUrl(LoginActivity ea) {
    return ea.registerUrl;
  }

  public static Button getSubmitButton(LoginActivity ea) {
    return ea.submitButton;
  }

  private EditText accountInput;
  private EditText passwordInput;

  public static EditText getAccountInput(LoginActivity ea) {
    return ea.accountInput;
  }

  public static EditText getPasswordInput(LoginActivity ea) {
    return ea.passwordInput;
  }

  /**
   * Copies items into a list and binds it through an ArrayAdapter using the platform spinner
   * layouts. It then selects the entry equal to selected, or the first entry if there is none.
   * Example: items {"a","b","c"} with selected "b" selects index 1, while selected "z" selects
   * index 0. An empty items array sets no selection.
   */
  public static void fillSpinner(Context context, Spinner spinner,
      String[] items, String selected) {
    ArrayList<String> itemList = new ArrayList<String>();

    for (int i = 0; i < items.length; i++) {
      itemList.add(items[i]);
    }
    ArrayAdapter spinnerAdapter = new ArrayAdapter(context,
        android.R.layout.simple_spinner_item, itemList);
    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(spinnerAdapter);
    int current = itemList.indexOf(selected);
    if (current != -1 && itemList.size() > 0) {
      spinner.setSelection(current);
    } else if (current == -1 && itemList.size() > 0) {
      spinner.setSelection(0);
    }
  }

  private void initInputViews() {
    // EditText for account
    accountInput = (EditText) findViewById(R.id.accountInput);
    accountInput.setOnTouchListener(touchListener);
    // EditText for password
    passwordInput = (EditText) findViewById(R.id.passwordInput);
    passwordInput.setOnTouchListener(touchListener);
    // show the hint in accountLabel
    TextView accountLabel = (TextView) findViewById(R.id.accountLabel);

    RadioButton MobileRadio = (RadioButton)findViewById(R.id.choice_Mobile);
    // Checked before any check listener is attached below, so this default state does not trigger
    // either listener.
    MobileRadio.setChecked(true);
    RadioButton AccountRadio = (RadioButton)findViewById(R.id.choice_Account);
    MobileRadio.setOnCheckedChangeListener(new SecondaryRadioCheckListener(this,MobileRadio,
        AccountRadio,accountLabel));
    AccountRadio.setOnCheckedChangeListener(new PrimaryRadioCheckListener(this,MobileRadio,
        AccountRadio,accountLabel));

    final TextView setPwLabel = (TextView)findViewById(R.id.setPwLabel);
    setPwLabel.setOnClickListener(new LoginEffCodeClickListener(this));
  }

  // submitClickListener
  public final View.OnClickListener submitClickListener = new LoginSubmitListener(
      this);
  /**
   * Both listener fields are built while the activity is constructed, before onCreate, so they
   * receive the activity before any view or handlerUrl has been set.
   */
  public final View.OnClickListener codeClickListener = new LoginLinkClickListener(
      this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is set, so this comes ahead of
    // super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    super.onCreate(savedInstanceState);

    setSelectedIndex(2);
    setContentView(R.layout.loginpage);

    // For example, a base_url ending in "/" yields that URL followed by "Handler.aspx".
    handlerUrl = getString(R.string.base_url) + handlerPath;

    submitButton = (Button) findViewById(R.id.submit);
    submitButton.setOnClickListener(submitClickListener);
    submitButton.setOnTouchListener(touchListener);

    codeButton = (Button) findViewById(R.id.codeButton);
    codeButton.setOnClickListener(codeClickListener);
    codeButton.setOnTouchListener(touchListener);

    ScrollView sw = (ScrollView) findViewById(R.id.scrollView_login);
    sw.setOnTouchListener(touchListener);
    // These helpers run after setContentView because each one calls findViewById.
    this.setupImageButtons();
    this.setupLayoutListeners();
    this.initInputViews();
    this.setupTransition();

  }

  /**
   * Creates the gesture detector with this activity as its listener, then picks the entry
   * animation. The platform version is parsed from the SDK string and compared with ECLAIR (API
   * 5), which overridePendingTransition needs. If there are no extras, the screen slides in from
   * the right. If there are extras and "mainToLogin" is "first", it slides in from the left; any
   * other value keeps the default animation.
   */
  private void setupTransition() {
    gestureDetector = new GestureDetector(this);
    Bundle bundle = getIntent().getExtras();
    // overridePendingTransition needs API level 5
    if (Integer.valueOf(Build.VERSION.SDK).intValue() >= Build.VERSION_CODES.ECLAIR) {
      if (bundle != null) {
        // Get single extra
        String level = bundle.getString("mainToLogin");
        bundle.clear();
        if ("first".equals(level)) {
          overridePendingTransition(R.anim.in_from_left,
              R.anim.out_to_right_end);
        }
      } else {
        overridePendingTransition(R.anim.in_from_right_end,
            R.anim.out_to_left);
      }
    }
  }

  private void setupLayoutListeners() {
    LinearLayout MainMenuLayout = (LinearLayout) findViewById(R.id.MainMenuLayout);
    MainMenuLayout.setOnTouchListener(touchListener);
    MainMenuLayout.setOnClickListener(new MainLayoutClickListener(this));

    LinearLayout CheckMenuLayout = (LinearLayout) findViewById(R.id.CheckMenuLayout);
    CheckMenuLayout.setOnTouchListener(touchListener);
    CheckMenuLayout.setOnClickListener(new CheckUpdateClickListener(this));

    LinearLayout FeedbackMenuLayout = (LinearLayout) findViewById(R.id.FeedbackMenuLayout);
    FeedbackMenuLayout.setOnTouchListener(touchListener);
    FeedbackMenuLayout.setOnClickListener(new SupportClickListener(this));

    LinearLayout AboutMenuLayout = (LinearLayout) findViewById(R.id.AboutMenuLayout);
    AboutMenuLayout.setOnTouchListener(touchListener);
    AboutMenuLayout.setOnClickListener(new AboutClickListener(this));

  }

  private void setupImageButtons(){
    ImageButton registerImageButton = (ImageButton) findViewById(R.id.LogoRejisterImageButton);
    registerImageButton.setOnClickListener(new LoginFastlinkListener(this));

    ImageButton feedbackImageButton = (ImageButton) findViewById(R.id.LogoFeedbackImageButton);
    feedbackImageButton.setOnClickListener(new LoginMainListener(this));
  }

  @Override
  public boolean onDown(MotionEvent arg0) {
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
      float velocityY) {
    // A leftward fling fires when the start x exceeds the end x by more than the dialog width,
    // horizontal speed is above 300 and vertical speed is below 300. Example: with a width of 400,
    // going from x=600 to x=100 gives 500 > 400, so the main screen opens. The mirror case opens
    // the fastlink screen. Both paths return false.
    if (e1.getX() - e2.getX() > AppUtils.getDialogWidth(this)
        && Math.abs(velocityX) > 300.0F
        && Math.abs(velocityY) < 300.0F) {
      AppUtils.startMainPlain(this);

      Log.d("log", "firstToMain");


    } else if (e1.getX() - e2.getX() < -AppUtils.getDialogWidth(this)
        && Math.abs(velocityX) > 300.0F
        && Math.abs(velocityY) < 300.0F) {
      AppUtils.startFastlink(this);
      Log.d("log", "goBrowserEnd");
    }
    return false;

  }

  @Override
  public void onLongPress(MotionEvent arg0) {

  }


  @Override
  public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
      float arg3) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent arg0) {

  }

  @Override
  public boolean onSingleTapUp(MotionEvent arg0) {
    return false;
  }

  /**
   * Forwards activity-level touches to the detector so that onFling can fire.
   */
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  /**
   * Back opens the main screen instead of finishing this activity; returning true consumes the
   * key.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      AppUtils.startMainPlain(LoginActivity.this);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    // The third argument (1 to 6) sets the order in which the items are shown.
    menu.add(Menu.NONE, FIND_ACTIVITY, 1, getString(R.string.actimenu_findactivity))
            .setIcon(R.drawable.find);
    menu.add(Menu.NONE, CHECKUPDATE_ID, 2, getString(R.string.actimenu_checkupdate)).setIcon(R.drawable.globalnetwork);
    menu.add(Menu.NONE, SETTING_ID, 3, getString(R.string.actimenu_preference))
            .setIcon(R.drawable.set);
    menu.add(Menu.NONE, ABOUT_ID, 4, getString(R.string.actimenu_about)).setIcon(R.drawable.about);
    menu.add(Menu.NONE, BBS_ID, 5, getString(R.string.actimenu_forum))
            .setIcon(R.drawable.task);
    menu.add(Menu.NONE, SHOW_EXIT, 6, getString(R.string.actimenu_shutdown)).setIcon(
            R.drawable.exit);

    return true;
  }

  /**
   * Every branch returns false. ABOUT_ID is the last case, so ending without a break is harmless.
   */
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case SHOW_EXIT:
        // Shows dialog id 0, which the activity's onCreateDialog must supply.
        showDialog(0);
        break;

      case CHECKUPDATE_ID:
        // Runs the update check in the background; the null cast passes an empty parameter array.
        new UpdateCheckTask(this).execute((Object[])null);
        break;

      case FIND_ACTIVITY: {
        // An "smsto:" URI with no recipient opens the SMS composer with only the share text filled
        // in.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", getString(R.string.share_sms_body));
        smsIntent.putExtra("compose_mode", true);
        startActivity(smsIntent);

        break;
      }

      case BBS_ID:
        BrowserLauncher.openUrlInBrowser(this, getString(R.string.forum_url));
        break;

      case SETTING_ID: {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Keeps the preferences screen out of the recent-apps list.
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        i.setClassName(this, PreferencesActivity.class.getName());
        startActivity(i);
        break;
      }

      case ABOUT_ID: {
        Intent i = new Intent();
        i.setClass(this, AboutActive.class);
        startActivity(i);
        // Finishes the login screen after launching About, so back from About does not return
        // here.
        finish();


      }
    }
    return false;

  }





}
