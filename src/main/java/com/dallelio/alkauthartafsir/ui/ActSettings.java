/*
 * Shows the settings screen. Each control is first set from the stored preferences and then given
 * a listener that writes its key back as soon as it changes. Font size and Urdu font also set
 * DisplayTafsir.resumeAction to 2. The theme is applied at once through AppCompatDelegate, while
 * screen-on and swipe are only stored.
 */
package com.dallelio.alkauthartafsir.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.binding.SettingsBinding;
import app.data.PreferencesManager;

import com.tafseeralkauthar.main.R;

import java.util.Objects;

/**
 * Stores the reading settings that the other screens read back on resume: font size (fSize),
 * theme (thm), Urdu font (urFo), keep-screen-on (scr) and swipe (swp).
 */
public class ActSettings extends AppCompatActivity {

    /* Size suffixes of the stylesheet, in the order of the four radio buttons. */
    public static final String[] SIZES = {"-sml", "-nor", "-lar", "-xlr"};
    public SettingsBinding binding;
    public PreferencesManager prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setIcon(R.drawable.tafsir_khattati);
        // One shared preferences helper, built from the application context so it does not hold on
        // to this activity.
        prefs = PreferencesManager.getInstance(getApplicationContext());

        // Indexed in step with SIZES, so index i links a button to its suffix both when the state
        // is restored and when it is saved.
        final RadioButton[] sizeButtons = {binding.sizeSmallButton, binding.sizeNormalButton,
                binding.sizeLargeButton, binding.sizeExtraLargeButton};
        // A stored size missing from SIZES leaves every button unchecked. The default "-nor"
        // checks the second button.
        String size = prefs.getString("fSize", "-nor");
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i].equals(size)) { binding.fontSizeRadioGroup.check(sizeButtons[i].getId()); }
        }
        // The switch is on only for "night_mode"; any other stored value, including the default,
        // shows it off.
        binding.nightModeSwitch.setChecked("night_mode".equals(prefs.getString("thm", "day_mode")));
        binding.naskhFontSwitch.setChecked("urnaskh".equals(prefs.getString("urFo", "ur")));
        // scr is stored inverted: 0, which is also the default, means the screen stays on. So the
        // switch is checked for 0 and unchecked for any other value.
        binding.keepScreenOnSwitch.setChecked(prefs.preferences.getInt("scr", 0) == 0);
        binding.swipeSwitch.setChecked(prefs.preferences.getBoolean("swp", false));
        // If the package lookup fails, the stack trace is printed and the version text keeps its
        // layout value.
        try {
            binding.versionTv.setText("ورژن: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Listeners are attached only after every control has its restored state, so the check and
        // setChecked calls above do not fire them, rewrite the same values or flag the reader.
        binding.fontSizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < SIZES.length; i++) {
                    // An id that matches no button stores nothing, but the resume flag below is
                    // still set.
                    if (sizeButtons[i].getId() == checkedId) { prefs.putString("fSize", SIZES[i]); }
                }
                // The reader rebuilds its page with the new classes when it resumes.
                DisplayTafsir.resumeAction = 2;
            }
        });
        binding.nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // thm is also read back as the body class of the HTML pages that other screens
                // build.
                prefs.putString("thm", checked ? "night_mode" : "day_mode");
                // The theme takes effect at once through the app-wide default night mode, so it
                // sets no resume flag.
                AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            }
        });
        binding.naskhFontSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                prefs.putString("urFo", checked ? "urnaskh" : "ur");
                DisplayTafsir.resumeAction = 2;
            }
        });
        binding.keepScreenOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Written through the SharedPreferences editor, with checked stored as 0 to match
                // the inverted reading above.
                prefs.preferences.edit().putInt("scr", checked ? 0 : 1).apply();
            }
        });
        binding.swipeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                prefs.preferences.edit().putBoolean("swp", checked).apply();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
