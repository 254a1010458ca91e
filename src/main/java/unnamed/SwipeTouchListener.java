/*
 * Recognizes a horizontal swipe from raw touch coordinates and opens a screen picked by the
 * activity's selected index. Gesture state lives on the activity: DOWN records the start, and each
 * MOVE adds its step to net X travel and Y drift and tracks the largest vertical offset from the
 * down point. UP tests those totals, opens the screen and resets the state.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

//左右滑动切换页面的OnTouchListener
public class SwipeTouchListener implements View.OnTouchListener {

	final ICodeBaseActivity activity;

	public  SwipeTouchListener(final ICodeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The limit is refreshed from AppUtils.getHalfDialogWidth on every event, before any case
		// reads it.
		activity.setSwipeLimit(activity,AppUtils.getHalfDialogWidth(activity));
		// Indexes 0 to 3 each map to a screen; any other index recognizes the swipe but opens
		// nothing.
		int countActivity=	   activity.getSelectedIndex();
		Log.d("countActivity", countActivity+"");
	
		    try {
		    	   
			        switch (event.getAction()) {
			         
			         case MotionEvent.ACTION_DOWN:
			            activity.setLastX(activity,(int) event.getRawX());
			            activity.setLastY(activity,(int) event.getRawY());
			            // Reads the Y just stored, so it must follow setLastY.
			            activity.setDownY(activity,activity.getLastY(activity)) ;
			            activity.setTravelX(activity,0) ;
			            activity.setDriftY(activity,0) ; 
			            activity.setFirstMove(activity,true);
			           
			            break; 
			         case MotionEvent.ACTION_UP: 
			        	
			        	 boolean result=false;
			        	 Log.d("ACTION_UP_X",activity.getTravelX(activity)+"");
			        	 Log.d("ACTION_UP_Y",activity.getDriftY(activity)+"");
						 Log.d("countMax", activity.getMaxTravelY(activity)+"");
						 Log.d("getSlideLenght",AppUtils.getDialogWidth(activity)+";"+ activity.getSwipeLimit(activity)+"");
						 // A right swipe needs net X travel over the dialog width, with drift and
						 // the max vertical offset both under the limit. With width 300 and limit
						 // 150, travel 320, drift 40 and max 60 qualify; travel 280 fails.
						 if(activity.getTravelX(activity)>AppUtils.getDialogWidth(activity)&&Math.abs(activity.getDriftY(activity))<activity.getSwipeLimit(activity)&&activity.getMaxTravelY(activity)<activity.getSwipeLimit(activity)) {
				        		  
				        			Log.e("right", "right");
			        			 result = true;
				             if(countActivity==0){
				        	   AppUtils.startLoginOrSteward(activity);
				             }else if(countActivity==1){
				            	AppUtils.startMain(activity);    	 
				             }else if(countActivity==2){
				            	AppUtils.startFastlink(activity);  
				             }else if(countActivity==3){
				            	AppUtils.startFastlink(activity); 
				             }
				        	    
				         } else if ((activity.getTravelX(activity) < 0) && Math.abs(activity.getTravelX(activity)) > AppUtils.getDialogWidth(activity)&&Math.abs(activity.getDriftY(activity))<activity.getSwipeLimit(activity)&&activity.getMaxTravelY(activity)<activity.getSwipeLimit(activity)) {
			        	      // A left swipe mirrors the test with negative travel, such as -320
			        	      // against width 300, and uses the Plain start variants.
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
			        	
				         activity.resetSwipe(activity); 
				         
				         // Only the UP of a recognized swipe is consumed; DOWN and MOVE never are.
				         return result;
			           
			            
			            
			         case MotionEvent.ACTION_MOVE:
			        	
			            activity.setCurrentX(activity,(int) event.getRawX());
			            activity.setCurrentY(activity,(int) event.getRawY());
			            if (activity.isFirstMove(activity)) {
				            activity.setTravelX(activity,0) ;
				            activity.setDriftY(activity,0) ; 
				            activity.setFirstMove(activity,false);
				            
				         }
			            
			            // Measured from the down point rather than the last point, so it gives the
			            // total vertical offset for the max check.
			            int fromDownY = activity.getCurrentY(activity) - activity.getDownY(activity);
			            int stepX = activity.getCurrentX(activity) - activity.getLastX(activity);
			            int stepY = activity.getCurrentY(activity) - activity.getLastY(activity);

			            activity.addTravelX(activity,stepX);
			            activity.addDriftY(activity,stepY);

			            activity.setLastX(activity,activity.getCurrentX(activity));
			            activity.setLastY(activity,activity.getCurrentY(activity));
		            
			            // A finger that goes down 200 and back leaves drift 0 but max 200, so a
			            // wobbly path still fails the limit.
			            if (Math.abs(fromDownY) > activity.getMaxTravelY(activity)) {
			            	activity.setMaxTravelY(activity,Math.abs(fromDownY));
			            }
			            break;
			            
			         default:
			            break;
			      }
		    
		   
			   } catch(IllegalStateException e){
				   Log.d("IllegalStateException", "IllegalStateException");
			   } catch(Exception e){
				   Log.d("Slide", "Slide");
			   }
	
		// Every other path, including caught exceptions, leaves the event unconsumed.
		return false;
	}

}
