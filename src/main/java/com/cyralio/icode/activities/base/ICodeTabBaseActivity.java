/*
 * Base activity for tab screens, providing list, alert, confirm and error dialogs, launchMain and
 * a BMSApplication getter. Like the other base activity, it clears dialogShowing in onResume and
 * sets it in onStop, so alert, confirm and error dialogs are skipped while stopped. onStop also
 * cancels a stored BackgroundTask. A request-code-1 child returning result 4 makes this activity
 * set 4 and finish. It holds no swipe state.
 */
package com.cyralio.icode.activities.base;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.cyralio.icode.activities.Main;
import com.cyralio.icode.control.BMSApplication;

import unnamed.BackgroundTask;
import unnamed.ChoiceClickListener;
import unnamed.NoOpClickListener;

public class ICodeTabBaseActivity extends TabActivity{
	/**
	 * These constants match the values of the same names in ICodeBaseActivity. No zero state is
	 * declared here.
	 */
	public static final int STATE_PENDING=2;
	public static final int STATE_ACTIVE=4;
	public static final int STATE_DONE=8;
	private BackgroundTask taskHandle=null;
	private String lastValue="";
	private boolean dialogShowing=false;

	public String showListDialog(String title,String[] items,Handler.Callback callback){
		AlertDialog.Builder builder=new AlertDialog.Builder(ICodeTabBaseActivity.this);
  		builder.setTitle(title);
 		builder.setItems(items, new ChoiceClickListener(ICodeTabBaseActivity.this,items,callback));
  		builder.create().show();
  		// The dialog does not block, so this returns lastValue as it stood before any item is
  		// tapped. The tapped item goes to the callback through ChoiceClickListener.
  		return getLastValue();
	}
	public BackgroundTask getTaskHandle() {
		return taskHandle;
	}
	public void launchMain(Context ctx,boolean finish){
		Intent intent=new Intent();
		intent.setClass(ctx, Main.class);
		startActivity(intent);		
		if(finish){
			ICodeTabBaseActivity.this.finish();
		}		
	}
	public void setLastValue(String lastValue){
		this.lastValue=lastValue;
	}
	public void showErrorDialog(String title,String report){
		if(!isDialogShowing()){
			AlertDialog.Builder builder=new AlertDialog.Builder(ICodeTabBaseActivity.this);
			builder.setTitle(title);
			// Unlike the non-tab base activity, this error dialog shows the system alert icon. Its
			// only button, in the negative slot, uses NoOpClickListener.
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setMessage(report);        
			builder.setNegativeButton("确定", new NoOpClickListener(ICodeTabBaseActivity.this));
			builder.create().show();
		}
	}
	public void showAlert(String title,String content,DialogInterface.OnClickListener listener){
		if(!isDialogShowing()){
			AlertDialog.Builder builder=new AlertDialog.Builder(ICodeTabBaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(content);        
			builder.setNegativeButton("确定", listener);
			builder.create().show();
		}
	}
	public void showConfirm(String title,String content,DialogInterface.OnClickListener negativeListener,DialogInterface.OnClickListener positiveListener){
		if(!isDialogShowing()){
			AlertDialog.Builder builder=new AlertDialog.Builder(ICodeTabBaseActivity.this);
			builder.setTitle(title);        
			builder.setMessage(content);        
			builder.setPositiveButton("是", positiveListener);
			builder.setNegativeButton("否", negativeListener);
			builder.create().show();
		}
	}

	public void setTaskHandle(BackgroundTask taskHandle) {
		this.taskHandle = taskHandle;
	}

	public BMSApplication getApp(){
		return (BMSApplication)this.getApplication();
	}	
	@Override
	public void onResume(){
		setDialogShowing(false);
		super.onResume();					
	}
	public void setDialogShowing(boolean dialogShowing) {
		this.dialogShowing = dialogShowing;
	}
	@Override
	public void onStop(){
		// The flag is set first, so show calls made while the task winds down are suppressed until
		// onResume.
		setDialogShowing(true);
		if(getTaskHandle()!=null){
			getTaskHandle().cancel();
		}		
		super.onStop();
	}	
	public boolean isDialogShowing(){
		return dialogShowing;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Result 4 for request 1 is passed up to this activity's caller before it finishes,
		// continuing the close-down chain.
		if(requestCode== 1&&resultCode==4){
			setResult(4);
			finish();
		}
	}
	
	/**
	 * This getter is protected here but public in ICodeBaseActivity, so outside callers cannot
	 * read a tab activity's lastValue.
	 */
	protected String getLastValue() {
		return lastValue;
	}
}
