/*
 * Declares the calls LauncherState makes on each weather view when the theme colour changes or the
 * labels reload.
 */
package listeners;

import android.graphics.Typeface;

/**
 * A weather view: colour, typeface, units changed (updateValues), settings or locale changed
 * (reloadValues).
 */
public interface WeatherListener {
    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    void updateValues();

    void reloadValues();
}
