/*
 * Shows a page in a WebView, built by a view model from database rows. In topic mode
 * KeywordViewModel.buildMarked builds it from the m_topics rows of one group and child; in help
 * mode TranslationViewModel.buildKeywords builds it from the help table. Both view models' html
 * feed one observer, which adds the themed header and loads the page, and the WebView client swaps
 * the progress bar for the page once loading finishes. In topic mode the two arrows step child
 * through the current group's sub-topics and reload, and each load opens and closes the shared
 * database around its one query.
 */
package com.dallelio.alkauthartafsir.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.DetailBinding;
import app.data.DatabaseManager;
import app.data.PreferencesManager;
import app.model.AyatList;
import app.model.ParaSura;
import app.obbetro.viewmodel.KeywordViewModel;
import app.obbetro.viewmodel.TranslationViewModel;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows one sub-topic of the topics list (key "m", with the 1-based group "gr" and child "ch"),
 * or the help page (key "h").
 */
public class Mq_Details extends AppCompatActivity {

    public DetailBinding binding;
    public PreferencesManager prefs;
    public DatabaseManager database;
    public String mode, htmlHeader, fontSize, fontFamily;
    public int group, child;
    public KeywordViewModel keywordViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setIcon(R.drawable.tafsir_khattati);

        prefs = PreferencesManager.getInstance(getApplicationContext());
        database = DatabaseManager.getInstance(this);
        // Font size, Urdu font and header are read once here, so settings changed elsewhere show
        // only after this screen is recreated.
        fontSize = prefs.getString("fSize", "-nor");
        fontFamily = prefs.getString("urFo", "ur");
        // The stored theme becomes the body's class. The stylesheet href is relative and resolves
        // against the base URL given at load time.
        htmlHeader = "<html> <link href='tafsir_style_12.css' rel='stylesheet'> <body class=" + prefs.getString("thm", "day_mode") + ">";
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar and reveals the page only after the WebView has finished
                // loading it.
                binding.progressBar.setVisibility(View.GONE);
                binding.webView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
        Observer<String> pageObserver = new Observer<String>() {
            @Override
            public void onChanged(String html) {
                // An empty string is skipped, so the progress bar and the page change only when
                // real content arrives.
                if (html.isEmpty()) return;
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.webView.loadDataWithBaseURL("file:///android_asset/", htmlHeader + html, "text/html", "UTF-8", null);
            }
        };

        // For a key other than "m" or "h", neither branch runs and the page stays empty.
        mode = getIntent().getStringExtra("key");
        if ("m".equals(mode)) {
            // Both values are 1-based, hence the default of 1; they become list indexes with -1.
            group = getIntent().getIntExtra("gr", 1);
            child = getIntent().getIntExtra("ch", 1);
            keywordViewModel = new ViewModelProvider(this).get(KeywordViewModel.class);
            keywordViewModel.html.observe(this, pageObserver);
            loadTopic();
            binding.imageLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left arrow moves forward. At the group's last sub-topic it shows a toast
                    // and does not reload.
                    if (child < subTopics().size()) { child++; loadTopic(); }
                    else { showToast("\u06cc\u06c1 \u0622\u062e\u0631\u06cc \u0645\u0648\u0636\u0648\u0639 \u06c1\u06d2\u06d4"); }
                }
            });
            binding.imageRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right arrow moves back and stops at the first sub-topic, 1.
                    if (child > 1) { child--; loadTopic(); }
                    else { showToast("\u06cc\u06c1 \u067e\u06c1\u0644\u0627 \u0645\u0648\u0636\u0648\u0639 \u06c1\u06d2\u06d4"); }
                }
            });
        } else if ("h".equals(mode)) {
            binding.imageLeft.setVisibility(View.GONE);
            binding.imageRight.setVisibility(View.GONE);
            binding.titleText.setText("\u0645\u062f\u062f");
            TranslationViewModel helpViewModel = new ViewModelProvider(this).get(TranslationViewModel.class);
            helpViewModel.html.observe(this, pageObserver);
            ArrayList<ParaSura> rows = new ArrayList<>();
            database.openDatabase();
            Cursor cursor = database.database.rawQuery("SELECT heading, text FROM help ORDER BY ID", null);
            while (cursor.moveToNext()) {
                // Rows are numbered from the cursor position plus one, so the help entries come
                // out as 1, 2, 3 in ID order.
                rows.add(new ParaSura(cursor.getPosition() + 1, 0, cursor.getString(0), cursor.getString(1), 0));
            }
            cursor.close();
            // The database is closed before the page is built, because the rows have already been
            // copied into the list.
            database.close();
            helpViewModel.buildKeywords(rows, fontSize, fontFamily);
        }
    }

    /* The sub-topic titles of the current group, as the topics list grouped them. */
    public List<String> subTopics() {
        // Reads Bookmark's static lists, which must already be filled. Group 1 maps to topicTitles
        // index 0, and requireNonNull throws if that title has no entry in topicMap.
        return Objects.requireNonNull(Bookmark.topicMap.get(Bookmark.topicTitles.get(group - 1)));
    }

    public void loadTopic() {
        binding.subtitleText.setText(Bookmark.topicTitles.get(group - 1));
        // child 3, for example, shows the third title, at index 2.
        binding.titleText.setText(subTopics().get(child - 1));
        ArrayList<AyatList> rows = new ArrayList<>();
        database.openDatabase();
        // group and child are bound as parameters. ORDER BY ID keeps the rows in stored order for
        // the builder.
        Cursor cursor = database.database.rawQuery("SELECT tag, trans, hashia, arabic FROM m_topics WHERE gr=? AND ch=? ORDER BY ID",
                new String[]{String.valueOf(group), String.valueOf(child)});
        while (cursor.moveToNext()) {
            rows.add(new AyatList(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        database.close();
        keywordViewModel.buildMarked(rows, fontSize, fontFamily);
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
