package app.ui.adapter;

import android.view.View;

/**
 * Click handler bound to a fixed position at bind time; the adapter's listener must be set
 * before the first tap.
 */
public class PositionClickListener implements View.OnClickListener {

    public final ContentAdapter adapter;
    public final int position;

    public PositionClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onContentClick(position);
    }
}
