/*
 * Tests the DisplayTafsir reader: which sura and group of ayat it opens from the saved suraNo and
 * index preferences, how arrows, swipes and the two header labels move it, and what HTML it
 * renders. Tests seed preferences before startReader, then check currentAyatId, the labels, the
 * HTML last loaded into the WebView and the preferences written back. An ayat id is six digits,
 * the sura in three digits followed by the ayah in three, so 096004 is sura 96, ayah 4.
 */
package com.dallelio.alkauthartafsir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SpinnerAdapter;

import com.tafseeralkauthar.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

public class ReaderTest extends AppTestBase {

    @Test
    public void firstRunOpensSura96AtItsFirstGroupWithItsPage() {
        // With nothing saved, the reader opens sura 96 at group 0. ayahList holds three entries,
        // and the first paragraph gets id A_1 with its click handler.
        DisplayTafsir reader = startReader();
        String page = page(reader.binding.webView);
        assertTrue(page.startsWith("<html> <link href='tafsir_style_12.css' rel='stylesheet'> <body class=day_mode>"));
        assertEquals(3, reader.ayahList.size());
        assertTrue(page.contains("<p id=A_1 onclick=myFunction('A_1') class='column-two-two ar ar_main-nor'>"));
        assertTrue(page.contains(reader.ayahList.get(2).tTxt1));
        assertTrue(page.contains("\u062c\u0644\u062f 9\u060c \u0635\u0641\u062d\u06c1 761</div>"));
        assertEquals("\u0633\u0648\u0631\u06c1: \u0627\u0644\u0639\u0644\u0642", reader.binding.subtitleText.getText().toString());
        assertEquals("\u0622\u06cc\u062a: 1", reader.binding.titleText.getText().toString());
        // The progress bar is already hidden because startReader has fired onPageFinished.
        assertEquals(View.GONE, reader.binding.progressBar.getVisibility());
    }

    @Test
    public void opensAtTheSavedPositionWithARangeLabel() {
        // index is a group position, not an ayah number: group 1 of sura 2 starts at 002002 and
        // spans more than one ayah, so the label takes its range form.
        prefs().edit().putInt("suraNo", 2).putInt("index", 1).apply();
        DisplayTafsir reader = startReader();
        assertEquals("002002", reader.currentAyatId);
        assertEquals("\u0622\u06cc\u0627\u062a: 2-3", reader.binding.titleText.getText().toString());
        assertEquals("\u0633\u0648\u0631\u06c1: \u0627\u0644\u0628\u0642\u0631\u0629", reader.binding.subtitleText.getText().toString());
    }

    @Test
    public void arrowsStepThroughGroupsAcrossSuras() {
        // Starting at index 2, the last of sura 96's three groups, the left arrow goes forward to
        // sura 97 group 0 and saves both values. The right arrow goes back to sura 96's last
        // group, which starts at ayah 4, and then to group 1 at ayah 2.
        prefs().edit().putInt("suraNo", 96).putInt("index", 2).apply();
        DisplayTafsir reader = startReader();
        reader.binding.imageLeft.performClick();
        assertEquals(97, reader.suraNo);
        assertEquals("097001", reader.currentAyatId);
        assertEquals(97, prefs().getInt("suraNo", 0));
        assertEquals(0, prefs().getInt("index", -1));
        reader.binding.imageRight.performClick();
        assertEquals(96, reader.suraNo);
        assertEquals("096004", reader.currentAyatId);
        assertEquals(2, prefs().getInt("index", -1));
        reader.binding.imageRight.performClick();
        assertEquals("096002", reader.currentAyatId);
        assertTrue(page(reader.binding.webView).contains(reader.ayahList.get(0).tTxt2.substring(0, 5)));
    }

    @Test
    public void arrowsStopWithAToastAtTheFirstAndLastGroup() {
        // At sura 1 group 0 the right arrow only toasts and stays put, and at sura 114 group 2 the
        // left arrow does the same at the other end.
        prefs().edit().putInt("suraNo", 1).putInt("index", 0).apply();
        DisplayTafsir reader = startReader();
        reader.binding.imageRight.performClick();
        assertEquals("\u06cc\u06c1 \u067e\u06c1\u0644\u06cc \u0633\u0648\u0631\u06c1 \u06a9\u06cc \u067e\u06c1\u0644\u06cc \u0622\u06cc\u062a \u06c1\u06d2", toast());
        assertEquals("001001", reader.currentAyatId);

        prefs().edit().putInt("suraNo", 114).putInt("index", 2).apply();
        reader = startReader();
        reader.binding.imageLeft.performClick();
        assertEquals("\u06cc\u06c1 \u0622\u062e\u0631\u06cc \u0633\u0648\u0631\u06c1 \u06a9\u06cc \u0622\u062e\u0631\u06cc \u0622\u06cc\u062a \u06c1\u06d2\u06d4", toast());
        assertEquals("114004", reader.currentAyatId);
    }

    @Test
    public void swipeMovesOnlyWhenItIsSwitchedOn() {
        // Swipes are ignored until preference swp is true, so a second reader is started after
        // setting it. A swipe from left to right moves forward one group, and one from right to
        // left moves back.
        DisplayTafsir reader = startReader();
        swipe(reader.binding.webView, 100, 500);
        assertEquals("096001", reader.currentAyatId);

        prefs().edit().putBoolean("swp", true).apply();
        reader = startReader();
        swipe(reader.binding.webView, 100, 500);
        assertEquals("096002", reader.currentAyatId);
        swipe(reader.binding.webView, 500, 100);
        assertEquals("096001", reader.currentAyatId);
    }

    @Test
    public void ayahLabelOpensTheGroupListAndAPickLoadsIt() {
        DisplayTafsir reader = startReader();
        // Tapping the ayah label opens a dialog in mode a that lists sura 96's three groups.
        // Picking row 2 checks its radio button, loads 096004, saves index 2 and closes the
        // dialog.
        reader.binding.titleText.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("a", reader.selectionHelper.adapter.mode);
        RecyclerView list = reader.selectionHelper.dropDownList;
        assertEquals(3, list.getAdapter().getItemCount());
        tapRow(list, 2);
        // The rows are rebound so that the checked state shows on the row the list holds.
        list.getAdapter().notifyDataSetChanged();
        assertTrue(((SpinnerAdapter.SpinnerHolder) row(list, 2)).radioButton.isChecked());
        assertEquals("096004", reader.currentAyatId);
        assertEquals(2, prefs().getInt("index", -1));
        assertFalse(reader.selectionHelper.spinnerDialog.isShowing());
    }

    @Test
    public void suraListOpensFromLabelAndMenuAndAPickOpensTheReader() {
        DisplayTafsir reader = startReader();
        // The contents menu item and the sura label both start MainActivity. The list preselects
        // position 95 for sura 96 and holds 114 suras.
        shadowOf(reader).clickMenuItem(R.id.action_content);
        assertEquals(MainActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        reader.binding.subtitleText.performClick();
        MainActivity list = startNext(reader, MainActivity.class);
        assertEquals(95, list.selectedSura);
        assertEquals(114, list.suraAdapter.getItemCount());
        assertEquals("1 - \u0627\u0644\u0641\u0627\u062a\u062d\u0629", list.suraAdapter.items.get(0).serNo + " - " + list.suraAdapter.items.get(0).name);
        // Picking row 1 saves sura 2 with index 0, finishes the list and starts a new reader that
        // shows that sura.
        tapRow(list.recyclerView, 1);
        assertEquals(2, prefs().getInt("suraNo", 0));
        assertEquals(0, prefs().getInt("index", -1));
        assertTrue(list.isFinishing());
        DisplayTafsir opened = finishPage(startNext(list, DisplayTafsir.class));
        assertEquals("\u0633\u0648\u0631\u06c1: \u0627\u0644\u0628\u0642\u0631\u0629", opened.binding.subtitleText.getText().toString());
    }

    /**
     * Returns the drawable resource id that the theme menu item's icon was created from.
     */
    private static int themeIcon(DisplayTafsir reader) {
        return shadowOf(shadowOf(reader).getOptionsMenu().findItem(R.id.Menu_theme).getIcon()).getCreatedFromResId();
    }

    @Test
    public void themeItemSwitchesDayAndNight() {
        DisplayTafsir first = startReader();
        assertEquals(R.drawable.ic_baseline_dark_mode_24, themeIcon(first));
        // The pick stores night_mode under thm and sets the AppCompat default night mode, and
        // idling the looper lets the change take effect.
        shadowOf(first).clickMenuItem(R.id.Menu_theme);
        assertEquals("night_mode", prefs().getString("thm", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ShadowLooper.idleMainLooper();
        // Switching the night mode recreates the reader, which then reads thm again.
        assertTrue(first.isDestroyed());
        // reader is the controller kept by startReader, and after recreation it returns the new
        // activity, whose page body and theme icon are checked for night mode.
        DisplayTafsir shown = finishPage(reader.get());
        assertTrue(page(shown.binding.webView).contains("<body class=night_mode>"));
        assertEquals(R.drawable.ic_baseline_light_mode_24, themeIcon(shown));
        shadowOf(shown).clickMenuItem(R.id.Menu_theme);
        assertEquals("day_mode", prefs().getString("thm", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void secondBackPressWithinTwoSecondsEndsTheApp() {
        // The first press only toasts. After 2100 ms the next press counts as a first press again,
        // and only a press right after it ends the process.
        DisplayTafsir reader = startReader();
        reader.onBackPressed();
        assertEquals("\u0627\u06cc\u067e \u0628\u0646\u062f \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u062f\u0648\u0628\u0627\u0631\u06c1 \u06a9\u0644\u06a9 \u06a9\u0631\u06cc\u06ba\u06d4", toast());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        reader.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        reader.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void sajdaAyahGetsItsMarkAndBracketsBecomeArabicSpans() {
        // Sura 32 group 3 starts at ayah 15. The page gives that ayah its extra mark before the
        // closing tag and turns bracketed text into spans with Arabic classes, so no bracket is
        // left.
        prefs().edit().putInt("suraNo", 32).putInt("index", 3).apply();
        DisplayTafsir reader = startReader();
        assertEquals("032015", reader.currentAyatId);
        String page = page(reader.binding.webView);
        assertTrue(page.contains("\u065b 32:15\u06ef</p>"));
        assertTrue(page.contains("<span class='ar ar_main-nor'>\u0631\u062d\u0645\u0629</span>"));
        assertFalse(page.contains("["));
    }

    @Test
    public void aSavedIndexPastTheSurasGroupsClosesTheReader() {
        // Sura 96 has three groups, so index 7 is past the end and the reader finishes itself with
        // an error toast. It is built without the launch intent, and setup alone is enough to
        // reach the failure.
        prefs().edit().putInt("suraNo", 96).putInt("index", 7).apply();
        DisplayTafsir reader = Robolectric.buildActivity(DisplayTafsir.class).setup().get();
        assertTrue(reader.isFinishing());
        assertEquals("Temporary error found. Please restart app.", toast());
    }
}
