/*
 * Shows the loading layout and then at once asks a yes/no question in a dialog that cannot be
 * cancelled. Its two buttons hand off to SyncStartListener and SyncDismissListener.
 * showMessageDialog puts up a one-button dialog whose button goes to SyncCancelListener. Static
 * accessors expose baseUrl and let other code store and read the progress dialog.
 */
package com.cyralio.icode.activities;

import com.cyralio.icode.R;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.SyncCancelListener;
import unnamed.SyncDismissListener;
import unnamed.SyncStartListener;

public class SyncActivity extends ICodeBaseActivity{
	private String handlerPage = "Handler.aspx";
	private String baseUrl = "";
	private ProgressDialog progressDialog;

	public static ProgressDialog getProgressDialog(SyncActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Returns the dialog it stores, so a caller can assign and use it in a single expression.
	 */
	public static ProgressDialog setProgressDialog(SyncActivity activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
		return progressDialog;
	}

	public static String getBaseUrl(SyncActivity activity) {
		return activity.baseUrl;
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView(R.layout.loading);
		
		baseUrl = getString( R.string.base_url ) + handlerPage;
		
		showSyncQuestion();
	}
	
	public void showSyncQuestion()
	{	 
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("是否同步电话本");
		builder.setCancelable(false);
		builder.setPositiveButton("是", new SyncStartListener(this));
		builder.setNeutralButton("否", new SyncDismissListener(this));
		builder.create().show();
	}
	
	public void showMessageDialog(String title,String message) {
		AlertDialog.Builder  builder   =new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setNegativeButton("确定",new SyncCancelListener(this));
		builder.create().show();
	}
	
	/**
	 * Treats null, the empty string and the literal text null the same, so a value that arrives as
	 * the word null counts as missing.
	 */
	public boolean isNullOrEmpty( String s )
	{
		if( s==null || s.equals( "" )||s.equals( "null" ))
		{
			return true;
		}
		return false;
	}
}
