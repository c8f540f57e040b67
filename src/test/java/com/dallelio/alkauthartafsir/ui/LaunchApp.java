/*
 * Runs no assertions. It starts the reader from the launch intent and prints to standard output
 * the activity name with the app label, every toolbar menu title, the two header labels and the
 * visible page text.
 */
package com.dallelio.alkauthartafsir.ui;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.Test;

/* Starts the app as its launcher icon would and prints what the first screen shows. */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() {
        DisplayTafsir shown = startReader();
        System.out.println("Screen: " + shown.getClass().getSimpleName() + " (" + app.getApplicationInfo().loadLabel(app.getPackageManager()) + ")");
        Menu menu = shadowOf(shown).getOptionsMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) items.append(" [").append(menu.getItem(i).getTitle()).append("]");
        System.out.println("Toolbar menu:" + items);
        System.out.println("Labels: " + shown.binding.subtitleText.getText() + " | " + shown.binding.titleText.getText());
        // Drops script blocks, turns every remaining tag into a line break and collapses runs of
        // blank lines, leaving only the text a reader would see.
        String text = page(shown.binding.webView).replaceAll("(?s)<script>.*?</script>", "")
                .replaceAll("<[^>]*>", "\n").replaceAll("\n\\s*\n+", "\n").trim();
        System.out.println("Page:\n" + text);
    }
}
