package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener for dismissing the “Find Page” dialog without performing a search.
 * Closes the associated {@link Dialog} instance.
 */
public class DismissClickListener implements View.OnClickListener {
    /**
     * The only state kept; the DropDownDialog passed to the constructor is not stored.
     */
    public final Dialog dialog;

    /**
     * Constructs a listener to dismiss the given dialog.
     *
     * @param dialog The dialog instance to dismiss.
     */
    public DismissClickListener(DropDownDialog self, Dialog dialog) {
        // Stores the dialog as given; a null here fails only on the first click.
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog when the cancel button is clicked.
     *
     * @param view The cancel button view.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
