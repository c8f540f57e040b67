/*
 * Turns a bottom-sheet click into a search prompt. It inflates a layout holding a SearchView with
 * Find and Cancel buttons into a plain Dialog. Find and the keyboard submit both route a non-blank
 * query to the helper's searchListener, and Cancel just dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;

import com.dallelio.alkauthartafsir.ui.DisplayTafsir;
import com.tafseeralkauthar.main.R;

public class FindPageClickListener implements View.OnClickListener {

  public final DisplayTafsir tafsir;

  public FindPageClickListener(DisplayTafsir tafsir) {
    this.tafsir = tafsir;
  }

  @Override
  public void onClick(View v) {

    tafsir.bottomSheet.dismiss();
    DropDownDialog helper = tafsir.selectionHelper;
    View promptView = LayoutInflater.from(helper.activity).inflate(R.layout.prompt_find_page, null, false);
    Dialog dialog = new Dialog(helper.activity);
    SearchView searchView = promptView.findViewById(R.id.etFindPage);
    Button findButton = promptView.findViewById(R.id.btnFind);
    Button cancelButton = promptView.findViewById(R.id.btnCancel);
    searchView.requestFocus();
    dialog.setContentView(promptView);
    // The window exists only after setContentView, and this stretches the prompt to full width
    // with height fitted to its content.
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Back presses and outside touches cannot close the prompt, so only Find with text or Cancel
    // ends it.
    dialog.setCancelable(false);
    findButton.setOnClickListener(new FindClickListener(helper, searchView, dialog));
    searchView.setOnQueryTextListener(new SearchQueryListener(helper, searchView, dialog));
    cancelButton.setOnClickListener(new DismissClickListener(helper, dialog));
    dialog.create();
    dialog.show();
  }
}
