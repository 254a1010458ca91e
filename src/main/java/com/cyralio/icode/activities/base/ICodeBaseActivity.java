/*
 * Base activity offering shared list, radio, multi-choice, alert, confirm and error dialogs, a
 * custom-layout toast, and date and time pickers whose listeners receive this instance and a
 * Handler.Callback. The dialogShowing flag is cleared in onResume and set in onStop, so
 * showErrorDialog, showAlert and showConfirm do nothing from onStop until the next onResume.
 * onStop also cancels any BackgroundTask stored through setTaskHandle. Result code 4 for request
 * code 1 finishes the activity and passes 4 on to its own caller.
 */
package com.cyralio.icode.activities.base;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.Main;
import com.cyralio.icode.control.BMSApplication;
import com.cyralio.icode.model.Message;
import com.cyralio.id.click.BaseActivity;

import java.util.Calendar;

import unnamed.BarcodeHelper;
import unnamed.ChoiceItemClickListener;
import unnamed.ChoiceMessageClickListener;
import unnamed.DateSetListener;
import unnamed.DismissClickListener;
import unnamed.ExitProcessClickListener;
import unnamed.BackgroundTask;
import unnamed.ICodeBaseEmptyClickListener;
import unnamed.ICodeBaseEmptyDialogListener;
import unnamed.ICodeMultiChoiceListener;
import unnamed.SelectedItemsClickListener;
import unnamed.SwipeTouchListener;
import unnamed.TimeSetListener;
import unnamed.ToggleAllItemsClickListener;
import unnamed.TokenMessageClickListener;

/**
 * Base activity with shared dialogs, toasts and pickers. It also holds the swipe-tracking values that
 * SwipeTouchListener read and write through static accessors taking the instance.
 */
public class ICodeBaseActivity extends BaseActivity{
	/**
	 * Each state value is a separate bit (0, 2, 4, 8). STATE_IDLE is the value that resetSwipeState
	 * restores.
	 */
	public static final int STATE_IDLE=0;
	public static final int STATE_PENDING=2;
	public static final int STATE_ACTIVE=4;
	public static final int STATE_DONE=8;
	/**
	 * travelX and driftY accumulate through addTravelX and addDriftY. resetSwipeState returns both
	 * to 0.
	 */
	private int travelX=0;
	private int driftY=0;
	/**
	 * Starts at STATE_IDLE and returns to it on reset. setMaxTravelY can store any int.
	 */
	private int maxTravelY=STATE_IDLE;
	private int lastX;	
	private int lastY;
	private int swipeLimit;
	private int currentY;
	private int currentX;
	private int downY;
	/**
	 * These mode values are instance fields, not static, so they are read through an instance.
	 */
	public final int modeDefault=0;
	public final int modeSingle=1;
	public final int modeMulti=2;
	public final int modeBoth=3;

	/**
	 * Starts as true until setFirstMove is called.
	 */
	private boolean firstMove=true;
	/**
	 * Starts at -1, the same "nothing chosen" value that showRadioDialog passes as its checked
	 * item.
	 */
	private int selectedIndex=-1;
	/**
	 * Starts empty and changes only through setLastValue.
	 */
	private String lastValue="";
	private boolean dialogShowing=false;

	/**
	 * Null until setTaskHandle stores a task. onStop checks for null before cancelling.
	 */
	private BackgroundTask taskHandle=null;
	public String showListDialog(String title,String[] items,Handler.Callback callback){
		AlertDialog.Builder builder=new AlertDialog.Builder(ICodeBaseActivity.this);
  		builder.setTitle(title);
 		builder.setItems(items, new ChoiceMessageClickListener(ICodeBaseActivity.this,items,callback));
  		builder.create().show();
  		// show() returns without waiting for a tap, so this returns whatever lastValue held before
  		// the dialog opened. The user's pick reaches the callback through
  		// ChoiceMessageClickListener.
  		return getLastValue();
	}
	public BackgroundTask getTaskHandle() {
		return taskHandle;
	}
	public void launchMain(Context ctx,boolean finish){
		Intent intent=new Intent();
		intent.setClass(ctx, Main.class);
		startActivity(intent);		
		// With finish true, this activity closes after Main is started. Otherwise it stays on the
		// back stack.
		if(finish){
			ICodeBaseActivity.this.finish();
		}		
	}
	public void showToast(String text,int duration){
		Toast toast = new Toast(this);  				
		// The toast sits at the bottom with zero x and y offsets. Its text goes into the message
		// view of the inflated toast_layout.
		toast.setGravity(Gravity.BOTTOM, 								
		      	0, 								
		     	0); 								
		toast.setDuration(duration); 								
		LayoutInflater inflater = getLayoutInflater();  
		View view = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_layout)); 
		TextView message =(TextView) view.findViewById(R.id.message);
		message.setText(text);
		toast.setView(view);								
		toast.show();	
	}
	public void showDatePicker(String input,final Handler.Callback cb){
		final Calendar c = Calendar.getInstance();
		int year;
		int month;
		int day;
		// Empty input opens the picker on today's date. Otherwise ret must hold at least three
		// ints, taken as year, month and day.
		if(BarcodeHelper.isEmptyString(input)){
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}else{
			int[] ret=BarcodeHelper.parseDashIntArray(input);
			year=ret[0];
			// The input month counts from 1 while DatePickerDialog counts from 0. For example, a
			// month part of 1 becomes 0.
			month=ret[1]-1;
			day=ret[2];
		}
		new DatePickerDialog(this, new DateSetListener(ICodeBaseActivity.this,cb), year, month, day).show();
	}
	public BMSApplication getApp(){
		return (BMSApplication)this.getApplication();
	}	
	public int getMaxTravelY(){
		return maxTravelY;
	}
	public int getSwipeLimit() {
		return swipeLimit;
	}
	public int getTravelX() {
		return travelX;
	}

	public int getDriftY() {
		return driftY;
	}	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	public void showTimePicker(String input,Handler.Callback callback){
		int hour,minute;
		if(BarcodeHelper.isEmptyString(input)){
			Calendar calendar=Calendar.getInstance();
			hour=calendar.get(Calendar.HOUR_OF_DAY);
			minute=calendar.get(Calendar.MINUTE);
		}else{
			// Non-empty input must give at least two ints, hour then minute. The final true
			// argument opens the picker in 24-hour mode.
			int[] ret=BarcodeHelper.parseColonIntArray(input);
			hour=ret[0];
			minute=ret[1];
		}
		new TimePickerDialog(this, new TimeSetListener(this,callback), hour, minute, true).show();
	}
	public void showErrorDialog(String title,String report){
		// This is skipped entirely while dialogShowing is true, so an error raised after onStop
		// produces no dialog and is not queued.
		if(!isDialogShowing()){
			AlertDialog.Builder builder=new AlertDialog.Builder(ICodeBaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(report);        
			builder.setNegativeButton("确定", new ICodeBaseEmptyDialogListener(ICodeBaseActivity.this));
			builder.create().show();
		}
	}
	
	public void showAlert(String title,String content,DialogInterface.OnClickListener listener){
		if(!isDialogShowing()){
			AlertDialog.Builder builder=new AlertDialog.Builder(ICodeBaseActivity.this);
			builder.setTitle(title);
			builder.setMessage(content);        
			builder.setNegativeButton("确定", listener);
			builder.create().show();
		}
	}
	public void showConfirm(String title,String content,DialogInterface.OnClickListener negativeListener,DialogInterface.OnClickListener positiveListener){
		if(!isDialogShowing()){
			AlertDialog.Builder builder=new AlertDialog.Builder(ICodeBaseActivity.this);
			builder.setTitle(title);        
			builder.setMessage(content);        
			builder.setPositiveButton("是", positiveListener);
			builder.setNegativeButton("否", negativeListener);
			builder.create().show();
		}
	}
	public void showShortToast(String text){
		showToast(text,Toast.LENGTH_SHORT);
	}	
	public void showMultiChoiceDialog(String title, String[] options, boolean[] defaultSelect, Handler.Callback callback){
		AlertDialog.Builder builder = new AlertDialog.Builder(ICodeBaseActivity.this);
		builder.setTitle(title);
		// The same defaultSelect array is handed to the builder, the positive listener and the
		// toggle listener. The toggle listener also receives the builder.
		builder.setMultiChoiceItems(options, defaultSelect, new ICodeMultiChoiceListener(ICodeBaseActivity.this));
		builder.setPositiveButton("确定", new SelectedItemsClickListener(ICodeBaseActivity.this,options,defaultSelect,callback));
		// The neutral button gets ICodeBaseEmptyClickListener, and the negative slot holds the
		// toggle-all button.
		builder.setNeutralButton("否", new ICodeBaseEmptyClickListener(ICodeBaseActivity.this));
		builder.setNegativeButton("全选", new ToggleAllItemsClickListener(ICodeBaseActivity.this,defaultSelect,builder));
		builder.create().show();		
	}
	/**
	 * Only the values listed here are reset. swipeLimit, currentY, currentX and downY keep their
	 * values.
	 */
	private void resetSwipeState(){
		maxTravelY=STATE_IDLE;
		travelX=0;
		driftY=0;
		lastX=0;
		lastY=0;	
	}
	public void showRadioDialog(String title,String[] items,Handler.Callback listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(ICodeBaseActivity.this);
		builder.setTitle(title);   		
		// A checked item of -1 opens the list with nothing selected. The positive button passes
		// the caller's callback on through TokenMessageClickListener.
		builder.setSingleChoiceItems(items, -1, new ChoiceItemClickListener(ICodeBaseActivity.this,items));   		
		builder.setPositiveButton("确定",new TokenMessageClickListener(ICodeBaseActivity.this,listener));
		builder.create().show();					
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Each activity that started a child with request code 1 and gets result 4 back also sets
		// 4 and finishes. A stack of such activities therefore closes one after another.
		if(requestCode== 1&&resultCode==4){
			setResult(4);
			finish();
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 builds a dialog, offering back and exit buttons. Any other id returns null.
		Dialog dialog=null;
		switch(id){
		case 0:	
			dialog=new AlertDialog.Builder(ICodeBaseActivity.this)
			.setTitle("退出")
			.setMessage("您是否要退出？")
			.setNegativeButton("返回",new DismissClickListener(ICodeBaseActivity.this))
			.setPositiveButton("退出", new ExitProcessClickListener(ICodeBaseActivity.this))
			.create();
			break;
		}
		return dialog;
	}

	public boolean isDialogShowing(){
		return dialogShowing;
	}
	/**
	 * Builds a new Message from the parsed head's type, its encrypt flag and the body content. Bad
	 * JSON, or a missing head or body, throws inside the try and the method returns null, so
	 * callers must check for null.
	 */
	public Message parseMessage(String content){
		Message ret=null;
		try{
			Message msg=(Message)new Message().fromJSON(content);
			ret=new Message(msg.getMessagehead().getMessageType(),			
				msg.getMessagehead().getIsEncrypt(),
				msg.getMessagebody().getContent());				
		}catch(Exception e){
		}
		return ret;
	}
	public static int getLastY(ICodeBaseActivity activity){
		return activity.lastY;
	}	
	public static int setSwipeLimit(ICodeBaseActivity activity, int swipeLimit) {
		return activity.swipeLimit = swipeLimit;
	}
	public static boolean setFirstMove(ICodeBaseActivity activity, boolean b) {
		return activity.firstMove=b;
	}
	public static int setLastX(ICodeBaseActivity activity, int i) {
		return activity.lastX=i;
	}
	static public boolean isFirstMove(ICodeBaseActivity activity){
		return activity.firstMove;
	}
	static public void resetSwipe(ICodeBaseActivity activity){
		activity.resetSwipeState();
	}	
	public static int getCurrentY(ICodeBaseActivity activity) {
		return activity.currentY;
	}
	public static int setLastY(ICodeBaseActivity activity, int i) {
		return activity.lastY=i;
	}
	public static int getDownY(ICodeBaseActivity activity) {
		return activity.downY;
	}
	public static int setDownY(ICodeBaseActivity activity, int i) {
		return activity.downY=i;
	}
	public static int getCurrentX(ICodeBaseActivity activity) {
		return activity.currentX;
	}
	public static int setTravelX(ICodeBaseActivity activity, int i) {	
		return activity.travelX=i;
	}
	public static int getLastX(ICodeBaseActivity activity) {
		return activity.lastX;
	}
	public static int setDriftY(ICodeBaseActivity activity, int i) {
		return activity.driftY=i;
	}
	public static int getMaxTravelY(ICodeBaseActivity activity) {
		return activity.maxTravelY;
	}
	public static int setCurrentX(ICodeBaseActivity activity, int i) {
		return activity.currentX=i;
	}
	@Override
	public void onStop(){
		// The flag is set before the task is cancelled and before super.onStop, so dialog helpers
		// stay silent from this point until onResume clears it.
		setDialogShowing(true);
		if(getTaskHandle()!=null){
			getTaskHandle().cancel();
		}		
		super.onStop();
	}
	public static int getTravelX(ICodeBaseActivity activity) {
		return activity.travelX;
	}
	public static int setCurrentY(ICodeBaseActivity activity,int currentY) {
		return activity.currentY=currentY;
	}
	@Override
	public void onResume(){
		setDialogShowing(false);
		super.onResume();					
	}
	public static int getDriftY(ICodeBaseActivity activity) {
		return activity.driftY;
	}
	public void setLastValue(String value){
		this.lastValue=value;
	}
	/**
	 * Adds to the running total and returns the new value. For example, travelX 10 plus 5 stores
	 * and returns 15.
	 */
	public static int addTravelX(ICodeBaseActivity activity, int i) {
		return activity.travelX+=i;
	}
	public void setTaskHandle(BackgroundTask taskHandle) {
		this.taskHandle = taskHandle;
	}
	public String getLastValue() {
		return lastValue;
	}
	public static int getSwipeLimit(ICodeBaseActivity activity) {
		return activity.swipeLimit;
	}
	public static int addDriftY(ICodeBaseActivity activity,int i) {
		return activity.driftY+=i;
	}
	public static int setMaxTravelY(ICodeBaseActivity activity, int maxTravelY) {
		return activity.maxTravelY=maxTravelY;
	}
	public void setDialogShowing(boolean dialogShowing) {
		this.dialogShowing = dialogShowing;
	}
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	/**
	 * One listener is built per activity when the instance is constructed, and it is given this
	 * instance.
	 */
	public View.OnTouchListener touchListener=new SwipeTouchListener(this);	

}
