/*
 * Shows TafsirAyat rows whose text depends on mode. In "b" mode a row shows tKey and tsh joined by
 * an Arabic comma. In "p" mode it hides the delete icon and shows aID with a download icon on the
 * left. Any other mode leaves the row as inflated or as last bound. setItems replaces the whole
 * list and redraws it. Taps on the row, its title or the delete icon all reach listener together
 * with the tapped view.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TafsirAyat;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {

    public ArrayList<TafsirAyat> items = new ArrayList<>();

    public String mode;
    public OnItemClickListener listener;

    public SearchAdapter(Context context, String mode) {
        this.mode = mode;

    }

    public void setItems(ArrayList<TafsirAyat> newItems) {
        // Copies the elements into the existing list, so later changes to newItems are not seen
        // here.
        items.clear();
        items.addAll(newItems);
        // notifyDataSetChanged rebinds every visible row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        SearchHolder se = (SearchHolder) vh;
        TafsirAyat item = items.get(position);
        if ("b".equals(mode)) {
            String pNo = item.tKey;
            String name = item.tsh;
            se.titleView.setText(pNo + "، " + name);
        } else if ("p".equals(mode)) {
            se.deleteButton.setVisibility(View.GONE);
            String name = item.aID;
            se.titleView.setText(name);
            se.titleView.setCompoundDrawablesWithIntrinsicBounds
                    (R.drawable.ic_baseline_file_download_24, 0, 0, 0);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_items_row, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SearchHolder(view);
    }

    public class SearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public ImageView deleteButton;


        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_TitleD);
            deleteButton = itemView.findViewById(R.id.imgDelBook);
            itemView.setOnClickListener(this);
            titleView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // The view argument is how the listener tells row, title and delete icon apart. The
            // position is -1 if the row is no longer in the adapter.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
