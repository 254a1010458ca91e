/*
 * More-apply button of Main that holds only the activity and calls its openMoreApply method.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

public class MainMoreApplyClickListener    implements View.OnClickListener{
    final Main activity;

    public MainMoreApplyClickListener(Main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Opens Main's more-apply screen, whichever view was clicked.
        activity.openMoreApply();
    }


}
