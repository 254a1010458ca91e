/*
 * On click, reads and trims the button's label and asks the hosting activity's showDatePicker to
 * open seeded with that text. A DateButtonCallback bound to the same button later receives the
 * chosen date.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

/**
 * Opens a date picker seeded with the button's trimmed label and hands the button to the callback.
 */
public class DateButtonClickListener implements View.OnClickListener {

    Context context;

    public DateButtonClickListener(Context context) {
        this.context = context;
    }

    /**
     * The context must be an ICodeBaseActivity, or the cast throws.
     */
    private void openDatePicker(Context context, Button button, String buttonText) {
        ((ICodeBaseActivity)context).showDatePicker(buttonText, new DateButtonCallback(this, button));
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a Button, or the cast throws.
        Button button = (Button) view;
        String buttonText = button.getText().toString().trim();
        openDatePicker(context, button, buttonText);
    }
}
