/*
 * Opens the launcher's settings dialog the way a user would, by tapping the home page's settings
 * tile, and tries each list entry through Robolectric's ShadowAlertDialog. settings() taps the
 * tile and choose() clicks a list row; both idle the main looper and return the latest dialog, so
 * tests can chain them into nested dialogs. The tests use these entry indexes: 0 theme colour, 1
 * background, 2 app style, 3 temperature unit, 4 rate, and 5 and 6 the two links. Effects are
 * checked on views found by type and in Launcher.sSettings, and some tests restart the launcher to
 * prove that values persist.
 */
package com.lw.leadinglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.click.ActionClickListener;
import app.colorwheel.FlowerPatternView;
import app.decor.DecorFrameLayout;
import app.dial.ArcDialView;
import app.dial.ClockFaceView;
import app.widget.ClockView;
import app.widget.CurvedLabelView;
import app.widget.GaugeView;
import app.widget.ShapeWidget;
import app.widget.WeatherPanelView;
import common.AppHost;
import common.LinkResolver;

/** The settings dialog, each item tried as a new user would, from the home page's settings button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class SettingsTest {
    ActivityController<Launcher> controller;
    Launcher launcher;

    Launcher start() {
        controller = Robolectric.buildActivity(Launcher.class).setup();
        idle();
        // setup() brings the activity up to resumed, and idle then runs what it posted before the
        // test looks at its views.
        return launcher = controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the settings button and returns the dialog it opens. */
    AlertDialog settings() {
        ViewGroup main = launcher.homeLayout.mainLayout;
        for (int i = 0; i < main.getChildCount(); i++) {
            // Home tiles are told apart by their click listener: the settings tile carries an
            // app.home.layout.ActionClickListener with action 2. The class is named in full
            // because it differs from the imported app.click one. Every matching child is clicked,
            // not just the first.
            View.OnClickListener click = shadowOf(main.getChildAt(i)).getOnClickListener();
            if (click instanceof app.home.layout.ActionClickListener && ((app.home.layout.ActionClickListener) click).action == 2) {
                main.getChildAt(i).performClick();
            }
        }
        idle();
        // If no tile matched, this returns whatever dialog was shown last, or null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks entry which of the latest dialog's list and returns the dialog shown next. */
    static AlertDialog choose(AlertDialog dialog, int which) {
        shadowOf(dialog).clickOnItem(which);
        idle();
        // When the chosen row opens no new dialog, this returns the same dialog again.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View view, Class<T> type) {
        // Searches depth-first and checks the view itself before its children. The first match in
        // child order wins, and null means the tree has no view of that type.
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Draws the whole window (target/screens/settings-NAME.png): the chosen colours must parse. */
    void draw(String name) throws Exception {
        new java.io.File("target/screens").mkdirs();
        StartLauncher.shot(launcher, new java.io.File("target/screens/settings-" + name + ".png"));
    }

    @Test
    public void settingsButtonOpensOneDialogOfEveryItem() {
        start();
        ListView items = settings().getListView();
        assertEquals(7, items.getCount());
        assertEquals("Theme colour", items.getItemAtPosition(0));
        assertEquals("Privacy", items.getItemAtPosition(6));
    }

    @Test
    public void themeColourReachesEveryKindOfViewAndTheNextStart() throws Exception {
        start();
        ListView colours = choose(settings(), 0).getListView();
        assertEquals(4, colours.getCount());
        assertEquals("81CDC2", colours.getItemAtPosition(1));
        // Picks row 1 of the four colours. The checks below then look for that hex value in each
        // kind of themed view and in the static clock and battery widgets.
        choose(ShadowAlertDialog.getLatestAlertDialog(), 1);
        assertEquals("81CDC2", launcher.getThemeColor());
        View home = launcher.homeLayout.mainLayout;
        assertEquals("81CDC2", find(home, ShapeWidget.class).color);
        assertEquals("81CDC2", find(home, ClockView.class).text);
        assertEquals("81CDC2", find(launcher.rootView, GaugeView.class).colorHex);
        assertEquals("81CDC2", Launcher.state.digitalClock.color);
        assertEquals("81CDC2", Launcher.state.batteryWidget.color);
        assertEquals("81CDC2", ((DecorFrameLayout) launcher.backgroundView).colorHex);
        draw("theme");
        controller.pause().stop().destroy();

        // After destroy, a new launcher has to read the colour back from storage for both the home
        // layout and the background.
        start();
        assertEquals("81CDC2", launcher.homeLayout.themeColor);
        assertEquals("81CDC2", ((DecorFrameLayout) launcher.backgroundView).colorHex);
    }

    @Test
    public void flowerBackgroundTakesABrightnessStep() throws Exception {
        start();
        AlertDialog brightness = choose(choose(settings(), 1), 1);
        FlowerPatternView flower = (FlowerPatternView) launcher.backgroundView;
        // The flower view must be the root's first child, so it is drawn beneath everything else.
        assertSame(flower, launcher.rootView.getChildAt(0));
        // Rows step the brightness by 10 starting at 10, so the checked row is brightness / 10 -
        // 1. A default of 50 checks row 4, and picking row 7 stores 80.
        assertEquals(flower.getDefaultBrightness() / 10 - 1, brightness.getListView().getCheckedItemPosition());
        choose(brightness, 7);
        assertEquals("#CC00FF00", flower.colors[0]);
        draw("flower");
        assertEquals(80, Launcher.sSettings.getInt(R.string.pref_key__brightness, 0));
    }

    @Test
    public void arcStyleTurnsTheHomeTilesToArcDials() {
        start();
        choose(choose(settings(), 2), 1);
        assertEquals(1, launcher.getAppStyle());
        assertNotNull(find(launcher.homeLayout.mainLayout, ArcDialView.class));
        // Arc style replaces the clock faces with arc dials rather than adding dials beside them.
        assertNull(find(launcher.homeLayout.mainLayout, ClockFaceView.class));
    }

    @Test
    public void fahrenheitRedrawsTheWeatherViews() {
        start();
        choose(choose(settings(), 3), 1);
        assertEquals("F", Launcher.sSettings.getUnit());
        // The stored 7 °C.
        assertEquals("45°F", find(launcher.rootView, WeatherPanelView.class).currentTempText);
        assertEquals("F", find(launcher.rootView, GaugeView.class).scaleMode);
    }

    AlertDialog rate() {
        AlertDialog dialog = choose(settings(), 4);
        // The rate dialog is also kept in AppHost.sDialog.
        assertSame(dialog, AppHost.sDialog);
        return dialog;
    }

    int rateState() {
        // The -1 default is returned only while nothing has been stored.
        return Launcher.sSettings.getInt(R.string.pref_key__rate_state, -1);
    }

    @Test
    public void rateNoThanksOnlyClosesAndLaterIsRecorded() {
        start();
        AlertDialog dialog = rate();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        // "No thanks" closes the dialog and records nothing; "later" records 1, and "rate now"
        // below records 3.
        assertEquals(-1, rateState());
        dialog = rate();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, rateState());
    }

    @Test
    public void rateNowOpensTheStorePage() {
        start();
        AlertDialog dialog = rate();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lw.leadinglauncher", store.getDataString());
        assertEquals(3, rateState());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linksOpenTheTwoResourceLinks() {
        start();
        choose(settings(), 5);
        // Each link row starts an activity whose data is the matching string resource.
        assertEquals(launcher.getString(R.string.primary_link), shadowOf(launcher).getNextStartedActivity().getDataString());
        choose(settings(), 6);
        assertEquals(launcher.getString(R.string.secondary_link), shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void linkResolverOnlyAddsAMissingScheme() {
        assertEquals("https://example.com/a%20b", LinkResolver.resolve("example.com/a%20b"));
        // A link that already has a scheme is kept as it is, and percent escapes are never decoded
        // or re-encoded.
        assertEquals("mailto:a%40b", LinkResolver.resolve("mailto:a%40b"));
    }

    @Test
    public void localeChangeRereadsEveryLabel() {
        start();
        CurvedLabelView label = find(launcher.homeLayout.mainLayout, CurvedLabelView.class);
        GaugeView gauge = find(launcher.rootView, GaugeView.class);
        // Both labels are overwritten first, so seeing the right text again proves that the
        // configuration change reread them.
        label.appsLabel = gauge.title = "old";
        // The unit is changed without telling the launcher, so only the configuration change can
        // make the weather panel pick it up.
        Launcher.sSettings.putString(R.string.pref_key__temp_unit, "F");
        Configuration config = new Configuration(launcher.getResources().getConfiguration());
        config.setLocale(Locale.FRANCE);
        controller.configurationChange(config);
        assertEquals("Apps", label.appsLabel);
        assertEquals("Temp", gauge.title);
        assertTrue(find(launcher.rootView, WeatherPanelView.class).currentTempText.endsWith("°F"));
    }
}
