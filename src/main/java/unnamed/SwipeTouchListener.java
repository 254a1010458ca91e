package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

//左右滑动切换页面的OnTouchListener
public class SwipeTouchListener implements View.OnTouchListener {

	/**
	 * Swipe state is stored on the activity through its setters, so one gesture spans many onTouch
	 * calls.
	 */
	final ICodeBaseActivity activity;

	public  SwipeTouchListener(final ICodeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The limit is refreshed on every event; UP compares drift and vertical travel against it.
		activity.setPendingCode(activity,AppUtils.getHalfDialogWidth(activity));
		int countActivity=	   activity.getSelectedIndex();
		Log.d("countActivity", countActivity+"");
	
		    try {
		    	   
			        switch (event.getAction()) {
			         
			         // Starting a gesture records the touch point and zeroes both sums.
			         case MotionEvent.ACTION_DOWN:
			            activity.setRetryCount(activity,(int) event.getRawX());
			            activity.setLoadedCount(activity,(int) event.getRawY());
			            activity.setTabIndex(activity,activity.getLoadedCount(activity)) ;
			            activity.setItemCount(activity,0) ;
			            activity.setDoneCount(activity,0) ; 
			            // The flag makes the first MOVE after DOWN zero the sums once more before
			            // adding.
			            activity.setPaused(activity,true);
			           
			            break; 
			         case MotionEvent.ACTION_UP: 
			        	
			        	 boolean result=false;
			        	 Log.d("ACTION_UP_X",activity.getItemCount(activity)+"");
			        	 Log.d("ACTION_UP_Y",activity.getDoneCount(activity)+"");
						 Log.d("countMax", activity.getState(activity)+"");
						 Log.d("getSlideLenght",AppUtils.getDialogWidth(activity)+";"+ activity.getPendingCode(activity)+"");
						 // Right swipe: summed X travel above the dialog width while Y drift and
						 // vertical travel stay under the limit. With width 400 and limit 200, X
						 // 450, drift 50 and travel 80 passes.
						 if(activity.getItemCount(activity)>AppUtils.getDialogWidth(activity)&&Math.abs(activity.getDoneCount(activity))<activity.getPendingCode(activity)&&activity.getState(activity)<activity.getPendingCode(activity)) {
				        		  
				        			Log.e("right", "right");
			        			 result = true;
				             // Indexes 2 and 3 lead to the same screen; other indexes do nothing.
				             if(countActivity==0){
				        	   AppUtils.startLoginOrSteward(activity);
				             }else if(countActivity==1){
				            	AppUtils.startMain(activity);    	 
				             }else if(countActivity==2){
				            	AppUtils.startFastlink(activity);  
				             }else if(countActivity==3){
				            	AppUtils.startFastlink(activity); 
				             }
				        	    
				         } else if ((activity.getItemCount(activity) < 0) && Math.abs(activity.getItemCount(activity)) > AppUtils.getDialogWidth(activity)&&Math.abs(activity.getDoneCount(activity))<activity.getPendingCode(activity)&&activity.getState(activity)<activity.getPendingCode(activity)) {
			        	      // Left swipe is the mirror case: summed X below minus the dialog
			        	      // width.
			        	      Log.e("left", "left");
							    result = true;
							     if(countActivity==0){
								    	 AppUtils.startFastlinkPlain(activity);
								 }else if(countActivity==1){
								    	AppUtils.startLoginOrStewardPlain(activity);
								 }else if(countActivity==2){
									 AppUtils.startMainPlain(activity);
								 }else if(countActivity==3){
									 AppUtils.startMainPlain(activity);
								 }
			        	    
				         }
			        	
				         // Swipe state is reset on every UP, matched or not.
				         activity.resetActivityState(activity); 
				         
				         // Returns true only when a swipe was recognised, so the event is
				         // consumed.
				         return result;
			           
			            
			            
			         // Each MOVE adds the step since the previous event, then stores the current
			         // point as the previous one.
			         case MotionEvent.ACTION_MOVE:
			        	
			            activity.setErrorCode(activity,(int) event.getRawX());
			            activity.setPageCount(activity,(int) event.getRawY());
			            if (activity.isPaused(activity)) {
				            activity.setItemCount(activity,0) ;
				            activity.setDoneCount(activity,0) ; 
				            activity.setPaused(activity,false);
				            
				         }
			            
			            // Vertical distance from the DOWN point, not from the last event.
			            int dx = activity.getPageCount(activity) - activity.getTabIndex(activity);
			            int dy = activity.getErrorCode(activity) - activity.getRetryCount(activity);
			            int ddy = activity.getPageCount(activity) - activity.getLoadedCount(activity);

			            activity.addItemCount(activity,dy);
			            activity.addDoneCount(activity,ddy);

			            activity.setRetryCount(activity,activity.getErrorCode(activity));
			            activity.setLoadedCount(activity,activity.getPageCount(activity));
		            
			            // The largest vertical distance seen in this gesture is kept.
			            if (Math.abs(dx) > activity.getState(activity)) {
			            	activity.setState(activity,Math.abs(dx));
			            }
			            break;
			            
			         default:
			            break;
			      }
		    
		   
			   } catch(IllegalStateException e){
				   // Exceptions are only logged; the event then falls through as not consumed.
				   Log.d("IllegalStateException", "IllegalStateException");
			   } catch(Exception e){
				   Log.d("Slide", "Slide");
			   }
	
		return false;
	}

}
