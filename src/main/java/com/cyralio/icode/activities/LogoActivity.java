/*
 * Shows a splash screen: it inflates the logo layout, sends a broadcast with action
 * "com.cyralio.oid", then posts LogoDelayRunnable to run 2800 ms later on a Handler created on the
 * UI thread. onKeyDown consumes every key, so back cannot leave the splash early.
 */
package com.cyralio.icode.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import com.cyralio.icode.R;

import unnamed.LogoDelayRunnable;

public class LogoActivity extends Activity {

  /**
   * Returns the installed versionName, or the fallback text if the package lookup throws
   * NameNotFoundException.
   */
  private String getVersionName() {
    String version = "Unable to get application version.";

    try {
      PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);

      version = pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // do nothing
    }

    return version;
  }

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.logopage);

    sendBroadcast(new Intent("com.cyralio.oid"));


    Handler handler = new Handler();
    handler.postDelayed(new LogoDelayRunnable(this),2800);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return true;

  }
}
