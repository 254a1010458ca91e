/*
 * Handler callback that writes the date chosen in the picker back onto the button whose click
 * opened it; the text arrives as the "token" string in the message's data bundle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The callback for the {@link DateButtonClickListener}
 *
 */
class DateButtonCallback implements Handler.Callback {
    final DateButtonClickListener owner;
    /**
     * The button captured at click time, so each picker updates only its own button.
     */
    final Button button;

    DateButtonCallback(DateButtonClickListener owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message without a "token" entry yields null, which is passed to setText.
        String result = msg.getData().getString("token");
        this.button.setText(result);
        // Returning false lets the Handler still run its own handleMessage after the button text
        // is set.
        return false;
    }
}
