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
        String contents = "";
        try {
            // getContents returns the whole WIFI: string. Invalid input shows the exception's message
            // and stops the click.
            contents = activity.getContents();
        } catch (GenerationException sce) {
            activity.showToast(sce.getMessage().toString(), Toast.LENGTH_SHORT);
            return;
        }
        // The label is "WIFI:" plus the trimmed SSID text, so "  abc " becomes "WIFI:abc".
        String label = "WIFI:" + GenerationWifiActivity.getSsidInput(activity).getText().toString().trim();
        Intent intent = BarcodeHelper.createEncodeQrIntent("WIFI_TYPE", contents, label);
        activity.startActivity(intent);
    }
}
