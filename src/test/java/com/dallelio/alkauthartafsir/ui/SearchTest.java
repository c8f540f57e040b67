/*
 * Drives the search screen as a user would: each test opens the reader, clicks a menu item, then
 * works with the SearchAct that click started. The hits helper sets the place radio button and the
 * sura check box before it submits the query, so each search runs with the chosen filters. It then
 * checks the result count three ways.
 */
package com.dallelio.alkauthartafsir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tafseeralkauthar.main.R;

import org.junit.Test;

public class SearchTest extends AppTestBase {

    private static final String PEN = "\u0642\u0644\u0645";

    /**
     * The reader must be started first because the menu click goes to its activity. startNext then
     * builds the activity that click launched.
     */
    private SearchAct openFromReader(int menuItem) {
        startReader();
        shadowOf(reader.get()).clickMenuItem(menuItem);
        return startNext(reader.get(), SearchAct.class);
    }

    private static int hits(SearchAct search, int place, boolean thisSura) {
        search.binding.radioGroup.check(place);
        search.binding.checkBox.setChecked(thisSura);
        search.binding.searchView.setQuery(PEN, true);
        // Counts hits by splitting the rendered page on each openHit call. A limit of -1 keeps
        // trailing empty pieces, so n markers give n+1 pieces: 4 markers give 5 pieces and a count
        // of 4. The parenthesis is escaped because split takes a regex.
        int shown = page(search.binding.webView).split("onclick='Android.openHit\\(", -1).length - 1;
        // The page, the result list and the header text must all agree on one count.
        assertEquals(shown, search.searchResults.size());
        assertEquals(String.valueOf(shown), search.binding.headerText.getText().toString());
        return shown;
    }

    @Test
    public void aWordIsFoundInEachPlaceAndTheSuraBoxNarrowsIt() {
        SearchAct search = openFromReader(R.id.action_search);
        // Quran and Nashid add up to Both (4+2=6). Ticking the box narrows Both to 3 and Quran to
        // 2, so one of those three comes from the Nashid place.
        assertEquals(4, hits(search, R.id.radioButtonQuran, false));
        assertEquals(2, hits(search, R.id.radioButtonNashid, false));
        assertEquals(6, hits(search, R.id.radioButtonBoth, false));
        assertEquals(3, hits(search, R.id.radioButtonBoth, true));
        assertEquals(2, hits(search, R.id.radioButtonQuran, true));
        String page = page(search.binding.webView);
        assertTrue(page.startsWith("<html> <link href='tafsir_style_12.css' rel='stylesheet'> <body class=day_mode>"));
        assertTrue(page.contains("<strong>\u200e\u0627\u0644\u0639\u0644\u0642\u060c \u0622\u06cc\u062a: 1</strong>"));
        assertTrue(page.contains("<mark>" + PEN + "</mark>"));
    }

    @Test
    public void tappingAHitOpensItInTheReader() {
        SearchAct search = openFromReader(R.id.app_bar_search);
        hits(search, R.id.radioButtonQuran, false);
        // Picks the second hit of the Quran-only list, which the checks below pin to sura 68, ayat
        // 4, with a stored index of 2.
        search.host.openHit(1);
        assertTrue(search.isFinishing());
        // Pausing and resuming mimics a return to the reader once the search screen closes. The
        // checks after it look at what the reader then shows.
        reader.pause().resume();
        DisplayTafsir shown = finishPage(reader.get());
        assertEquals(68, shown.suraNo);
        assertEquals(2, prefs().getInt("index", -1));
        assertEquals("068004", shown.currentAyatId);
        assertEquals("\u0622\u06cc\u062a: 4", shown.binding.titleText.getText().toString());
        assertTrue(page(shown.binding.webView).contains("68:4"));
    }

    @Test
    public void blankAndMissingWordsToast() {
        // A click on imageFirst with an empty query only toasts. A word with no hits also toasts
        // and leaves the header at 0.
        SearchAct search = openFromReader(R.id.action_search);
        search.binding.imageFirst.performClick();
        assertEquals("\u062a\u0644\u0627\u0634 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u062a\u062d\u0631\u06cc\u0631 \u06a9\u0631\u06cc\u06ba\u06d4", toast());
        search.binding.searchView.setQuery("\u0632\u0645\u06cc\u0646", true);
        assertEquals("\u0644\u0641\u0638 \u0632\u0645\u06cc\u0646 \u0646\u06c1\u06cc\u06ba \u0645\u0644\u0627\u06d4", toast());
        assertEquals("0", search.binding.headerText.getText().toString());
    }
}
