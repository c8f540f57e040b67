/*
 * Tests the reader's bottom sheet and the bookmark list. A page-script call to JsBridge.showBottom
 * opens the sheet, and its items save a bookmark, list bookmarks or search the page. Bookmarks
 * live in shared preferences as slots bm1 to bm5, with their count under bCounter. Each one is an
 * underscore-separated string whose last three fields hold the ayat id, the sura number and a
 * group index. The helpers seed those slots, confirm the latest alert dialog and run bridge calls
 * off the main thread, and each test starts from the state resetApp leaves.
 */
package com.dallelio.alkauthartafsir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;

import app.ui.adapter.SearchAdapter;

import com.tafseeralkauthar.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BottomSheetTest extends AppTestBase {

    /**
     * The bookmark string expected for the first-run position: two text fields, then ayat id
     * 096001, sura 96 and group index 0, joined by underscores.
     */
    private static final String FIRST = "\u0633\u0648\u0631\u06c3: \u0627\u0644\u0639\u0644\u0642_\u0622\u06cc\u062a: 1_096001_96_0";

    /**
     * Opens the sheet for paragraph id A_1 as the page script would, asserts that it is visible,
     * then clicks the item with the given id inside it.
     */
    private void tapInSheet(DisplayTafsir reader, int id) {
        reader.new JsBridge().showBottom("A_1");
        assertTrue(reader.bottomSheet.isShowing());
        reader.bottomSheet.findViewById(id).performClick();
    }

    /**
     * Presses the positive button of the latest alert dialog, then idles the main looper so
     * anything the click posted to the main thread runs before the next assertion.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes the given strings into bm1, bm2 and so on in order, sets bCounter to their count, and
     * opens Bookmark with key b, the mode the bookmark list runs in.
     */
    private Bookmark bookmarks(String... saved) {
        for (int i = 0; i < saved.length; i++) prefs().edit().putString("bm" + (i + 1), saved[i]).apply();
        prefs().edit().putInt("bCounter", saved.length).apply();
        return start(Bookmark.class, new Intent(app, Bookmark.class).putExtra("key", "b"));
    }

    @Test
    public void addingBookmarksFillsFiveSlotsThenReplacesTheOldest() {
        DisplayTafsir reader = startReader();
        tapInSheet(reader, R.id.tvBookMark);
        assertEquals(FIRST, prefs().getString("bm1", ""));
        assertEquals(1, prefs().getInt("bCounter", 0));
        assertFalse(reader.bottomSheet.isShowing());

        // Slots 2 to 5 are filled directly so the count reaches the cap of five. The next add then
        // needs confirmation, drops bm1, shifts the rest up one slot and writes the new bookmark
        // into bm5, so b2 lands in bm1 and b5 in bm4.
        for (int i = 2; i <= 5; i++) prefs().edit().putString("bm" + i, "b" + i).apply();
        prefs().edit().putInt("bCounter", 5).apply();
        // Moving to the next group first makes the new bookmark differ from the first one: its
        // ayat id becomes 096002 and its index 1.
        reader.binding.imageLeft.performClick();
        tapInSheet(reader, R.id.tvBookMark);
        confirm();
        assertEquals("b2", prefs().getString("bm1", ""));
        assertEquals("b5", prefs().getString("bm4", ""));
        assertEquals("\u0633\u0648\u0631\u06c3: \u0627\u0644\u0639\u0644\u0642_\u0622\u06cc\u0627\u062a: 2-3_096002_96_1", prefs().getString("bm5", ""));
        assertEquals(5, prefs().getInt("bCounter", 0));
    }

    @Test
    public void showingBookmarksWithNoneToastsElseListsThem() {
        DisplayTafsir reader = startReader();
        // With no bookmarks, both the sheet item and the toolbar item only toast, so the toast
        // count reaches 2 and no activity is started.
        tapInSheet(reader, R.id.tvBList);
        assertEquals("\u06a9\u0648\u0626\u06cc \u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0634\u0627\u0645\u0644 \u0646\u06c1\u06cc\u06ba\u06d4", toast());
        shadowOf(reader).clickMenuItem(R.id.action_blist);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(reader).getNextStartedActivity());

        // After one bookmark is saved, the menu item starts Bookmark in mode b with a single row,
        // and the sheet item sends the same key.
        tapInSheet(reader, R.id.tvBookMark);
        shadowOf(reader).clickMenuItem(R.id.action_blist);
        Bookmark list = startNext(reader, Bookmark.class);
        assertEquals("b", list.mode);
        assertEquals(1, list.bookmarkAdapter.getItemCount());
        tapInSheet(reader, R.id.tvBList);
        assertEquals("b", shadowOf(reader).getNextStartedActivity().getStringExtra("key"));
        // The row title is built from the leading fields of the stored string rather than shown
        // raw.
        SearchAdapter.SearchHolder first = (SearchAdapter.SearchHolder) row(list.findViewById(R.id.recBookmark), 0);
        assertEquals("\u0633\u0648\u0631\u06c3: \u0627\u0644\u0639\u0644\u0642\u060c \u0622\u06cc\u062a: 1", first.titleView.getText().toString());
    }

    @Test
    public void openingABookmarkResumesTheReaderThere() {
        DisplayTafsir reader = startReader();
        Bookmark list = bookmarks("\u0633\u0648\u0631\u06c3: \u0627\u0644\u0646\u0627\u0633_\u0622\u06cc\u0627\u062a: 2-3_114002_114_1");
        // Tapping the row finishes the list. The reader takes up the chosen place only when it
        // resumes, so the test pauses and resumes it and fires onPageFinished again.
        tapRow(list.findViewById(R.id.recBookmark), 0);
        assertTrue(list.isFinishing());
        // this.reader is the ActivityController kept by startReader, and the local reader is its
        // activity.
        this.reader.pause().resume();
        finishPage(reader);
        assertEquals(114, reader.suraNo);
        assertEquals("114002", reader.currentAyatId);
        assertEquals("\u0622\u06cc\u0627\u062a: 2-3", reader.binding.titleText.getText().toString());
        assertTrue(page(reader.binding.webView).contains("114:2-3"));
    }

    @Test
    public void deletingShiftsTheSlotsAndClearingEmptiesThem() {
        // With three slots, deleting row 0 shifts bm2 and bm3 up one place, empties bm3 and lowers
        // bCounter from 3 to 2.
        Bookmark list = bookmarks("s_a_1_1_0", "s_b_2_1_1", "s_c_3_1_2");
        ((SearchAdapter.SearchHolder) row(list.findViewById(R.id.recBookmark), 0)).deleteButton.performClick();
        confirm();
        assertEquals("s_b_2_1_1", prefs().getString("bm1", ""));
        assertEquals("s_c_3_1_2", prefs().getString("bm2", ""));
        assertEquals("", prefs().getString("bm3", ""));
        assertEquals(2, prefs().getInt("bCounter", 0));
        // tsh holds the second underscore field of an entry, here taken from s_b_2_1_1, which is
        // now the first entry.
        assertEquals("b", list.bookmarkAdapter.items.get(0).tsh);

        // Clearing asks for confirmation, then empties the adapter, sets bCounter to 0 and blanks
        // bm1. A second clear on the empty list only toasts.
        shadowOf(list).clickMenuItem(R.id.sec_clear);
        confirm();
        assertEquals(0, list.bookmarkAdapter.getItemCount());
        assertEquals(0, prefs().getInt("bCounter", -1));
        assertEquals("", prefs().getString("bm1", "x"));
        shadowOf(list).clickMenuItem(R.id.sec_clear);
        assertEquals("\u0644\u0633\u0679 \u067e\u06c1\u0644\u06d2 \u0633\u06d2 \u062e\u0627\u0644\u06cc \u06c1\u06d2", toast());
    }

    /* Page script calls the bridge on a thread of its own. */
    private static void fromPageScript(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
    }

    @Test
    public void pageScriptCallsChangeTheViewsOnTheUiThread() throws InterruptedException {
        DisplayTafsir reader = startReader();
        WebView webView = reader.binding.webView;
        // The scroll stays at 500 right after the off-thread gotoTop call and drops to 0 only once
        // the posted work runs on the main looper.
        webView.scrollTo(0, 500);
        fromPageScript(() -> reader.new JsBridge().gotoTop());
        assertEquals(500, webView.getScrollY());
        ShadowLooper.idleMainLooper();
        assertEquals(0, webView.getScrollY());

        // The sheet is first shown from the main thread and then again from another thread. The
        // old item view stays until the looper idles, after which the sheet holds a newly inflated
        // view and is still showing.
        reader.new JsBridge().showBottom("A_1");
        View shown = reader.bottomSheet.findViewById(R.id.tvBookMark);
        fromPageScript(() -> reader.new JsBridge().showBottom("A_1"));
        assertSame(shown, reader.bottomSheet.findViewById(R.id.tvBookMark));
        ShadowLooper.idleMainLooper();
        assertNotSame(shown, reader.bottomSheet.findViewById(R.id.tvBookMark));
        assertTrue(reader.bottomSheet.isShowing());
    }

    /**
     * Opens the find dialog from the sheet, sets the word without submitting the query and presses
     * the find button. It returns the dialog so callers can check whether it closed.
     */
    private Dialog find(DisplayTafsir reader, String word) {
        tapInSheet(reader, R.id.tvFindPage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SearchView) dialog.findViewById(R.id.etFindPage)).setQuery(word, false);
        dialog.findViewById(R.id.btnFind).performClick();
        return dialog;
    }

    @Test
    public void findInPageMarksTheWordIgnoringDiacriticsAndScrollsToIt() {
        DisplayTafsir reader = startReader();
        WebView webView = reader.binding.webView;
        find(reader, "\u0646\u0635");
        // The typed word has no diacritics, yet the mark wraps the page's form of the word with
        // its diacritics included.
        assertTrue(page(webView).contains("<mark>\u0646\u064e\u0635\u064c\u0651</mark>"));

        // A second search closes the dialog, removes the earlier mark and marks exactly one
        // occurrence. Splitting with limit -1 keeps trailing empty pieces, so pieces minus one
        // counts matches even at the very end. After the page finishes, the reader scrolls to
        // element U_3.
        Dialog dialog = find(reader, "\u0633\u06a9\u06be\u0627\u0646\u06d2");
        assertFalse(dialog.isShowing());
        assertFalse(page(webView).contains("<mark>\u0646"));
        assertEquals(1, page(webView).split("<mark>\u0633\u06a9\u06be\u0627\u0646\u06d2</mark>", -1).length - 1);
        finishPage(reader);
        assertEquals("javascript:scrollTo('U_3')", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void findInPageToastsOnABlankOrMissingWord() {
        DisplayTafsir reader = startReader();
        // A blank query toasts and leaves the dialog open. A word that is absent from the page
        // toasts a message that contains the same word.
        Dialog dialog = find(reader, "  ");
        assertEquals("\u062a\u0644\u0627\u0634 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u062a\u062d\u0631\u06cc\u0631 \u06a9\u0631\u06cc\u06ba\u06d4", toast());
        assertTrue(dialog.isShowing());
        find(reader, "\u0632\u0645\u06cc\u0646");
        assertEquals("\u0644\u0641\u0638 \u0632\u0645\u06cc\u0646 \u0646\u06c1\u06cc\u06ba \u0645\u0644\u0627\u06d4", toast());
    }
}
