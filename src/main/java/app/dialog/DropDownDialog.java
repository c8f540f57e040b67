package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PreferencesManager;
import app.model.TafsirAyat;
import app.ui.adapter.SpinnerAdapter;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A reusable dialog-based UI helper that provides:
 * - Spinner-style item selection with RecyclerView,
 * - Confirmation prompts.
 * <p>
 * Implements modular design using callback interfaces to delegate logic back to the calling activity.
 */
public class DropDownDialog extends AlertDialog {

    // Reference to the hosting activity
    public Activity activity;

    // Displays list of dropdown items
    public RecyclerView dropDownList;

    // Main view for dropdown list UI
    public View dropDownView;

    // Dialog displaying the dropdown list
    public AlertDialog spinnerDialog;

    // Adapter for RecyclerView to manage list display
    public SpinnerAdapter adapter;

    // Listener to notify when user selects an item from dropdown
    public ItemSelectListener itemListener;

    // Listener to notify when the user submits a search query
    public SearchListener searchListener;

    // Tag for debugging and logging purposes
    public String logTag;

    /**
     * Creates an instance of DropDownDialog.
     *
     * @param context The activity context where this dialog will be shown.
     */
    public DropDownDialog(Activity context) {
        // Every spinner and confirm dialog is built from this activity, so it must stay alive
        // while those dialogs are in use.
        super(context);
        this.activity = context;
        adapter = new SpinnerAdapter();
        // Return value is discarded; the call is kept only for whatever getInstance sets up on
        // first use.
        PreferencesManager.getInstance(this.activity);

        logTag = "Alert_List";
    }

    /**
     * Displays a confirmation dialog with OK and Cancel buttons.
     *
     * @param cb           A callback interface to notify the caller about user confirmation.
     * @param positiveMsg  Message displayed inside the confirmation dialog.
     */
    @SuppressLint("InflateParams")
    public void showConfirm(final ConfirmListener cb, String positiveMsg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.confirmation);
        builder.setMessage(positiveMsg);
        // Not cancelable, so only the two buttons close the prompt and the back key does nothing.
        builder.setCancelable(false)
                .setPositiveButton(R.string.ok_button, new ConfirmClickListener(this, cb))
                .setNegativeButton(R.string.cancel, new CancelClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Displays a dropdown list dialog using RecyclerView.
     *
     * @param aList  List of items (e.g., TafsirAyat) to show in the spinner.
     * @param pos    The row index the list is scrolled to.
     * @param mode   The spinner's mode ("a" ayat groups, "s" suras), passed to the callback.
     */
    public void showSpinner(ArrayList<TafsirAyat> aList, int pos, String mode) {

        // Cleared first so the listeners reach only the dialog built in this call, not one from an
        // earlier call.
        spinnerDialog = null;

        dropDownView = LayoutInflater.from(activity).inflate(R.layout.custome_spinner, null, false);
        dropDownList = dropDownView.findViewById(R.id.lvDropDown);
        dropDownList.setHasFixedSize(true);
        dropDownList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is shared across calls, so each call replaces the previous selection
        // listener and mode.
        adapter.listener = new ItemClickListener(this, mode);
        dropDownList.setAdapter(adapter);

        AlertDialog.Builder ab = new AlertDialog.Builder(activity);
        ab.setView(dropDownView);
        ab.setNegativeButton("منسوخ", new CloseClickListener(this));
        spinnerDialog = ab.create();

        // selectedPosition is set before the refresh so the rows bound next see the new selection.
        adapter.selectedPosition = pos;
        adapter.mode = mode;
        // Copies the items into the adapter's own list, so later changes to aList do not show up
        // in the spinner.
        adapter.items.clear();
        adapter.items.addAll(aList);
        adapter.notifyDataSetChanged();
        Log.e("TAG", "adp notifysetchanged: ,list size: " + adapter.items.size());
        // The scroll is skipped on an empty list; pos is not checked against the list size.
        if (aList.size() > 0) {
            LinearLayoutManager manager = (LinearLayoutManager) Objects.requireNonNull(dropDownList.getLayoutManager());
            manager.scrollToPositionWithOffset(pos, 0);
        }

        // With cancel turned off, the dialog closes only on an item pick or the negative button.
        spinnerDialog.setCancelable(false);
        spinnerDialog.show();
    }

    /**
     * Interface for listener that handles search action.
     */
    public interface SearchListener {
        void onSearch(String enteredText);
    }

    /**
     * Interface used to get confirmation from the user (e.g., yes/no prompt).
     */
    public interface ConfirmListener {
        /**
         * ConfirmClickListener always passes an empty message and false, so implementations cannot
         * rely on either argument.
         */
        void onConfirm(String msg, boolean checked);
    }

    /**
     * Interface to notify the host when a dropdown item is selected.
     */
    public interface ItemSelectListener {
        void onItemSelected(int pos, String mode);
    }
}
