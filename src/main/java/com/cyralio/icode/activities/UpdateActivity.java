/*
 * Runs an update download screen. onCreate reads a URL and a force flag from the "token" extra,
 * wires the progress views from the update layout, and starts a DownloadTask built with this
 * activity. Code outside the class reaches the activity's fields only through the static accessors
 * that take the instance. The back key shows a confirm dialog instead of leaving, and onDestroy
 * cancels the task.
 */
package com.cyralio.icode.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import unnamed.DownloadTask;
import unnamed.UpdateCancelListener;
import unnamed.UpdateDismissListener;
import unnamed.UpdateNoopListener;

public class UpdateActivity extends ICodeBaseActivity {
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView percentText;
	/**
	 * Stays empty until onCreate copies token[0] into it.
	 */
	private String downloadUrl = "";
	private DownloadTask updateTask;
	/**
	 * progress and max are written only through setProgress and setMax. Nothing in this class
	 * reads them except getProgress and getMax.
	 */
	private int progress;
	private int max;
	/**
	 * True only when token[1] parses as "true". It is read back through isForceUpdate.
	 */
	private boolean forceUpdate;
	/**
	 * Shows the update-failed dialog.
	 */
	public void showUpdateFailedDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(UpdateActivity.this);
        builder.setTitle("提示");
        builder.setMessage("更新失败，请重新启动");        
        // The dialog has a single button, placed in the negative slot. Its listener receives this
        // activity.
        builder.setNegativeButton("确定", new UpdateDismissListener(UpdateActivity.this));
        builder.create().show();
	}	
	@Override
	public void onCreate(Bundle s){
		super.onCreate(s);
		setContentView(R.layout.update);
		progressBar=(ProgressBar)findViewById(R.id.update_progress);
		progressText=(TextView)findViewById(R.id.update_progress_text);
		percentText=(TextView)findViewById(R.id.update_percent_text);
		Bundle bundle = this.getIntent().getExtras();
		// The "token" extra must be a String array with at least two entries: [0] is the download
		// URL and [1] is the force flag. parseBoolean gives true only for "true" (any case) and
		// false for anything else.
		String[] token= bundle.getStringArray("token");
		// The array is taken out before clear runs, so token keeps its entries. A missing extra,
		// or an array shorter than two entries, throws before the task is created.
		bundle.clear();
		downloadUrl=token[0].toString();
		forceUpdate=Boolean.parseBoolean(token[1].toString());
		// A new download starts on every onCreate; onDestroy cancels the screen's earlier task.
		updateTask=new DownloadTask(this, null);
		updateTask.execute();		
	}
	@Override
	protected void onDestroy(){
		// updateTask is assigned in onCreate, so it is set here whenever onCreate reached the
		// point where the task is built. true is passed as cancel's argument.
		updateTask.cancel(true);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
		// Returning true consumes the back press, so the activity stays open until a dialog
		// listener acts. Every other key falls through to super.
		case KeyEvent.KEYCODE_BACK:
			AlertDialog.Builder builder=new AlertDialog.Builder(UpdateActivity.this);
	        builder.setTitle("提示");
	        builder.setMessage("是否取消下载");
	        builder.setPositiveButton("确定", new UpdateCancelListener(UpdateActivity.this));
	        builder.setNegativeButton("取消", new UpdateNoopListener(UpdateActivity.this));
	        builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Each static accessor reads or writes one field of the given instance. setMax and setProgress
	 * return the value they assigned.
	 */
	static public boolean isForceUpdate(UpdateActivity activity){
		return activity.forceUpdate;
	}
	static public DownloadTask getUpdateTask(UpdateActivity activity){
		return activity.updateTask;
	}
	static public TextView getPercentText(UpdateActivity activity){
		return activity.percentText;
	}
	static public TextView getProgressText(UpdateActivity activity){
		return activity.progressText;
	}	
	static public int getMax(UpdateActivity activity){
		return activity.max;
	}
	static public int getProgress(UpdateActivity activity){
		return activity.progress;
	}
	static public ProgressBar getProgressBar(UpdateActivity activity){
		return activity.progressBar;
	}
	static public int setMax(UpdateActivity activity,int max){
		return activity.max=max;
	}
	static public String getDownloadUrl(UpdateActivity activity){
		return activity.downloadUrl;
	}
	static public int setProgress(UpdateActivity activity,int progress){
		return activity.progress=progress;
	}
}
