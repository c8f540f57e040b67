package app.dialog;

import android.util.Log;

import app.ui.adapter.SpinnerAdapter;

/**
 * Sends the picked row and the spinner's query to the owner's itemListener, which must be set
 * before any click.
 */
public class ItemClickListener implements SpinnerAdapter.OnSpinnerSelectListener {

  public final DropDownDialog owner;
  public final String query;

  public ItemClickListener(DropDownDialog self, String query) {

    owner = self;
    this.query = query;
  }

  //comes from adapter
  @Override
  public void onItemClick(int position) {
    Log.e(owner.logTag, "pos: " + position + " s: null");
    // The host is notified before the dismiss, so it runs while the spinner is still showing.
    owner.itemListener.onItemSelected(position, query);
    owner.spinnerDialog.dismiss();
  }
}
