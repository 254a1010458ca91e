package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationWifiActivity;

public class WifiQrClickListener implements View.OnClickListener {

    final GenerationWifiActivity activity;
    public WifiQrClickListener(GenerationWifiActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        String type = "";
        try {
            // checkInput returns the WiFi type. Invalid input shows the exception's message and
            // stops the click.
            type = activity.checkInput();
        } catch (InvalidInputException sce) {
            activity.showToast(sce.getMessage().toString(), Toast.LENGTH_SHORT);
            return;
        }
        // The payload is "WIFI:" plus the trimmed field text, so "  abc " becomes "WIFI:abc".
        String value = "WIFI:" + GenerationWifiActivity.getWifiInput(activity).getText().toString().trim();
        Intent in = AppUtils.createEncodeQrIntent("WIFI_TYPE", type, value);
        activity.startActivity(in);
    }
}
