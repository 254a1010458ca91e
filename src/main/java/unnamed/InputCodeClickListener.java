/*
 * Opens the barcode or QR code input screen and finishes the main activity, so pressing Back on
 * the new screen does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.icode.activities.InputCodeActivity;
import com.cyralio.icode.activities.Main;

public class InputCodeClickListener implements View.OnClickListener{
    /**
     * Holds the activity that launches the code input screen and is then finished.
     */
    final Main activity;

    public InputCodeClickListener(Main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // 条形码或二维码
        Intent intent = new Intent();
        intent.setClass(activity, InputCodeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
