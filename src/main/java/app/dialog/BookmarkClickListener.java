/*
 * Saves the reader's current position as a bookmark in preferences, keeping at most five. A click
 * closes the bottom sheet and builds one underscore-joined string from a sura label, an ayah
 * label, the current ayat id, the sura number and the ayah index. It stores that string under the
 * next key from bm1 to bm5, with bCounter holding the count. Once five are stored, a confirmation
 * dialog asks first, and on confirm the oldest bookmark is dropped.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.dallelio.alkauthartafsir.ui.DisplayTafsir;

public class BookmarkClickListener implements View.OnClickListener {
    public final DisplayTafsir tafsir;

    public BookmarkClickListener(DisplayTafsir tafsir) {
        this.tafsir = tafsir;
    }

    @Override
    public void onClick(View v) {

        tafsir.bottomSheet.cancel();
        // bCounter reads as 0 when absent, so the first bookmark goes to bm1.
        int bmCounter = tafsir.prefs.preferences.getInt("bCounter", 0);
        // suraNo is 1-based and is lowered by one to index suraList, so sura 1 reads element 0.
        String suraName = "\u0633\u0648\u0631\u06c3" + ": " + tafsir.suraList.get(tafsir.suraNo - 1).aID;
        String ayahNo = tafsir.surahAyahs.get(tafsir.ayahIndex).tKey;
        // A tKey that spans a range, such as "3-5", gets the first prefix; a single key, such as
        // "7", gets the second.
        if (ayahNo.contains("-")) {
            ayahNo = "\u0622\u06cc\u0627\u062a" + ": " + ayahNo;
        } else {
            ayahNo = "\u0622\u06cc\u062a" + ": " + ayahNo;
        }
        // The five fields always appear in this order, which is the layout of every stored
        // bookmark value.
        String bm = suraName + "_" + ayahNo + "_" + tafsir.currentAyatId + "_" + tafsir.suraNo + "_" + tafsir.ayahIndex;
        if (bmCounter < 5) {
            // Example: with bCounter 2, the string goes to bm3 and bCounter then becomes 3.
            tafsir.prefs.putString("bm" + (bmCounter + 1), bm);
            SharedPreferences.Editor editor = tafsir.prefs.preferences.edit();
            editor.putInt("bCounter", bmCounter + 1);
            editor.apply();
            tafsir.showToast("\u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0634\u0627\u0645\u0644 \u06a9\u0631 \u062f\u06cc\u0627 \u06af\u06cc\u0627\u06d4");
        } else {
            DropDownDialog helper = tafsir.selectionHelper;
            DropDownDialog.ConfirmListener listener = new DropDownDialog.ConfirmListener() {
                @Override
                public void onConfirm(String msg, boolean isTafsirList) {
                    //adjust positions of bookmarks
                    for (int i = 2; i <= bmCounter; i++) {
                        // With bCounter 5, this copies bm2 into bm1 and so on up to bm5 into bm4,
                        // losing the old bm1; keys that are absent read as empty.
                        String s = tafsir.prefs.getString("bm" + i, "");
                        tafsir.prefs.putString("bm" + (i - 1), s);
                    }
                    SharedPreferences.Editor editor = tafsir.prefs.preferences.edit();
                    // The newest bookmark always lands in bm5 and bCounter keeps its value.
                    editor.putString("bm5", bm);
                    editor.apply();
                    tafsir.showToast("\u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0634\u0627\u0645\u0644 \u06a9\u0631 \u062f\u06cc\u0627 \u06af\u06cc\u0627\u06d4");
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
            builder.setTitle("");
            builder.setMessage("\u062d\u062f \u0627\u06a9\u062b\u0631 5 \u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0634\u0627\u0645\u0644 \u06c1\u0648 \u0686\u06a9\u06d2 \u06c1\u06cc\u06ba\u06d4 \u0627\u06af\u0631 \u0622\u067e \u06cc\u06c1 \u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0634\u0627\u0645\u0644 \u06a9\u0631\u06cc\u06ba \u06af\u06d2 \u062a\u0648 \u0633\u0628 \u0633\u06d2 \u067e\u06c1\u0644\u06d2 \u0634\u0627\u0645\u0644 \u06a9\u06cc\u0627 \u06af\u06cc\u0627 \u0628\u06a9 \u0645\u0627\u0631\u06a9 \u062e\u062a\u0645 \u06c1\u0648 \u062c\u0627\u0626\u06d2 \u06af\u0627\u06d4");
            // The dialog cannot be dismissed by other means; only the positive button, which runs
            // the listener above through ConfirmClickListener, or the negative button, which
            // cancels, closes it.
            builder.setCancelable(false)
                    .setPositiveButton("\u0634\u0627\u0645\u0644 \u06a9\u0631\u06cc\u06ba", new ConfirmClickListener(helper, listener))
                    .setNegativeButton("\u0645\u0646\u0633\u0648\u062e", new CancelClickListener(helper));
            builder.create().show();
        }
    }
}
