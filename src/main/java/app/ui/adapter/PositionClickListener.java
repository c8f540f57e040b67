package app.ui.adapter;

import android.view.View;

import com.dallelio.alkauthartafsir.ui.MainActivity;

/**
 * Click handler bound to a fixed position at bind time; the adapter's listener must be a
 * MainActivity.ContentClickHandler or the cast fails.
 */
public class PositionClickListener implements View.OnClickListener {

    public final ContentAdapter listener;
    public final int position;

    public PositionClickListener(ContentAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity.ContentClickHandler) listener.listener).onContentClick(position);
    }
}
