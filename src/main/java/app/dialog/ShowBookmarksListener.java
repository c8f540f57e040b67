/*
 * Opens the bookmark list from the reader's bottom sheet, or shows a toast when nothing is saved.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.dallelio.alkauthartafsir.ui.Bookmark;
import com.dallelio.alkauthartafsir.ui.DisplayTafsir;

public class ShowBookmarksListener implements View.OnClickListener {
  public final DisplayTafsir tafsir;

  public ShowBookmarksListener(DisplayTafsir tafsir) {
    this.tafsir = tafsir;
  }

  @Override
  public void onClick(View v) {
    tafsir.bottomSheet.cancel();
    // bCounter is the count that BookmarkClickListener keeps, and zero means no bookmark has been
    // stored yet.
    if (tafsir.prefs.preferences.getInt("bCounter", 0) == 0) {
      tafsir.showToast("\u06a9\u0648\u0626\u06cc \u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0634\u0627\u0645\u0644 \u0646\u06c1\u06cc\u06ba\u06d4");
    } else {
      Intent it = new Intent(tafsir, Bookmark.class);
      it.putExtra("key", "b");
      tafsir.startActivity(it);
    }
  }
}
