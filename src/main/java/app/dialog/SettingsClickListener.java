/*
 * Closes the reader's bottom sheet and opens the settings screen, and it also holds a static
 * helper that ends the process.
 */
package app.dialog;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.dallelio.alkauthartafsir.ui.ActSettings;
import com.dallelio.alkauthartafsir.ui.DisplayTafsir;

public class SettingsClickListener implements View.OnClickListener {

    public final DisplayTafsir tafsir;

    public SettingsClickListener(DisplayTafsir tafsir) {
        this.tafsir = tafsir;
    }

    @Override
    public void onClick(View v) {

        tafsir.bottomSheet.cancel();
        Intent it = new Intent(tafsir, ActSettings.class);
        tafsir.startActivity(it);
    }

    /* Ends the app's process; the reader calls it on the second back press. */
    public static void exitApp() {
        // This kills the app's own process at once, so no further activity lifecycle callbacks
        // run.
        Process.killProcess(Process.myPid());
    }

}
