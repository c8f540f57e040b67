/*
 * Shows each ParaSura in items as a row with two lines of text laid out right to left, and turns
 * taps into position callbacks on listener. Callers fill the public items list directly and must
 * notify the adapter themselves after changing it. Each bind installs a PositionClickListener on
 * the row, which replaces the holder's own click handler, so a tap reports the position captured
 * at that bind.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ParaSura;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists entries with two lines of text each; clicks go to listener.
 */
public class ContentAdapter extends RecyclerView.Adapter {
    public final ArrayList<ParaSura> items = new ArrayList<>();
    public OnContentClickListener listener;

    public ContentAdapter(Context context) {}

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ContentHolder ce = (ContentHolder) viewHolder;
        ParaSura item = items.get(i);
        String pNo = item.serNo + " - " + item.name;
        // For serNo 3 and name N, pNo is "3 - N"; unicodeWrap with an English context and the RTL
        // heuristic marks it as right-to-left text, so the number stays beside the name in that
        // direction.
        String name = BidiFormatter.getInstance(Locale.ENGLISH).unicodeWrap(pNo, TextDirectionHeuristicsCompat.RTL);
        ce.nameView.setText(name);

        // The second line is paraId, then ayahNo and pgNo, each after its literal label and an
        // Arabic comma.
        pNo = item.paraId + "،  رکوعات: " + item.ayahNo + "،  آیات: " + item.pgNo;
        name = BidiFormatter.getInstance(Locale.ENGLISH).unicodeWrap(pNo, TextDirectionHeuristicsCompat.RTL);
        ce.numberView.setText(name);
        // This replaces the listener set in ContentHolder's constructor. listener must be set
        // before the first tap, since both handlers call it directly.
        ce.itemView.setOnClickListener(new PositionClickListener(this, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        return new ContentHolder(view);
    }


    public interface OnContentClickListener {
        void onContentClick(int position);
    }

    public class ContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView numberView;

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.con_name);
            numberView = itemView.findViewById(R.id.con_num);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onContentClick(getAdapterPosition());
        }
    }
}
