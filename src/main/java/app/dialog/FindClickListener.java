package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

/**
 * Click listener for the "Find" button in the search dialog.
 * Validates the query and passes it to the search listener of the {@link DropDownDialog}.
 */
public class FindClickListener implements View.OnClickListener {

	/**
	 * owner.searchListener must be set before the first click.
	 */
	public final DropDownDialog owner;
	public final Dialog dialog;
	public final SearchView searchView;

	/**
	 * Constructs a listener for the "Find" button.
	 *
	 * @param searchView The input view containing the user query.
	 * @param dialog     The dialog instance to dismiss after query submission.
	 */
	public FindClickListener(DropDownDialog self, SearchView searchView, Dialog dialog) {

		owner = self;
		this.searchView = searchView;
		this.dialog = dialog;
	}

	/**
	 * Triggered when the "Find" button is clicked.
	 * Performs validation and delegates logic to the search listener.
	 *
	 * @param view The clicked view (the Find button).
	 */
	@Override
	public void onClick(View view) {

		// Whitespace-only input counts as empty: it shows a toast and the dialog stays open.
		if (searchView.getQuery().toString().trim().isEmpty()) {
			Toast.makeText(owner.activity, "\u062a\u0644\u0627\u0634 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u062a\u062d\u0631\u06cc\u0631 \u06a9\u0631\u06cc\u06ba\u06d4", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog closes before the search runs, and the query is passed untrimmed.
			dialog.dismiss();
			owner.searchListener.onSearch(searchView.getQuery().toString());
		}
	}

}
