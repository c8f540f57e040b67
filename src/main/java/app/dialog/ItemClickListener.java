package app.dialog;

import android.util.Log;

import app.ui.adapter.SpinnerAdapter;

/**
 * Sends the picked row and the spinner's mode to the owner's itemListener, which must be set
 * before any click.
 */
public class ItemClickListener implements SpinnerAdapter.OnSpinnerSelectListener {

  public final DropDownDialog owner;
  public final String mode;

  public ItemClickListener(DropDownDialog self, String mode) {

    owner = self;
    this.mode = mode;
  }

  //comes from adapter
  @Override
  public void onItemClick(int position) {
    Log.e(owner.logTag, "pos: " + position + " s: null");
    // The host is notified before the dismiss, so it runs while the spinner is still showing.
    owner.itemListener.onItemSelected(position, mode);
    owner.spinnerDialog.dismiss();
  }
}
