/*
 * Reads and writes string settings in the private SharedPreferences file named appSetting. Access
 * goes through a lazily created shared instance, which keeps the first caller's context.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    public static PreferencesManager instance;
    public final SharedPreferences preferences;
    public final Context context;

    /* Constructor */
    public PreferencesManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("appSetting", Context.MODE_PRIVATE);
    }

    /* Get Singleton Manager */
    public static PreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesManager(context);
        }
        return instance;
    }

    /* Get value from SharedPreferences */
    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the key was never stored.
        return preferences.getString(key, defaultValue);
    }

    /* Set value to SharedPreferences */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        editor.apply();
    }
}
