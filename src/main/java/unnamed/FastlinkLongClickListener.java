/*
 * Long-press handler for one fast-link slot that picks a menu from whether the slot is blank and
 * where it sits. Index 3 gets a menu whether blank or filled, filled slots above 3 get a one-item
 * menu, and filled slots below 3 only show a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkLongClickListener implements View.OnLongClickListener {
	final FastlinkActivity activity;
	final int position;

	public FastlinkLongClickListener(final FastlinkActivity activity, final int position) {
		this.activity = activity;
		this.position=position;
	}

	@Override
	public boolean onLongClick(View v) {
		// Blank slots other than index 3 fall through with no menu.
		if(activity.isBlank(FastlinkActivity.getFastlinkData(activity)[position])){
    		
    		    if(position==3){
    		    	//位置3为空，显示添加
    		    	String[] layouts=new String[]{"\u6dfb\u52a0"};	
    		    	FastlinkActivity.invokeAddMenu(activity,position, layouts);
    		    	return true;
    		    }
    	   }else{
    		   if(position==3){
    		    	//位置3，显示打开，编辑，删除
    				    String[] layouts=new String[]{"\u6253\u5f00","\u7f16\u8f91","\u5220\u9664"};	
    			    	FastlinkActivity.invokeItemMenu(activity,position, layouts);
    			    	return true;
    		    }else if(position<3){
    		    	// The press is not consumed here, so it reaches the false return below.
    		    	Toast.makeText(activity, "\u56fa\u5b9a\u5feb\u94fe,\u4e0d\u53ef\u7f16\u8f91", Toast.LENGTH_SHORT).show();
    		    }else if(position>3){
    		    	String[] layouts=new String[]{"\u5220\u9664"};	
    		    	FastlinkActivity.invokeDeleteMenu(activity,position, layouts);
    		    	return true;
    		    }
    	  }
	
		// A press that showed a menu is consumed above; otherwise the click may still follow.
		return false;
	}
}
