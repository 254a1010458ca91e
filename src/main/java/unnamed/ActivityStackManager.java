/*
 * Keeps one static stack of activities: callers push activities as they open, and pop or finish
 * them as they leave. The stack is created only on the first push, so pop, finishActivity and
 * popUntil need an earlier push.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

/**
 * A singleton for managing a stack of activities
 *
 */
public class ActivityStackManager {
	private ActivityStackManager() {
	}
	private static ActivityStackManager instance;
	private static Stack<Activity> activityStack;
	public static ActivityStackManager getInstance(){
		if(instance==null){
			instance=new ActivityStackManager();
		}
		return instance;
	}
	
	public void finishActivity(Activity activity){
		if(activity!=null){
			activity.finish();
			activityStack.remove(activity);
		}
	}
	/**
	 * Pops and finishes activities from the top until the stack is empty or an activity whose
	 * class equals c is popped. That matching activity leaves the stack but is not finished.
	 * Example: stack [A, B, C] with c = A finishes C and B, and leaves the stack empty.
	 */
	public void popUntil(Class c){
		while(true){
			Activity act=pop();
			Log.i("ActivityManager", "stack="+activityStack.empty());
			if(act==null||act.getClass().equals(c)){
				return;
			}
			finishActivity(act);
		}
	}
	public Activity pop(){
		Activity activity=null;
		if(!activityStack.empty()){
			activity=activityStack.pop();
		}
		return activity;
	}
	public void push(Activity activity){
		if(activityStack==null){
			activityStack=new Stack<Activity>();
		}
		activityStack.push(activity);
	}
	
}
