/*
 * About button of Main; the listener holds only the activity and calls its openAbout method.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

public class MainAboutClickListener  implements View.OnClickListener{
    final Main activity;


    public  MainAboutClickListener (Main activity)
    {
        this.activity=activity;

    }
    @Override
    public void onClick(View view) {

        // Opens the about screen, whichever view was clicked.
        activity.openAbout();
}



}
