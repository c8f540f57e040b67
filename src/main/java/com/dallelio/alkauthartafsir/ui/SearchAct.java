/*
 * Searches the commentary rows with LIKE, picking the column from the radio group and optionally
 * restricting to the stored sura, then lists the hits as HTML in a WebView. The cursor rows go to
 * a SearchResultCallback set as the database listener, and the count and page are then built from
 * searchResults. Each hit's div calls the JavaScript bridge, whose openHit moves to the UI thread
 * and finds the ayat's position within its sura. It then stores suraNo and index, sets
 * DisplayTafsir's pending ayat and resume flag, and finishes.
 */
package com.dallelio.alkauthartafsir.ui;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.binding.SearchBinding;
import app.data.DatabaseManager;
import app.data.PreferencesManager;
import app.data.SurahNames;
import app.dialog.SearchResultCallback;
import app.model.TafsirAyat;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;

/**
 * Searches the commentary rows for a word and lists the hits; tapping a hit opens it in the
 * reader the way a bookmark does.
 */
public class SearchAct extends AppCompatActivity {

    public SearchBinding binding;
    public PreferencesManager prefs;
    public DatabaseManager database;
    public SearchActHost host;
    /**
     * The page's onclick indexes point into this list, so it must keep the order in which the page
     * was built.
     */
    public final ArrayList<TafsirAyat> searchResults = new ArrayList<>();

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = PreferencesManager.getInstance(getApplicationContext());
        database = DatabaseManager.getInstance(this);
        host = new SearchActHost(this);
        // JavaScript must be on for the hits' onclick handlers to reach the bridge.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.addJavascriptInterface(host, "Android");
        // The search view submits only non-blank text; the search icon submits whatever is typed.
        binding.imageFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit still rejects blank text with a toast.
                submit(binding.searchView.getQuery().toString());
            }
        });
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submit(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the search view's default handling, so nothing
                // is searched until submit.
                return false;
            }
        });
    }

    public void submit(String query) {
        // Whitespace-only input counts as blank. Otherwise the trimmed word is searched, so " x "
        // searches "x".
        if (query.trim().isEmpty()) {
            Toast.makeText(this, "\u062a\u0644\u0627\u0634 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u062a\u062d\u0631\u06cc\u0631 \u06a9\u0631\u06cc\u06ba\u06d4", Toast.LENGTH_SHORT).show();
        } else {
            search(query.trim());
        }
    }

    public void search(String word) {
        binding.progressBar.setVisibility(View.VISIBLE);
        int checked = binding.radioGroup.getCheckedRadioButtonId();
        // ?1 is a numbered SQLite parameter, so one bound pattern fills both sides of the OR. With
        // neither button checked, both columns are searched.
        String where = checked == R.id.radioButtonQuran ? "tText1 LIKE ?1"
                : checked == R.id.radioButtonNashid ? "tText2 LIKE ?1" : "(tText1 LIKE ?1 OR tText2 LIKE ?1)";
        ArrayList<String> args = new ArrayList<>();
        // A % on both sides matches the word anywhere in the text: "nur" becomes "%nur%".
        args.add("%" + word + "%");
        if (binding.checkBox.isChecked()) {
            where += " AND ay.surano=?2";
            // With no stored sura, 96 is used.
            args.add(String.valueOf(prefs.preferences.getInt("suraNo", 96)));
        }
        database.openDatabase();
        database.listener = new SearchResultCallback(host);
        ArrayList<TafsirAyat> rows = new ArrayList<>();
        // The chosen condition is joined with AND after the fixed ID limit, and ORDER BY taf.ID
        // keeps hits in stored order.
        Cursor cursor = database.database.rawQuery("SELECT taf.ayatID, ay.ayaat, tsh, tText1, tText2, ay.surano FROM tafseeralkauthar AS taf INNER JOIN tafseerayaat AS ay ON ay.ayatid=taf.ayatID WHERE taf.ID<50286 AND " + where + " ORDER BY taf.ID ASC", args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            // ay.ayaat goes in the tKey slot and ay.surano in tafsirNo; the label and the sura
            // name below read them from there.
            rows.add(new TafsirAyat(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), "", ""));
        }
        cursor.close();
        // The rows reach searchResults only through this listener, and the count and page below
        // are built from that list.
        database.listener.onResults(rows);
        database.close();

        binding.headerText.setText(String.valueOf(searchResults.size()));
        if (searchResults.isEmpty()) {
            Toast.makeText(this, "\u0644\u0641\u0638 " + word + " \u0646\u06c1\u06cc\u06ba \u0645\u0644\u0627\u06d4", Toast.LENGTH_SHORT).show();
        }
        // The same classes the reader uses, for example "ur ur_main-nor".
        String fontClass = prefs.getString("urFo", "ur") + " ur_main" + prefs.getString("fSize", "-nor");
        String[] names = new SurahNames().surahNames;
        StringBuilder sb = new StringBuilder("<html> <link href='tafsir_style_12.css' rel='stylesheet'> <body class=" + prefs.getString("thm", "day_mode") + ">");
        for (int i = 0; i < searchResults.size(); i++) {
            TafsirAyat hit = searchResults.get(i);
            // Values containing a dash get the first label, and all others get the second.
            String label = (hit.tKey.contains("-") ? "\u0622\u06cc\u0627\u062a: " : "\u0622\u06cc\u062a: ") + hit.tKey;
            // The loop index i is the position that openHit later looks up in searchResults.
            sb.append("<div class='container' dir='rtl' onclick='Android.openHit(").append(i).append(")'><p class='")
                    .append(fontClass).append("'><strong>")
                    .append(names[hit.tafsirNo - 1]).append("\u060c ").append(label).append("</strong><br>")
                    .append(snippet(hit.tTxt1 != null && hit.tTxt1.contains(word) ? hit.tTxt1 : hit.tTxt2, word))
                    .append("</p></div><hr class=hrline>");
        }
        sb.append("</body></html>");
        binding.webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "UTF-8", null);
        binding.progressBar.setVisibility(View.GONE);
    }

    /* About forty characters either side of the word, with the word marked. */
    public static String snippet(String text, String word) {
        // Brackets are removed before searching, so the positions match the text that is shown.
        String plain = text == null ? "" : text.replaceAll("[\\[\\]]", "");
        // A word that is not found gives index 0, so the start of the text is marked. For a word
        // of length 3 found at 100, the snippet is text 60–100, then marked 100–103, then 103–143.
        int at = Math.max(plain.indexOf(word), 0);
        int end = Math.min(plain.length(), at + word.length());
        return plain.substring(Math.max(0, at - 40), at) + "<mark>" + plain.substring(at, end) + "</mark>"
                + plain.substring(end, Math.min(plain.length(), end + 40));
    }

    /* Opens a hit in the reader at its sura and ayat group, as a bookmark does. */
    public void openHit(int position) {
        TafsirAyat hit = searchResults.get(position);
        int index = 0;
        database.openDatabase();
        // index becomes the ayat's 0-based position among its sura's rows in cursor order. It
        // stays 0 if no row matches, and the last match wins.
        Cursor cursor = database.database.rawQuery("SELECT ayatid FROM tafseerayaat WHERE surano=?", new String[]{String.valueOf(hit.tafsirNo)});
        while (cursor.moveToNext()) {
            if (hit.aID.equals(cursor.getString(0))) { index = cursor.getPosition(); }
        }
        cursor.close();
        database.close();
        prefs.preferences.edit().putInt("suraNo", hit.tafsirNo).putInt("index", index).apply();
        DisplayTafsir.pendingAyatId = hit.aID;
        // 1 tells the reader to open the pending ayat, where the settings screen sets 2 to ask for
        // a rebuild.
        DisplayTafsir.resumeAction = 1;
        finish();
    }

    /* The page's script calls this bridge under the name "Android". */
    public static class SearchActHost {
        public final SearchAct searchAct;

        public SearchActHost(SearchAct searchAct) {
            this.searchAct = searchAct;
        }

        @JavascriptInterface
        public void openHit(final int position) {
            // WebView calls interface methods on a background thread, so the database work and
            // finish are posted to the UI thread.
            searchAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchAct.openHit(position);
                }
            });
        }
    }
}
