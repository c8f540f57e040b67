package app.dialog;

import android.app.Dialog;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

/**
 * Listener for query text changes or submission in the SearchView.
 * Dismisses the dialog and invokes callback with the query.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
  /**
   * Same checks and dispatch as FindClickListener, so the keyboard submit and the Find button act
   * alike.
   */
  public final DropDownDialog owner;
  public final SearchView searchView;
  public final Dialog dialog;

  /**
   * Constructs a listener that reacts to SearchView events.
   *
   * @param searchView The SearchView used for query input.
   * @param dialog     The containing dialog.
   */
  public SearchQueryListener(DropDownDialog self, SearchView searchView, Dialog dialog) {

    owner = self;
    this.searchView = searchView;
    this.dialog = dialog;
  }

  /**
   * Triggered when text in the SearchView changes. (No real-time behavior.)
   *
   * @param newText Updated query string.
   * @return false.
   */
  @Override
  public boolean onQueryTextChange(String newText) {
    // Returning false leaves typing to the SearchView's default handling.
    return false;
  }

  /**
   * Triggered when the user submits a query and validates and dispatches callback.
   *
   * @param query Final query string submitted by the user.
   * @return false.
   */
  @Override
  public boolean onQueryTextSubmit(String query) {

    // Reads the SearchView directly rather than the query argument; blank input only shows a
    // toast.
    if (searchView.getQuery().toString().trim().isEmpty()) {
      Toast.makeText(owner.activity, "\u062a\u0644\u0627\u0634 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u062a\u062d\u0631\u06cc\u0631 \u06a9\u0631\u06cc\u06ba\u06d4", Toast.LENGTH_SHORT).show();

    } else {
      dialog.dismiss();
      owner.searchListener.onSearch(searchView.getQuery().toString());
    }
    // false on both paths leaves the SearchView's default submit handling in place, even after the
    // dialog is dismissed.
    return false;
  }

}
