/*
 * Static helpers with no shared state: date and number formatting for weather and music rows,
 * opening the weather page, and applying hex colours, text style and backgrounds to views. Hex
 * arguments leave out the '#', which each method adds before calling Color.parseColor; malformed
 * hex makes parseColor throw.
 */
package core;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Small formatting and styling steps for the list rows and weather views. */
public final class ListItemFactory {

    /** The short weekday name n days from today. */
    public static String dayLabel(int n) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends; 0 gives today, 1 gives tomorrow, and
        // negative values give past days.
        day.add(Calendar.DAY_OF_YEAR, n);
        // EEE is the abbreviated weekday name in the default locale, such as Mon in English.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime());
    }

    /** °C to °F, rounded: 20 gives 68. */
    public static int convertTemp(int celsius) {
        // The float divisor keeps the fraction for rounding: -3 gives -27 / 5 = -5.4, which rounds
        // to -5, and adding 32 gives 27.
        return Math.round(celsius * 9 / 5f) + 32;
    }

    /** Opens the weather link (R.string.weather_link). */
    public static void openWeather() {
        Launcher launcher = Launcher.instance;
        launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(launcher.getString(R.string.weather_link))));
    }

    /** Milliseconds as "m:ss": 83000 gives "1:23". */
    public static String formatDuration(int ms) {
        // Leftover milliseconds are dropped, so 83999 also gives 1:23.
        int seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Colours the status and navigation bars of the launcher's window (hex with alpha, no '#'). */
    public static void applyColors(String status, String navigation) {
        Window window = Launcher.instance.getWindow();
        // With eight digits the first pair is read as alpha, followed by RGB.
        window.setStatusBarColor(Color.parseColor("#" + status));
        window.setNavigationBarColor(Color.parseColor("#" + navigation));
    }

    /** padding px on every side, textSize sp, textColor hex without '#', typeface in style. */
    public static void applyTextStyle(TextView view, int padding, int textSize, String textColor, Typeface typeface, int style) {
        view.setPadding(padding, padding, padding, padding);
        // A size in sp follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(Color.parseColor("#" + textColor));
        view.setTypeface(typeface, style);
    }

    /** A rounded background: fill and stroke are hex colours without '#'. */
    public static void applyBackground(View view, String fill, String stroke, int strokeWidth, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#" + fill));
        background.setStroke(strokeWidth, Color.parseColor("#" + stroke));
        // Stroke width and corner radius are in pixels.
        background.setCornerRadius(radius);
        view.setBackground(background);
    }
}
