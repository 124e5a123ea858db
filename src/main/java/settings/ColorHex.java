/*
 * Static helpers that read device state and style text, mostly through Launcher.instance, which
 * must exist before they are called. createItemView links an app list and an AppListConfig to a
 * tile view: it stores the app in the config and picks the dial class by appStyle.
 */
package settings;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lw.leadinglauncher.Launcher;

import java.util.List;
import java.util.Locale;

import app.dial.ArcDialView;
import app.dial.ClockFaceView;
import core.AppListConfig;

/** Colour, text, storage and toggle helpers, and the app tiles of the home page. */
public final class ColorHex {

    /** Two hex digits of percent of 255: 30 gives "4D". */
    public static String alphaHex(int percent) {
        // The float division keeps the fraction for rounding: 100 gives FF, 0 gives 00, and 50
        // gives 127.5, rounded to 128, which is 80.
        return String.format(Locale.US, "%02X", Math.round(percent * 255 / 100f));
    }

    /** sp text in textColor with a glow of accent (hex without '#'), typeface in style. */
    public static void applyStyle(TextView view, int sp, String accent, String textColor, Typeface typeface, int style) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#" + textColor));
        // The glow radius grows with the text size: 18 sp gives a radius of 6, with no offset.
        view.setShadowLayer(sp / 3f, 0, 0, Color.parseColor("#" + accent));
        view.setTypeface(typeface, style);
    }

    /** A byte count for people, e.g. "64 GB". */
    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(Launcher.instance, bytes);
    }

    public static long totalStorage() {
        // Both sizes are in bytes, for the partition that holds the data directory.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long freeStorage() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static boolean isWifiOn() {
        WifiManager wifi = (WifiManager) Launcher.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }

    public static boolean isFlightModeOn() {
        // A missing setting reads as 0, which means off.
        return Settings.Global.getInt(Launcher.instance.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** The month name as the calendar dial shows it: upper case. */
    public static String formatText(String text) {
        // Locale.ROOT keeps the casing the same in every device language, so rules such as Turkish
        // casing of i do not apply.
        return text.toUpperCase(Locale.ROOT);
    }

    /** The status bar height, 0 when there is none. */
    public static int getOffset() {
        int id = Launcher.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, hence the 0 fallback.
        return id > 0 ? Launcher.instance.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean hasItem(int i, List list) {
        // Any index below the size counts, including a negative one.
        return i < list.size();
    }

    /** The tile of app i in config.appStyle (0 clock face, 1 arc dial); a tap opens the app. */
    public static View createItemView(List list, int i, AppListConfig config) {
        // The app is stored before the view is made, so the view built from config knows which app
        // it shows.
        config.app = (ResolveInfo) list.get(i);
        // Any style other than 1, including 0, gives a clock face.
        if (config.appStyle != 1) {
            return new ClockFaceView(Launcher.instance, config);
        }
        ArcDialView view = new ArcDialView(Launcher.instance);
        view.config = config;
        view.applyConfig();
        // A width/30 stroke puts the inner ring at 35% of the width, the edge of the 70% icon.
        view.strokeWidth = view.viewWidth / 30f;
        view.radius = view.viewWidth / 2f - view.strokeWidth / 2f;
        view.arcRect = new RectF();
        return view;
    }
}
