/*
 * Covers the topics list that Bookmark shows for key m, the Mq_Details screen it opens, and the
 * help page opened from the reader menu. The first test follows a child click to the intent it
 * starts, builds Mq_Details from that intent, and steps through topics with the arrow images until
 * it reaches both ends of the group. The second test compares the help page with every row of the
 * help table, read straight from the database.
 */
package com.dallelio.alkauthartafsir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ExpandableListView;

import app.data.DatabaseManager;

import com.tafseeralkauthar.main.R;

import org.junit.Test;

public class TopicsTest extends AppTestBase {

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void topicsListOpensASubTopicWhoseArrowsStepWithinItsGroup() {
        Bookmark topics = start(Bookmark.class, new Intent(app, Bookmark.class).putExtra("key", "m"));
        ExpandableListView list = topics.findViewById(R.id.elvTopics);
        assertEquals(9, list.getExpandableListAdapter().getGroupCount());
        // The nine group sizes repeat 2, 3, 4, and the loop checks each one.
        int[] sizes = {2, 3, 4, 2, 3, 4, 2, 3, 4};
        for (int g = 0; g < 9; g++) assertEquals(sizes[g], list.getExpandableListAdapter().getChildrenCount(g));
        list.expandGroup(0);
        // Group 0 must be expanded before its children get flat list positions. Child 1 of group 0
        // is then clicked by its flat position.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        Intent opened = shadowOf(topics).getNextStartedActivity();
        assertEquals("m", opened.getStringExtra("key"));
        // The intent carries one-based numbers: group 0 and child 1 become gr 1 and ch 2.
        assertEquals(1, opened.getIntExtra("gr", 0));
        assertEquals(2, opened.getIntExtra("ch", 0));

        Mq_Details details = start(Mq_Details.class, opened);
        // The progress bar stays visible until the page finishes loading, which is checked at the
        // end.
        assertEquals(View.VISIBLE, details.binding.progressBar.getVisibility());
        String page = page(details.binding.webView);
        assertTrue(page.startsWith("<html> <link href='tafsir_style_12.css' rel='stylesheet'> <body class=day_mode>"));
        assertTrue(page.contains("\u0645\u0648\u0636\u0648\u0639 1.2"));
        assertTrue(page.contains("<span div class='ar_q ar_main-nor'>"));
        assertEquals("\u0645\u0642\u062f\u0645\u06c1 \u0642\u0631\u0622\u0646", text(details.binding.subtitleText));
        assertEquals(list.getExpandableListAdapter().getChild(0, 1), text(details.binding.titleText));

        // At the group's last child imageLeft only toasts, and imageRight moves back to child 0. A
        // further imageRight at child 0 toasts instead of moving into another group.
        details.binding.imageLeft.performClick();
        assertEquals("\u06cc\u06c1 \u0622\u062e\u0631\u06cc \u0645\u0648\u0636\u0648\u0639 \u06c1\u06d2\u06d4", toast());
        details.binding.imageRight.performClick();
        assertEquals(list.getExpandableListAdapter().getChild(0, 0), text(details.binding.titleText));
        assertTrue(page(details.binding.webView).contains("\u0645\u0648\u0636\u0648\u0639 1.1"));
        details.binding.imageRight.performClick();
        assertEquals("\u06cc\u06c1 \u067e\u06c1\u0644\u0627 \u0645\u0648\u0636\u0648\u0639 \u06c1\u06d2\u06d4", toast());
        details.binding.imageLeft.performClick();
        assertTrue(page(details.binding.webView).contains("\u0645\u0648\u0636\u0648\u0639 1.2"));
        // onPageFinished is called by hand on the view's client, and this is what hides the
        // progress bar.
        shadowOf(details.binding.webView).getWebViewClient().onPageFinished(details.binding.webView, "");
        assertEquals(View.GONE, details.binding.progressBar.getVisibility());
    }

    @Test
    public void helpItemShowsEveryHeadingAndText() {
        startReader();
        shadowOf(reader.get()).clickMenuItem(R.id.action_help);
        Mq_Details help = startNext(reader.get(), Mq_Details.class);
        // In help mode both arrow images are hidden.
        assertEquals(View.GONE, help.binding.imageLeft.getVisibility());
        assertEquals(View.GONE, help.binding.imageRight.getVisibility());
        String page = page(help.binding.webView);
        // Reads the same help table the screen uses, so the expected headings and texts are not
        // copied into the test.
        DatabaseManager db = DatabaseManager.getInstance(app);
        db.openDatabase();
        Cursor rows = db.database.rawQuery("SELECT heading, text FROM help", null);
        // The table holds five rows. Each heading must appear inside strong tags, and each text
        // anywhere on the page.
        assertEquals(5, rows.getCount());
        while (rows.moveToNext()) {
            assertTrue(page.contains("<strong>" + rows.getString(0) + "</strong>"));
            assertTrue(page.contains(rows.getString(1)));
        }
        // Closes the cursor so the query's resources are released after the loop.
        rows.close();
    }
}
