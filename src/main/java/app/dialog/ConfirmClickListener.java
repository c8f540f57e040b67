package app.dialog;

import android.content.DialogInterface;

/**
 * Click listener for confirming an action in the confirmation dialog.
 * Triggers the {@link DropDownDialog.ConfirmListener#onConfirm} callback and dismisses the dialog.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DropDownDialog.ConfirmListener callback;

    /**
     * Constructs a listener for user confirmation.
     *
     * @param cb Callback listener managed by the {@link DropDownDialog}.
     */
    public ConfirmClickListener(DropDownDialog self, DropDownDialog.ConfirmListener cb) {

        // The owning DropDownDialog is ignored; only the callback is kept, and it must not be
        // null.
        callback = cb;
    }

    /**
     * Called when user confirms the action.
     *
     * @param dialog The confirmation dialog.
     * @param which  Button ID.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback runs before the dismiss, so any dialog it opens shows while this one is
        // still up.
        callback.onConfirm("", false);
        dialog.dismiss();
    }
}
