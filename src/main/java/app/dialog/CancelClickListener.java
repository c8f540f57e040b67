/*
 * Cancels whichever dialog's button was pressed; the passed-in DropDownDialog is not kept.
 */
package app.dialog;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

  public CancelClickListener(DropDownDialog self) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
