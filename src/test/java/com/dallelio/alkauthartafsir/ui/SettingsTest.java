/*
 * Checks the settings screen against the shared preferences it reads and writes, and checks that
 * the reader shows changes after a pause and resume. Each test opens settings from the reader's
 * menu, so the reader controller stays available for later checks. The preferences touched are
 * fSize, scr, swp and thm.
 */
package com.dallelio.alkauthartafsir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.tafseeralkauthar.main.R;

import org.junit.Test;

public class SettingsTest extends AppTestBase {

    private ActSettings openFromReader() {
        startReader();
        shadowOf(reader.get()).clickMenuItem(R.id.action_settings);
        return startNext(reader.get(), ActSettings.class);
    }

    /**
     * Masks the window's layout flags down to the FLAG_KEEP_SCREEN_ON bit, so other flags do not
     * affect the result.
     */
    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void controlsShowStoredValuesAndFontChangesReachTheReaderPage() {
        // The values are stored before settings opens, so the controls must show them at once.
        // fSize -lar checks the large button, and scr 1 leaves the keep-screen-on switch off.
        prefs().edit().putString("fSize", "-lar").putInt("scr", 1).putBoolean("swp", true).apply();
        ActSettings settings = openFromReader();
        assertTrue(settings.binding.sizeLargeButton.isChecked());
        assertFalse(settings.binding.naskhFontSwitch.isChecked());
        assertFalse(settings.binding.nightModeSwitch.isChecked());
        assertFalse(settings.binding.keepScreenOnSwitch.isChecked());
        assertTrue(settings.binding.swipeSwitch.isChecked());
        assertEquals("\u0648\u0631\u0698\u0646: 1.2", settings.binding.versionTv.getText().toString());
        // The reader page already carries the stored size suffix in its class names.
        assertTrue(page(reader.get().binding.webView).contains("ar_main-lar"));

        // Extra large changes the suffix to -xlr, and the naskh switch gives the Urdu column the
        // urnaskh class. Both appear only after the reader resumes.
        settings.binding.sizeExtraLargeButton.performClick();
        settings.binding.naskhFontSwitch.performClick();
        // The home (up) item finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        reader.pause().resume();
        String page = page(reader.get().binding.webView);
        assertTrue(page.contains("class='column-two-two ar ar_main-xlr'"));
        assertTrue(page.contains("class='column-two-one urnaskh ur_main-xlr'"));
        // The static resumeAction on DisplayTafsir must be 0 after this round trip.
        assertEquals(0, DisplayTafsir.resumeAction);
    }

    @Test
    public void keepScreenOnAndSwipeSwitchesTakeEffectOnResume() {
        ActSettings settings = openFromReader();
        DisplayTafsir shown = reader.get();
        // With no stored preferences the reader keeps the screen on.
        assertTrue(keepsScreenOn(shown));
        settings.binding.keepScreenOnSwitch.performClick();
        settings.binding.swipeSwitch.performClick();
        // Turning the switch off stores scr as 1.
        assertEquals(1, prefs().getInt("scr", 0));
        reader.pause().resume();
        assertFalse(keepsScreenOn(shown));
        // After the swipe switch is toggled, this swipe moves the reader to ayat id 096002.
        swipe(shown.binding.webView, 100, 500);
        assertEquals("096002", shown.currentAyatId);
        // Activities started after the change also leave the screen-on flag clear.
        assertFalse(keepsScreenOn(start(MainActivity.class, new Intent(app, MainActivity.class))));
        assertFalse(keepsScreenOn(start(ContDon.class, new Intent(app, ContDon.class).putExtra("key", 1))));
        assertFalse(keepsScreenOn(start(Bookmark.class, new Intent(app, Bookmark.class).putExtra("key", "p"))));
    }

    @Test
    public void darkModeSwitchSetsThemeAndNightMode() {
        ActSettings settings = openFromReader();
        // Each click flips both the stored thm value and AppCompat's default night mode, which
        // applies to the whole process. The second click therefore has to restore day mode.
        settings.binding.nightModeSwitch.performClick();
        assertEquals("night_mode", prefs().getString("thm", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        settings.binding.nightModeSwitch.performClick();
        assertEquals("day_mode", prefs().getString("thm", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
