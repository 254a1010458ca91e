/*
 * Builds a URL QR code request from the activity's input and starts the barcode screen with it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyralio.icode.activities.GenerationUrlActivity;

public class UrlQrClickListener implements View.OnClickListener {

    final GenerationUrlActivity activity;
    public UrlQrClickListener(GenerationUrlActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        String value = "";
        try {
            // getContents throws GenerationException for input it rejects. The exception's message
            // is shown as a toast, and the click ends without starting anything.
            value = activity.getContents();
        } catch (GenerationException sce) {
            activity.showToast(sce.getMessage().toString(), Toast.LENGTH_SHORT);
            return;
        }
        // The content is tagged as URL_TYPE for the barcode intent.
        Intent intent = BarcodeHelper.createBarcodeIntent("URL_TYPE", value);
        activity.startActivity(intent);
    }
}
