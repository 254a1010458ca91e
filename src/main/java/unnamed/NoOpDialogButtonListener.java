/*
 * Dialog click listener that ignores every click, for buttons that need no action.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDialogButtonListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // do nothing
  }

}
