/*
 * Shows the tafsir of one ayah entry at a time in a WebView and moves between entries and suras.
 * Position is kept as suraNo (1-based), ayahIndex (0-based into surahAyahs) and currentAyatId, and
 * is saved to preferences under "suraNo" and "index" after every move. A move calls loadSurah when
 * the sura changes, then viewModel.loadObbetro(currentAyatId). The ayats LiveData feeds buildHtml,
 * and the html LiveData loads the page, whose onPageFinished sets the titles and performs any
 * scroll a search left pending. The static resumeAction, read in onResume, decides whether the
 * position or only the fonts are reloaded.
 */
package com.dallelio.alkauthartafsir.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ReaderBinding;
import app.data.DatabaseManager;
import app.data.PreferencesManager;
import app.dialog.BookmarkClickListener;
import app.dialog.DropDownDialog;
import app.dialog.FindPageClickListener;
import app.dialog.SettingsClickListener;
import app.dialog.ShowBookmarksListener;
import app.model.TafsirAyat;
import app.obbetro.viewmodel.ObbetroReaderViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.tafseeralkauthar.main.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayTafsir extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * pageHtml holds the last HTML given to the WebView, header included; search strips and
     * re-adds <mark> tags in it. anchorId is the element id a search scrolls to, and theme doubles
     * as the body CSS class.
     */
    public String pageHtml, logTag, theme, fontFamily, htmlHeader,  anchorId,fontSize;
    /**
     * Rows the view model returned for currentAyatId; search scans them and a font change rebuilds
     * the page from them without a new query.
     */
    public ArrayList<TafsirAyat> ayahList;
    /**
     * swipeEnabled mirrors the "swp" preference, exitPending is true for 2 seconds after the first
     * back press, and scrollPending tells onPageFinished to scroll to anchorId once.
     */
    public boolean swipeEnabled, exitPending, scrollPending;

    public ObbetroReaderViewModel viewModel;
    /**
     * Read and then reset to 0 in onResume: 1 reloads the saved position, 2 rebuilds the page with
     * the saved fonts, and any other value does neither.
     */
    public static int resumeAction = 0;
    public DatabaseManager database;
    public ReaderBinding binding;
    public DropDownDialog selectionHelper;
    public PreferencesManager prefs;
    /**
     * surahAyahs holds every ayah row of the current sura and drives next/previous and the ayah
     * picker; suraList holds one row per sura, with the name in aID, and is indexed by suraNo - 1.
     */
    public ArrayList<TafsirAyat> surahAyahs,suraList;
    public int suraNo;
    /**
     * Must stay within 0..surahAyahs.size()-1, because every move, the title in onPageFinished and
     * the picker index surahAyahs with it.
     */
    public int ayahIndex;
    public static String pendingAyatId = "";
    public BottomSheetDialog bottomSheet;

    public String currentAyatId ="";

    /**
     * Moves forward one entry, crossing into the next sura at its end. At index 4 of a 5-row sura
     * below 114, for example, it goes to sura+1, index 0. At the last row of sura 114 it only
     * shows a toast and changes nothing.
     */
    public void nextAyah() {
        if (ayahIndex < surahAyahs.size()-1) {
            ayahIndex++;
            currentAyatId = surahAyahs.get(ayahIndex).aID;
            viewModel.loadObbetro(currentAyatId);
            prefs.preferences.edit().putInt("index", ayahIndex).apply();
        } else if (suraNo <114) {
            suraNo++;
            // ayahIndex is reset before loadSurah because loadSurah's callback checks and reads
            // surahAyahs at ayahIndex; a stale larger index could finish the activity.
            ayahIndex = 0;
            loadSurah(suraNo);
            currentAyatId = surahAyahs.get(ayahIndex).aID;
            viewModel.loadObbetro(currentAyatId);
            prefs.preferences.edit().putInt("suraNo", suraNo).apply();
            prefs.preferences.edit().putInt("index", ayahIndex).apply();
        }
        else{showToast("یہ آخری سورہ کی آخری آیت ہے۔"); }
    }

    /**
     * Moves back one entry, crossing into the previous sura's last row when at index 0. Below sura
     * 1 it only shows a toast.
     */
    public void previousAyah() {
        if (ayahIndex > 0) {
            ayahIndex--;
            currentAyatId = surahAyahs.get(ayahIndex).aID;
            viewModel.loadObbetro(currentAyatId);
            prefs.preferences.edit().putInt("index", ayahIndex).apply();
        } else if (suraNo>1) {
            suraNo--;
            // Here ayahIndex is still 0, so loadSurah's bounds check passes for any non-empty
            // sura. Only afterwards is the index set to the new last row: a 7-row sura gives 6.
            loadSurah(suraNo);
            ayahIndex = surahAyahs.size() - 1;
            currentAyatId = surahAyahs.get(ayahIndex).aID;
            viewModel.loadObbetro(currentAyatId);
            prefs.preferences.edit().putInt("suraNo", suraNo).apply();
            prefs.preferences.edit().putInt("index", ayahIndex).apply();
        }
        else{showToast("یہ پہلی سورہ کی پہلی آیت ہے");}
    }

    /**
     * Splices a string in at position, which must lie in 0..length or substring throws. For
     * example, insertAt("xaby", "<mark>", 1) returns "x<mark>aby".
     */
    public final String insertAt(String origstring, String stringToBeInserted, int position) {
        return origstring.substring(0, position) + stringToBeInserted + origstring.substring(position);
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {

        // A second press within 2 seconds exits through SettingsClickListener.exitApp. The first
        // press only arms the flag, and a delayed Runnable on the main looper clears it.
        if (exitPending) {
            Log.e("TAG", "main onback pressed");
            SettingsClickListener.exitApp();
        }
        else {
            Log.e("TAG", "main onbackpressed");
            exitPending = true;
            showToast("ایپ بند کرنے کے لیے دوبارہ کلک کریں۔");
            Handler h = new Handler(getMainLooper());
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = "DisplayTafsir";

        binding = ReaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull cannot fail here, since setSupportActionBar has just installed the
        // toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setIcon(R.drawable.tafsir_khattati);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        prefs = PreferencesManager.getInstance(this);
        database = DatabaseManager.getInstance(this);
        selectionHelper = new DropDownDialog(this);
        ayahList = new ArrayList<>();
        surahAyahs = new ArrayList<>();
        suraList = new ArrayList<>();
        bottomSheet = new BottomSheetDialog(this);
        // Font family, theme, size and swipe settings come from preferences with fallbacks "ur",
        // "day_mode", "-nor" and false.
        fontFamily = prefs.preferences.getString("urFo", "ur");

        resumeAction = 0;

        // With no saved sura it opens sura 96. A stored 0 is raised to 1 so suraNo - 1 never
        // indexes suraList at -1.
        suraNo = prefs.preferences.getInt("suraNo", 96);
        if (suraNo == 0) {
            suraNo = 1;
        }

        ayahIndex = prefs.preferences.getInt("index", 0);
        theme = prefs.preferences.getString("thm", "day_mode");
        fontSize = prefs.preferences.getString("fSize", "-nor");
        swipeEnabled = prefs.preferences.getBoolean("swp", false);
        scrollPending = false;
        anchorId = "";

        // Must run before viewModel.loadObbetro below, since its synchronous callback is what sets
        // currentAyatId from the saved index; an out-of-range saved index finishes the activity.
        loadSurah(suraNo);
        loadSuraNames();

        // The page body gets the theme as its class, and the stylesheet href is relative, resolved
        // against the assets base URL passed to loadDataWithBaseURL.
        htmlHeader = "<html>" +
                " <link " +
                "href='tafsir_style_12.css' " +
                "rel='stylesheet'>" +
                " <body class=" + theme + ">";
        pageHtml = "";
        exitPending = false;

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The page's scripts can call JsBridge methods as Android.gotoTop(),
        // Android.showBottom(text) and Android.showToast(text).
        binding.webView.addJavascriptInterface(new JsBridge(), "Android");
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load any link itself instead of handing it to
                // another app.
                return false;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // While a page loads, the WebView is hidden and the arrows and titles are
                // disabled, so no move can change ayahIndex until onPageFinished re-enables them.
                binding.webView.setVisibility(View.GONE);
                binding.imageLeft.setEnabled(false);
                binding.imageRight.setEnabled(false);
                binding.titleText.setEnabled(false);
                binding.subtitleText.setEnabled(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.footerText.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.webView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.footerText.setVisibility(View.GONE);
                binding.imageLeft.setEnabled(true);
                binding.imageRight.setEnabled(true);
                binding.titleText.setEnabled(true);
                binding.subtitleText.setEnabled(true);
                // The subtitle shows the sura name from suraList. The title uses the entry's tKey,
                // with the plural label when the key contains "-" and the singular one otherwise.
                String subtext = "سورہ: " + suraList.get(suraNo - 1).aID;
                String maintext;
                String tagValue = surahAyahs.get(ayahIndex).tKey;
                if (tagValue.contains("-")) {
                    maintext = "آیات: " + tagValue;
                } else {
                    maintext = "آیت: " + tagValue;
                }

                binding.subtitleText.setText(subtext);
                binding.titleText.setText(maintext);
                // Set only by a successful search; the scroll waits until the highlighted page has
                // finished loading, and the flag is cleared so later page loads do not scroll
                // again.
                if (scrollPending) {
                    binding.webView.loadUrl("javascript:scrollTo('" + anchorId + "')");
                    Log.e("TAG", "scr to on page finish");
                    scrollPending = false;
                }
                super.onPageFinished(view, url);
            }


        });


        // The view model is scoped to this activity through ViewModelProvider, and its first load
        // uses the id that loadSurah has just set.
        viewModel = new ViewModelProvider(this).get(ObbetroReaderViewModel.class);
        viewModel.loadObbetro(currentAyatId);
        viewModel.ayats.observe(this, new Observer<ArrayList<TafsirAyat>>() {
            @Override
            public void onChanged(ArrayList<TafsirAyat> obtainedAyats) {
                // ayahList is refilled in place rather than replaced, so the search and onResume
                // always see the latest rows.
                ayahList.clear();
                ayahList.addAll(obtainedAyats);
                viewModel.buildHtml(ayahList, fontSize, fontFamily);

                Log.e("TAG", "size: " + obtainedAyats.size());
            }
        });
        viewModel.html.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The view model's HTML is only the body content; the header is prepended here,
                // and the result is kept in pageHtml for search highlighting.
                pageHtml = htmlHeader + s;
                binding.webView.loadDataWithBaseURL("file:///android_asset/", pageHtml, "text/html", "UTF-8", null);
            }
        });

        // For mode "a", selected is an ayah index in the current sura. For mode "s" it is a
        // 0-based sura position, so picking 0 opens sura 1 at index 0. The position is saved
        // whatever the mode.
        selectionHelper.itemListener =new DropDownDialog.ItemSelectListener() {
                                                  @Override
                                                  public void onItemSelected(int selected, String mode) {
                                                      ayahIndex = selected;
                                                      if ("a".equals(mode)) {
                                                          currentAyatId = surahAyahs.get(ayahIndex).aID;
                                                          viewModel.loadObbetro(currentAyatId);
                                                      } else if ("s".equals(mode)) {
                                                          suraNo = selected + 1;
                                                          ayahIndex = 0;
                                                          loadSurah(suraNo);
                                                          currentAyatId = surahAyahs.get(ayahIndex).aID;
                                                          viewModel.loadObbetro(currentAyatId);
                                                      }
                                                      prefs.preferences.edit().putInt("suraNo", suraNo).apply();
                                                      prefs.preferences.edit().putInt("index", ayahIndex).apply();
                                                  }
                                              };


        // imageRight goes back and imageLeft goes forward, matching the right-to-left page.
        binding.imageRight.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     previousAyah();

                                                 }
                                             });
        binding.imageLeft.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) { nextAyah(); }
                                            });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the ayah picker over the current sura,
                                            // preselecting ayahIndex; the choice comes back
                                            // through itemListener with mode "a".
                                            selectionHelper.showSpinner(surahAyahs, ayahIndex, "a");

                                        }
                                    });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                            Intent i = new Intent(DisplayTafsir.this, MainActivity.class);
                            // The contents screen gets the sura as a 0-based position.
                            i.putExtra("sno", suraNo - 1);
                            startActivity(i);
                        }
                    });



                // Swipes move only when the "swp" preference is on: a left swipe goes back, a
                // right swipe goes forward.
                binding.webView.setOnTouchListener(new SwipeTouchListener(DisplayTafsir.this, new SwipeCallback() {

                    @Override
                    public void onSwipeLeft() {
                        Log.e("TAG", "Left");
                        if(swipeEnabled) { previousAyah(); }
                    }

                    @Override
                    public void onSwipeRight() {
                        Log.e("TAG", "Right");
                        if(swipeEnabled) { nextAyah(); }
                    }

                }));



        // Searches the rows currently shown. It records the first matching row as the scroll
        // target, then highlights every occurrence in the page HTML and reloads it.
        selectionHelper.searchListener=new DropDownDialog.SearchListener() {
                        public void onSearch(String enteredText) {
                        scrollPending = false;
                        enteredText = Normalizer.normalize(enteredText,Normalizer.Form.NFKD);
                        // Marks are dropped as from the compared text; a query of marks alone stays as typed.
                        String bareText = enteredText.replaceAll("\\p{M}","");
                        if(!bareText.isEmpty()) { enteredText = bareText; }
                        // Highlights from an earlier search are removed first, so marks do not
                        // pile up across searches.
                        pageHtml = pageHtml.replaceAll("<mark>","");
                        pageHtml = pageHtml.replaceAll("</mark>","");
                        String textToCompare1 = "", textToCompare2 ="";
                        // Holds the 1-based number of the first matching row, so 0 can mean "none
                        // yet". A first match at i = 2 sets anchorId to "U_3".
                        int firstOccurrence = 0;
                        for(int i = 0; i < ayahList.size(); i++) {
                            if(ayahList.get(i).tTxt1!=null) {
                                textToCompare1 = Normalizer.normalize(ayahList.get(i).tTxt1,Normalizer.Form.NFKD);
                                textToCompare1 = textToCompare1.replaceAll("\\p{M}","");
                            }
                            if(ayahList.get(i).tTxt2!=null) {
                                textToCompare2 = Normalizer.normalize(ayahList.get(i).tTxt2,Normalizer.Form.NFKD);
                                textToCompare2 = textToCompare2.replaceAll("\\p{M}","");
                            }

                            if(textToCompare1.contains(enteredText) || textToCompare2.contains(enteredText)) {
                                if(firstOccurrence == 0) { anchorId = "U_"+ (i+1);
                                    firstOccurrence = i+1;
                                }
                                scrollPending = true;
                            }
                        }
                        // With no match a toast is shown and the WebView is not reloaded, so the
                        // earlier highlights stay on screen even though pageHtml has lost them.
                        if(!scrollPending) {
                                Toast.makeText(DisplayTafsir.this,"لفظ "+enteredText+" نہیں ملا۔",Toast.LENGTH_SHORT).show();
                            }
                            else {
                                // This will highlight all occ of searched word in the page loaded
                                ArrayList<String> al = new ArrayList<>();
                                al.clear();
                                String tr = pageHtml;
                                String pattern = "";
                                char chars[] = enteredText.toCharArray();
                                // Each query character is quoted and followed by optional
                                // combining marks, so a bare query also matches text carrying
                                // diacritics. The query "ab", for example, becomes
                                // \Qa\E(\p{M})*\Qb\E(\p{M})*.
                                for (char c : chars) { pattern += Pattern.quote(String.valueOf(c)) + "(\\p{M})*"; }
                                Pattern r = Pattern.compile(pattern);
                                Matcher m = r.matcher(tr);
                                int n = 0;
                                while (m.find()) { al.add(m.group()); n++; }
                                if(n>0) {
                                    // Each match gets "<mark>" before it and "</mark>" after it. y
                                    // moves past the 6-character opening tag, and the next match
                                    // is searched from the end of the previous one. For "xaby"
                                    // with the match "ab" at 1, the result is "x<mark>ab</mark>y".
                                    int y = tr.indexOf(al.get(0)); int i = 0;
                                    while (al.size() > i) {
                                        tr = insertAt(tr, "<mark>", y);
                                        y = y + 6;
                                        tr = insertAt(tr, "</mark>", y + al.get(i).length());
                                        i++;
                                        if (al.size() > i) {
                                            y = tr.indexOf(al.get(i), y + al.get(i - 1).length());
                                        }
                                    }
                                }
                            // Reloading the highlighted page triggers onPageFinished, which then
                            // scrolls to anchorId because scrollPending is set.
                            pageHtml = tr;
                            binding.webView.loadDataWithBaseURL("file:///android_asset/", pageHtml, "text/html", "UTF-8", null);
                        }
                    }
                };
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent i;
        // Topics and volumes both open Bookmark, with key "m" or "p". Every other drawer item
        // opens ContDon with an int key: 1 for contact, 2 for donate, 3 for apps, and 4 for
        // anything else.
        if (item.getItemId() == R.id.nav_topics || item.getItemId() == R.id.nav_volumes) {
            i = new Intent(this, Bookmark.class);
            i.putExtra("key", item.getItemId() == R.id.nav_topics ? "m" : "p");
        } else {
            i = new Intent(this, ContDon.class);
            if (item.getItemId() == R.id.nav_contact) { i.putExtra("key", 1); }
            else if (item.getItemId() == R.id.nav_donate) { i.putExtra("key", 2); }
            else if (item.getItemId() == R.id.nav_apps) { i.putExtra("key", 3); }
            else { i.putExtra("key", 4); }
        }
        startActivity(i);
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The icon shows the mode a tap would switch to: the dark icon in day mode, the light one
        // otherwise.
        String s = prefs.preferences.getString("thm", "day_mode");
        if(s.equals("day_mode")) {
            menu.findItem(R.id.Menu_theme).setIcon(R.drawable.ic_baseline_dark_mode_24);

        }
        else {

            menu.findItem(R.id.Menu_theme).setIcon(R.drawable.ic_baseline_light_mode_24);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        Log.e("TAG", "DispTaf onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.app_bar_search) {
            startActivity(new Intent(this, SearchAct.class));
        }

        else if (item.getItemId() == R.id.action_blist) {
            // bCounter counts saved bookmarks; with 0 only a toast is shown, and otherwise
            // Bookmark opens with key "b".
            int ct = prefs.preferences.getInt("bCounter", 0);
            if (ct==0) { showToast("کوئی بک مارک شامل نہیں۔"); }
            else {
                final Intent intent = new Intent(this, Bookmark.class);
                intent.putExtra("key", "b");
                startActivity(intent);
            }
        }
        else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, ActSettings.class));
        }
        else if (item.getItemId() == R.id.action_content) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("sno", suraNo - 1);
            startActivity(i);
        }
        else if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchAct.class));
        }
        else if (item.getItemId() == R.id.Menu_theme) {
            // Saves the opposite theme and applies it app-wide through AppCompatDelegate. When the
            // activity is recreated, onCreate reads "thm" again and rebuilds htmlHeader with the
            // new body class.
            if(theme.equals("day_mode")) {
                item.setIcon(R.drawable.ic_baseline_light_mode_24);
                prefs.preferences.edit().putString("thm", "night_mode").apply();
                theme = "night_mode";
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
            else {
                item.setIcon(R.drawable.ic_baseline_dark_mode_24);
                prefs.preferences.edit().putString("thm", "day_mode").apply();
                theme="day_mode";
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }

        else if (item.getItemId() == R.id.action_help) {
            Intent i = new Intent(this, Mq_Details.class);
            i.putExtra("key", "h");
            startActivity(i);
        }

        Log.e("TAG", "id: " + item.getItemId());
        // Every branch falls through to the superclass, so its result, not true, is returned even
        // for handled items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        Log.e(logTag, logTag + "onResume array size: " + ayahList.size());
        // Swipe is reread on each resume so a settings change applies without restarting.
        swipeEnabled = prefs.preferences.getBoolean("swp", false);

        // Reloads the sura from the saved "suraNo" and "index", along with the sura names, then
        // requests the entry. pendingAyatId and resumeAction are then cleared so the jump runs
        // once.
        if(resumeAction == 1){
            currentAyatId = pendingAyatId;
            suraNo = prefs.preferences.getInt("suraNo", 96);
            if (suraNo == 0) { suraNo = 1; }
            ayahIndex = prefs.preferences.getInt("index", 0);
            loadSurah(suraNo);
            loadSuraNames();
            viewModel.loadObbetro(currentAyatId);
            pendingAyatId ="";
            resumeAction = 0;
        }
        else if(resumeAction == 2) {
            // Only the fonts changed: the page is rebuilt from the rows already held in ayahList,
            // with no new query.
            fontFamily = prefs.preferences.getString("urFo", "ur");
            fontSize = prefs.preferences.getString("fSize", "-nor");
            viewModel.buildHtml(ayahList, fontSize, fontFamily);
            resumeAction = 0;
        }
        // A "scr" value of 0, the default, keeps the screen on while this activity is shown; any
        // other value clears the flag.
        int s = prefs.preferences.getInt("scr", 0);
        if (s == 0) { getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); }
        else { getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); }
        super.onResume();
    }

    /**
     * Methods exposed to page JavaScript under the name "Android". WebView calls them off the UI
     * thread, so any that touch views post their work with runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void gotoTop() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webView.scrollTo(0,0);
                }
            });
        }

        @JavascriptInterface
        public void showBottom(String text) {
            Log.e("TAG", "show bottom: "+ text);
            Log.e("TAG", "bottom sheet f called.");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            bottomSheet.setContentView(R.layout.bottom_sheet);
            final TextView tvBookmark = bottomSheet.findViewById(R.id.tvBookMark);
            final TextView tvBList = bottomSheet.findViewById(R.id.tvBList);
            final TextView tvSettings = bottomSheet.findViewById(R.id.tvSettings);
            final TextView tvFindPage = bottomSheet.findViewById(R.id.tvFindPage);
            String tagValue = "";
            // Guards the index so a sheet opened while surahAyahs is out of step gets an empty key
            // and the singular label.
            if (surahAyahs.size()> ayahIndex) {tagValue = surahAyahs.get(ayahIndex).tKey; }
            if (tagValue.contains("-")) { tvFindPage.setText("موجودہ آیات میں تلاش"); }
            else { tvFindPage.setText("موجودہ آیت میں تلاش"); }

            tvBookmark.setOnClickListener(new BookmarkClickListener(DisplayTafsir.this));
            tvBList.setOnClickListener(new ShowBookmarksListener(DisplayTafsir.this));
            tvSettings.setOnClickListener(new SettingsClickListener(DisplayTafsir.this));
            tvFindPage.setOnClickListener(new FindPageClickListener(DisplayTafsir.this));

                    bottomSheet.show();
                }
            });
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(DisplayTafsir.this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Feeds every touch on the view to a GestureDetector and reports horizontal flings through a
     * SwipeCallback.
     */
    public static class SwipeTouchListener implements View.OnTouchListener {
        public final GestureDetector detector;

        public SwipeTouchListener(Context ctx, SwipeCallback callback) {
            detector = new GestureDetector(ctx, new SwipeGestureListener(callback));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent me) {
            // Returns the detector's verdict, which is false for the down event, so the WebView
            // still gets to scroll and tap normally.
            return detector.onTouchEvent(me);
        }

        public static final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
            public final SwipeCallback callback;
            public SwipeGestureListener(SwipeCallback callback) {
                this.callback = callback;
            }

            /**
             * Both limits are in raw pixels and pixels per second, with no scaling for screen
             * density.
             */
            private static final int SWIPE_THRESHOLD = 30;
            private static final int SWIPE_VELOCITY_THRESHOLD = 30;

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false from onDown leaves the touch sequence to the view itself while
                // the detector still sees the later events.
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // A fling counts only when horizontal travel beats vertical travel and both
                    // distance and horizontal speed exceed 30. For example, dx = -120, dy = 20 and
                    // vx = -800 gives onSwipeLeft, while dx = 25 gives nothing.
                    if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            callback.onSwipeRight();
                        } else {
                            callback.onSwipeLeft();
                        }
                        result = true;
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        }
    }
    /**
     * Both methods default to no-ops, so a caller overrides only the directions it needs.
     */
    public interface SwipeCallback {
        default void onSwipeRight() {}

        default void onSwipeLeft() {}
    }

    /**
     * Reads every ayah row of sura s and hands them to its callback at once, within this call. The
     * callback refills surahAyahs and sets currentAyatId from the current ayahIndex, so callers
     * must set ayahIndex first.
     */
    public void loadSurah(int s) {
        String sq = "SELECT surano, ayatid, ayaat, page_ref, taf_vol FROM tafseerayaat WHERE surano="+s;
        database.openDatabase();
        database.listener = new DatabaseManager.ResultCallback() {
            @Override
            public void onResults(ArrayList<TafsirAyat> list) {

                surahAyahs.clear();
                surahAyahs.addAll(list);
                // An empty sura, or an index past its end, shows an error toast and finishes the
                // activity instead of indexing out of range.
                if(surahAyahs.size() > 0 && surahAyahs.size() > ayahIndex) {
                    currentAyatId = surahAyahs.get(ayahIndex).aID;
                } else {
                    showToast("Temporary error found. Please restart app.");
                    finish();
                }


            }
            @Override
            public void onError(String error) {
                Toast.makeText(DisplayTafsir.this, "temporary error", Toast.LENGTH_SHORT).show();
            }
        };

        ArrayList<TafsirAyat> ayatList = new ArrayList<>();
        Cursor cursor = database.database.rawQuery(sq, null);
        while (cursor.moveToNext()){
            int sno = cursor.getInt(0);
            String ano = cursor.getString(1);
            String atxt = cursor.getString(2);
            // Only sura number, ayah id and ayah text are read; the other two selected columns are
            // ignored and the remaining fields are left empty.
            TafsirAyat a = new TafsirAyat(ano, atxt, "", "", "", sno, "", "");
            ayatList.add(a);
        }
        cursor.close();

        // The callback runs before the database is closed, on the calling thread, so the lists are
        // filled when loadSurah returns.
        database.listener.onResults(ayatList);
        database.close();

    }

    /**
     * Fills suraList with one row per sura, with the name as aID and the Ayaat column as the
     * second field. The subtitle assumes row n - 1 is sura n.
     */
    public void loadSuraNames() {
        String sql = "SELECT SuraName, Ayaat FROM holyquran_sura";
        database.openDatabase();
        database.listener = new DatabaseManager.ResultCallback() {
            @Override
            public void onResults(ArrayList<TafsirAyat> list) {
                suraList.clear();
                suraList.addAll(list);

            }
            @Override
            public void onError(String error) {
                Toast.makeText(DisplayTafsir.this, "temporary error", Toast.LENGTH_SHORT).show();
            }
        };

        ArrayList<TafsirAyat> ayatList = new ArrayList<TafsirAyat>();
        // A failing query is only printed; ayatList then stays empty and the error branch below
        // shows a toast.
        try {
            Cursor c = database.database.rawQuery(sql, null);
            ayatList.clear();
            while (c.moveToNext()) {

                String sname = c.getString(0);
                String total = c.getString(1);
                TafsirAyat a = new TafsirAyat(sname, total, "", "", "", 0, "", "");
                ayatList.add(a);
            }
            c.close();
        }
        catch  (Exception s){ s.printStackTrace();  }
        // An empty result goes to onError, which only shows a toast and leaves suraList as it was.
        if(ayatList.size() >0){
            database.listener.onResults(ayatList);}
        else database.listener.onError("Error found.");
        database.close();
    }

}
