/*
 * Starts the launcher activity under Robolectric on a fixed-size screen and checks what its home
 * widgets show and what tapping them opens. Setup registers clock and settings activities, storage
 * figures and a sticky battery broadcast before the launcher is built, so each widget reads them
 * at start; the clock widget is then picked out of the shared LauncherState. Tests send input
 * through touch, which dispatches events through the activity's window, and read results from
 * widget fields, drawn bitmaps and opened(). Every change is followed by an idle of the main
 * looper so that posted work runs before the asserts.
 */
package com.lw.leadinglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import app.home.layout.ModeClickListener;
import app.widget.BatteryWidget;
import app.widget.ClockView;
import app.widget.GaugeView;
import app.widget.StatusPanel;
import app.widget.WeatherPanelView;
import core.LauncherState;

/** The home page's live widgets and the weather page, through the launcher as it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class HomeWidgetsTest {
    /**
     * CLOCK_APP has both a launcher entry and the alarms screen, so its package appears in the app
     * list and also answers the ALARMS action.
     */
    static final String CLOCK_APP = "com.example.deskclock", ALARMS = "android.intent.action.SHOW_ALARMS";
    Launcher launcher;
    LauncherState state;
    ClockView clock;
    long started;

    @Before
    public void start() {
        // Taken before the launcher starts, so assertTime can accept the minute the widget was
        // first set in as well as the current one.
        started = System.currentTimeMillis();
        activity(CLOCK_APP, ".Main", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        activity(CLOCK_APP, ".Alarms", ALARMS, Intent.CATEGORY_DEFAULT);
        activity("com.example.settings", ".Power", Intent.ACTION_POWER_USAGE_SUMMARY, Intent.CATEGORY_DEFAULT);
        // The arguments are total, free and available blocks; the expected Free line follows the
        // available count, not the free one.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 300_000, 250_000);
        // Sent as sticky before the activity is built, so the battery receiver gets it as soon as
        // it registers.
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 0);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        state = Launcher.state;
        // The ClockView is found by type; if there were several, the last one would win.
        for (Object view : state.views) {
            if (view instanceof ClockView) {
                clock = (ClockView) view;
            }
        }
        idle(1000);
    }

    /**
     * Registers an activity named pkg + cls that answers action in category, so the launcher can
     * list it or resolve intents to it.
     */
    static void activity(String pkg, String cls, String action, String category) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName name = new ComponentName(pkg, pkg + cls);
        pm.addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        pm.addIntentFilterForActivity(name, filter);
    }

    static void battery(int status, int plugged) {
        // The extras "status" and "plugged" are BatteryManager's EXTRA_STATUS and EXTRA_PLUGGED
        // keys; idling delivers the broadcast before the caller asserts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", status).putExtra("plugged", plugged));
        idle(0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Bitmap draw(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger down at (x, y) of view, held for holdMs, then up: through the launcher's window. */
    void touch(View view, float x, float y, long holdMs) {
        int[] at = new int[2];
        // Adding the view's window position turns view-relative x and y into the window
        // coordinates that dispatchTouchEvent expects.
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Both events share one down time so they form one gesture; tests pass a hold of 1000 ms
        // for a long press and 0 for a tap.
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        idle(holdMs);
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        // The 400 ms after lifting lets click handling posted on the looper run before opened() is
        // checked.
        idle(400);
    }

    /** The package, or the action of an implicit intent, the launcher last started. */
    String opened() {
        // getNextStartedActivity pops the oldest recorded start and clearing drops any later ones,
        // so each call sees only starts since the last call, and null means none.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).clearNextStartedActivities();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getAction();
    }

    /** text is the time since the test began in the given pattern (a minute may have turned). */
    void assertTime(String pattern, String text) {
        String then = DateFormat.format(pattern, started).toString();
        String now = DateFormat.format(pattern, System.currentTimeMillis()).toString();
        assertTrue(text + " is not " + now, text.equals(then) || text.equals(now));
    }

    @Test
    public void clockHandsAndSecondsRingFollowTheTime() {
        Calendar before, after;
        // Redraws until the second before and after the draw agree, so the expected angles come
        // from the same second that the clock drew.
        do {
            before = Calendar.getInstance();
            draw(clock);
            after = Calendar.getInstance();
        } while (before.get(Calendar.SECOND) != after.get(Calendar.SECOND));
        int s = before.get(Calendar.SECOND);
        int m = before.get(Calendar.MINUTE);
        // The second hand moves 6° a second, the minute hand 6° a minute plus 0.1° a second, and
        // the hour hand 30° an hour plus 0.5° a minute: at 3:20:30 that gives 180°, 123° and 100°.
        assertEquals(6 * s, clock.angles[0], 0.01);
        assertEquals(6 * m + s / 10f, clock.angles[1], 0.01);
        assertEquals(30 * before.get(Calendar.HOUR) + m / 2f, clock.angles[2] % 360, 0.01);
        // The ring's dot sits where the ring ends, clockwise from 12 o'clock.
        double end = Math.toRadians(clock.angles[0] - 90);
        assertEquals(clock.centerXPos + clock.radius * Math.cos(end), clock.endX, 2);
        assertEquals(clock.centerYPos + clock.radius * Math.sin(end), clock.endY, 2);
    }

    @Test
    public void digitalClockFollowsThe12Or24HourSetting() {
        assertTime("hh:mm aa", state.digitalClock.timeText);
        Settings.System.putString(launcher.getContentResolver(), Settings.System.TIME_12_24, "24");
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(0);
        assertTime("HH:mm", state.digitalClock.timeText);
    }

    @Test
    public void calendarDialShowsTodayAndHighlightsItsWeekday() {
        draw(state.calendarWidget);
        Calendar today = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("MMMM dd yyyy", Locale.ENGLISH).format(today.getTime()).toUpperCase(Locale.ROOT),
                state.calendarWidget.monthText + " " + state.calendarWidget.dayText + " " + state.calendarWidget.yearText);
        // DAY_OF_WEEK runs from 1 for SUNDAY to 7, so dayIndex is 0 on Sunday and 6 on Saturday.
        assertEquals(today.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, state.calendarWidget.dayIndex);
    }

    @Test
    public void batteryGaugeShowsTheLevelAndTheChargingIcon() {
        BatteryWidget gauge = state.batteryWidget;
        // After the setup broadcast (status charging, nothing plugged), the charging icon already
        // shows.
        assertEquals(R.drawable.battery, shadowOf(gauge.batteryIcon).getCreatedFromResId());
        // The level comes from BatteryManager's capacity property, since the broadcasts carry no
        // level extra.
        shadowOf((BatteryManager) launcher.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // Plugged into USB or AC counts as charging; any other state shows the discharging icon.
        int full = BatteryManager.BATTERY_STATUS_FULL;
        int[][] cases = {{full, BatteryManager.BATTERY_PLUGGED_USB, R.drawable.battery},
                {full, BatteryManager.BATTERY_PLUGGED_AC, R.drawable.battery}, {full, 0, R.drawable.battery_discharging}};
        for (int[] c : cases) {
            battery(c[0], c[1]);
            assertEquals(c[2], shadowOf(gauge.batteryIcon).getCreatedFromResId());
        }
        assertEquals("80%", gauge.levelText);
        // The sweep is the level's share of a full circle: 80% of 360° is 288°.
        assertEquals(288, gauge.sweepAngle, 0.01);
    }

    @Test
    public void statusPanelsShowStorageAndToggles() {
        // Sizes are decimal gigabytes to two places: 1,000,000 blocks read 4.10, 250,000 available
        // blocks read 1.02, and Used is the difference, 3.07.
        assertEquals("Total : 4.10 GB\nFree : 1.02 GB\nUsed : 3.07 GB", lines(state.bottomStatusPanel));
        assertEquals("Wi-Fi : On\nBluetooth : Off\nFlight mode : Off", lines(state.topStatusPanel));
        // Both stand over a half-transparent fill of the theme colour, corner to corner.
        for (StatusPanel panel : new StatusPanel[]{state.topStatusPanel, state.bottomStatusPanel}) {
            Bitmap bitmap = draw(panel);
            assertEquals(0x8000FF00, bitmap.getPixel(1, 1));
            assertEquals(0x8000FF00, bitmap.getPixel(panel.getWidth() - 2, panel.getHeight() - 2));
        }
        ((WifiManager) launcher.getApplicationContext().getSystemService(WifiManager.class)).setWifiEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Global.putInt(launcher.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 300_000, 500_000);
        launcher.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idle(0);
        assertEquals("Wi-Fi : Off\nBluetooth : On\nFlight mode : On", lines(state.topStatusPanel));
        // 500,000 available blocks are half the total, so Free and Used both read 2.05.
        assertEquals("Total : 4.10 GB\nFree : 2.05 GB\nUsed : 2.05 GB", lines(state.bottomStatusPanel));
    }

    static String lines(StatusPanel panel) {
        return panel.firstLine + "\n" + panel.secondLine + "\n" + panel.thirdLine;
    }

    @Test
    public void tapInItsBoxOpensAlarmsOnTheClockAndBatteryUsageOnTheBattery() {
        // The clock's box is its centre ± 3/4 of its size, the battery's its top three quarters.
        int box = clock.size * 3 / 4;
        float bottom = state.batteryWidget.getHeight() * 3 / 4f;
        touch(clock, clock.centerXPos + box + 1, clock.centerYPos, 0);
        touch(clock, clock.centerXPos, clock.centerYPos - box - 1, 0);
        touch(state.batteryWidget, 20, bottom + 1, 0);
        assertNull(opened());
        touch(clock, clock.centerXPos + box - 1, clock.centerYPos - box + 1, 0);
        // Widgets with no chosen app start implicit intents, so opened() returns their actions.
        assertEquals(ALARMS, opened());
        touch(state.batteryWidget, 20, bottom - 1, 0);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, opened());
    }

    @Test
    public void longPressChoosesTheAppTheNextTapOpens() {
        int app = 0;
        // The clock app's index in appList is also its item index in the chooser; if the app were
        // absent, the loop would run off the list and throw.
        while (!launcher.appList.get(app).activityInfo.packageName.equals(CLOCK_APP)) {
            app++;
        }
        View[] widgets = {clock, state.batteryWidget};
        float[][] at = {{clock.centerXPos, clock.centerYPos}, {20, 20}};
        String[] screens = {ALARMS, Intent.ACTION_POWER_USAGE_SUMMARY};
        for (int i = 0; i < 2; i++) {
            touch(widgets[i], at[i][0], at[i][1], 1000);
            // Discards any start the long press made, so the taps below are judged alone.
            opened();
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(launcher.appList.size(), shadowOf(chooser).getItems().length);
            shadowOf(chooser).clickOnItem(app);
            idle(0);
            // The choice is kept for that widget only.
            for (int j = 0; j < 2; j++) {
                touch(widgets[j], at[j][0], at[j][1], 0);
                // After round 0 the clock opens the chosen package while the battery still opens
                // power usage; after round 1 both open the package.
                assertEquals(j <= i ? CLOCK_APP : screens[j], opened());
            }
        }
    }

    @Test
    public void weatherPageShowsStoredValuesInTheChosenUnit() {
        // Values are stored as whole °C; apply() updates the in-memory preferences at once, so the
        // page sees them when it is shown.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("pref_key__temp", 20)
                .putInt("pref_key__temp_min", -7).putInt("pref_key__temp_max", 37)
                .putInt("pref_key__temp_day1_min", 0).putInt("pref_key__temp_day1_max", 100).apply();
        ModeClickListener.showLayout(launcher.homeLayout, 1);
        WeatherPanelView panel = (WeatherPanelView) state.weatherViews.get(0);
        GaugeView gauge = (GaugeView) state.weatherViews.get(1);
        // 20, -7, 37, 0-100 °C as stored, or in °F (rounded); the gauge sweeps 0.75° a °F, 2° a °C.
        String[] expected = {"68°F 19°F 99°F 32-212°F 51.0", "20°C -7°C 37°C 0-100°C 40.0"};
        for (int i = 0; i < 2; i++) {
            Launcher.openSettings();
            // The fourth settings item leads to a unit choice in which item 1 gives °F and item 0
            // gives °C, so round 0 reads °F and round 1 reads °C.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1 - i);
            idle(100);
            draw(gauge);
            // 20 °C is 68 °F, and 68 × 0.75 gives 51.0 on the °F gauge, while 20 × 2 gives 40.0 on
            // the °C gauge.
            assertEquals(expected[i], panel.currentTempText + " " + panel.minTempText + " " + panel.maxTempText
                    + " " + panel.range1 + " " + (i == 0 ? gauge.angleValue : gauge.rawValue));
        }
    }

    @Test
    public void gaugeSweepStopsAtTheEndsOfItsScale() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        ModeClickListener.showLayout(launcher.homeLayout, 1);
        idle(100);
        GaugeView gauge = (GaugeView) state.weatherViews.get(1);
        // 100 °C is past both scales' top (160 °F, 60 °C), -120 °C past their bottom.
        for (int temp : new int[] {100, -120}) {
            for (String unit : new String[] {"F", "C"}) {
                // Writing the unit key directly skips the settings dialog; updateValues makes the
                // gauge read the new values.
                prefs.edit().putInt("pref_key__temp", temp).putString("pref_key__temp_unit", unit).apply();
                gauge.updateValues();
                draw(gauge);
                // 100 °C is 212 °F, which would be 159° on the °F scale and 200° on the °C scale,
                // and both are held at 120°; -120 °C is held at -120° the same way.
                assertEquals(Math.signum(temp) * 120, unit.equals("F") ? gauge.angleValue : gauge.rawValue, 0.01);
            }
        }
    }
}
