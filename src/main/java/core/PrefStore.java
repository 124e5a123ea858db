/*
 * Wraps the default SharedPreferences with typed getters and setters keyed by string resource ids,
 * plus named accessors for the theme, quote, shuffle and weather values. Constructing a store
 * publishes it as PrefStore.instance, which ConfigFactory.get watches to rebuild its holder. Each
 * put is applied on its own edit, so later reads see the value at once while the disk write
 * happens in the background.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lw.leadinglauncher.R;

import defaults.SharedDefaults;

/**
 * The app's settings in the default SharedPreferences. Keys are string resource ids whose values
 * are the key names. Colours are kept as hex digits without '#'.
 */
public final class PrefStore {
    /** The last store constructed. */
    public static PrefStore instance;
    public final Context context;
    public final SharedPreferences prefs;

    public PrefStore(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A later construction replaces this as the shared store.
        instance = this;
    }

    public final String getString(int key, String defaultValue) {
        // Each call turns the resource id into its key name; a key that was never stored returns
        // defaultValue.
        return prefs.getString(context.getString(key), defaultValue);
    }

    public final void putString(int key, String value) {
        prefs.edit().putString(context.getString(key), value).apply();
    }

    public final boolean getBoolean(int key, boolean defaultValue) {
        return prefs.getBoolean(context.getString(key), defaultValue);
    }

    public final void putBoolean(int key, boolean value) {
        prefs.edit().putBoolean(context.getString(key), value).apply();
    }

    public final int getInt(int key, int defaultValue) {
        return prefs.getInt(context.getString(key), defaultValue);
    }

    public final void putInt(int key, int value) {
        prefs.edit().putInt(context.getString(key), value).apply();
    }

    public final void putColor(int key, String hex) {
        // Stored as plain hex text, the same as any string setting.
        putString(key, hex);
    }

    public final String getThemeColor() {
        // Falls back to SharedDefaults.defaultValue until a theme colour is stored.
        return getString(R.string.pref_key__theme_color, SharedDefaults.defaultValue);
    }

    public final int getQuoteIndex() {
        // Zero until a quote index has been saved.
        return getInt(R.string.pref_key__quote_index, 0);
    }

    public final void setQuoteIndex(int index) {
        putInt(R.string.pref_key__quote_index, index);
    }

    public final boolean isShuffleOn() {
        return getBoolean(R.string.pref_key__is_shuffle_on, false);
    }

    /** "C" or "F". */
    public final String getUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    /** The current temperature in °C. */
    public final int getTemp() {
        // Defaults to 7 °C when no reading has been stored.
        return getInt(R.string.pref_key__temp, 7);
    }

    public final String getSummary() {
        // The default is the localized weather string, read on each call.
        return getString(R.string.pref_key__temp_summary, context.getString(R.string.weather));
    }

    // The next four days' minimum and maximum in °C, defaults as today's (5 and 10).
    public final int getDay1Min() {
        return getInt(R.string.pref_key__temp_day1_min, 5);
    }

    public final int getDay1Max() {
        return getInt(R.string.pref_key__temp_day1_max, 10);
    }

    public final int getDay2Min() {
        return getInt(R.string.pref_key__temp_day2_min, 5);
    }

    public final int getDay2Max() {
        return getInt(R.string.pref_key__temp_day2_max, 10);
    }

    public final int getDay3Min() {
        return getInt(R.string.pref_key__temp_day3_min, 5);
    }

    public final int getDay3Max() {
        return getInt(R.string.pref_key__temp_day3_max, 10);
    }

    public final int getDay4Min() {
        return getInt(R.string.pref_key__temp_day4_min, 5);
    }

    public final int getDay4Max() {
        return getInt(R.string.pref_key__temp_day4_max, 10);
    }
}
