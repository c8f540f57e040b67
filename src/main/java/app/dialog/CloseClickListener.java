/*
 * Closes the owner's spinnerDialog, read at click time, rather than the dialog passed to onClick.
 */
package app.dialog;

import android.content.DialogInterface;

public class CloseClickListener implements DialogInterface.OnClickListener {

  public final DropDownDialog owner;

  public CloseClickListener(DropDownDialog self) {
    owner = self;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    owner.spinnerDialog.dismiss();
  }
}
