/*
 * Shows TafsirAyat rows as a selectable list whose look depends on mode. In "a" mode a row shows
 * tKey with a radio button that is checked only at selectedPosition. In "s" and "mu" modes the
 * button is hidden and the row shows a 1-based number and aID, wrapped for right-to-left layout.
 * Each bind installs a RadioClickListener that reports the tap to listener and then moves the
 * check, updating selectedButton and selectedPosition here. Callers fill items directly and set
 * mode and listener before binding and tapping.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ItemClickListener;
import app.model.TafsirAyat;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;
import java.util.Locale;

public class SpinnerAdapter extends RecyclerView.Adapter {

    public final ArrayList<TafsirAyat> items = new ArrayList<>();
    public OnSpinnerSelectListener listener;
    /**
     * Starts at 0, so in "a" mode the first row shows checked before any tap.
     */
    public int selectedPosition;
    public String mode;
    /**
     * The button last checked by a tap, or null before the first tap. Because holders are
     * recycled, it may later belong to a row showing another position.
     */
    public RadioButton selectedButton;

    public SpinnerAdapter() {
        Log.e("TAG", "adp constrcuter");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SpinnerHolder holder = (SpinnerHolder) viewHolder;
        TafsirAyat card = items.get(position);
        Log.e("TAG", "Ayat: " + card.toString());

        if ("a".equals(mode)) {
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.labelView.setText(card.tKey);
            // Rebinding restores the check from selectedPosition, which a tap updates.
            holder.radioButton.setChecked(selectedPosition == position);
        } else if ("s".equals(mode) || "mu".equals(mode)) {
            // Position 0 with aID A gives "1 - A" before the right-to-left wrapping.
            String pNo = "" + (position + 1) + " - " + card.aID;
            String name = BidiFormatter.getInstance(Locale.ENGLISH).unicodeWrap(pNo, TextDirectionHeuristicsCompat.RTL);
            holder.labelView.setText(name);
            holder.radioButton.setVisibility(View.GONE);
        }
        // This replaces the handler set in the holder's constructor, so SpinnerHolder.onClick runs
        // only until the row's first bind.
        holder.itemView.setOnClickListener(new RadioClickListener(this, position, holder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("TAG", "adp create view holder");
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cus_spin_row, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        return new SpinnerHolder(view);
    }


    public interface OnSpinnerSelectListener {
        void onItemClick(int position);
    }

    public class SpinnerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RadioButton radioButton;
        public TextView labelView;

        public SpinnerHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_name);
            radioButton = itemView.findViewById(R.id.rbtn);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
