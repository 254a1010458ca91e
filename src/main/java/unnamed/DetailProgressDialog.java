/*
 * Progress dialog with two bars, a title view, a detail line and a cancel button, all from the
 * progress_dialog layout. The constructor inflates the layout, sets the window title, widens the
 * window to 90% of the display and exposes the views as fields. Callers drive progress and
 * cancellation through those fields.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DetailProgressDialog extends Dialog {

    /**
     * These views are public so callers can update progress and attach the cancel handler
     * directly.
     */
    public ProgressBar progressBar;
    public TextView detailView;
    /**
     * A view inside the layout, separate from the window title set with setTitle.
     */
    public TextView titleView;
    public ProgressBar detailProgressBar;
    public Button cancelButton;

    public DetailProgressDialog(Context context, String title) {
        super(context);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.progress_dialog);
        this.setTitle(title);
        // Set width to 90% of screen
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is read only here, so a later rotation does not resize the dialog.
        int width = wm.getDefaultDisplay().getWidth();
        // For example, a 720-pixel-wide display gives a 648-pixel dialog, and the cast drops any
        // fraction.
        this.getWindow().getAttributes().width = (int) (width * .9);
        titleView = (TextView) this.findViewById(R.id.progressTitle);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        detailView = (TextView) this.findViewById(R.id.progressDetail);
        detailProgressBar = (ProgressBar) this.findViewById(R.id.progressDetailBar);
        cancelButton = (Button) this.findViewById(R.id.cancel_progress);
    }
}
