/*
 * Another dialog click listener that ignores both the click and the button index.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // do nothing
  }
}
