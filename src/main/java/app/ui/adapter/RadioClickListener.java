package app.ui.adapter;

import android.view.View;

/**
 * Selects one row: reports the position first, then unchecks the previous button, checks this
 * one and keeps its position for rebinding, so at most one stays checked.
 */
public class RadioClickListener implements View.OnClickListener {

    public final SpinnerAdapter adapter;
    public final int position;
    public final SpinnerAdapter.SpinnerHolder holder;

    public RadioClickListener(SpinnerAdapter adapter, int position, SpinnerAdapter.SpinnerHolder itemView) {
        this.adapter = adapter;
        this.position = position;
        holder = itemView;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position);
        // Null before the first tap in this adapter.
        if (adapter.selectedButton != null) {
            adapter.selectedButton.setChecked(false);
        }
        holder.radioButton.setChecked(true);
        adapter.selectedButton = holder.radioButton;
        adapter.selectedPosition = position;
    }
}
