/*
 * Drives the launcher through Robolectric with synthetic touches on the decor view, then checks
 * page numbers, panel state, drawer layout and launched intents. start installs fake launcher apps
 * in the shadow package manager before building the activity, so the launcher's app list includes
 * them. touch, tap and swipe build MotionEvents that share one down time, and idle runs the main
 * looper a second ahead so posted work and animations finish before the asserts. started takes the
 * next launched intent off the queue, so each check consumes one. Coordinates are pixels on the
 * 1080 by 2160 screen that the qualifiers give (360 and 720 dp at xxhdpi's 3x).
 */
package com.lw.leadinglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import app.dial.ArcDialView;
import app.dial.ClockFaceView;
import widgets.BaseDialView;

/** Gestures, header buttons, the app drawer and the app slots, used as a finger would on a 1080×2160 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class HomeNavigationTest {
    /**
     * Pixel rows of the apps band, the header buttons and the calendar dial, which several tests
     * tap or swipe across.
     */
    static final float APPS_Y = 2100, HEADER_Y = 167, CALENDAR_Y = 1065;
    /**
     * The down time of the current gesture, kept between calls so every MOVE and UP carries the
     * time of its DOWN.
     */
    static long downTime;

    static Launcher start(String... labels) {
        // Each label becomes a package com.example.<label> with a .Main activity that answers the
        // launcher intent. The apps are installed before buildActivity, so the launcher's first
        // query sees them.
        for (String label : labels) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + label;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = info.packageName;
            app.activityInfo.name = info.packageName + ".Main";
            app.nonLocalizedLabel = label;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return launcher;
    }

    static void idle() {
        // One second of main-looper time lets delayed messages, animations and panel settling
        // complete before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void touch(Launcher l, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        downTime = action == MotionEvent.ACTION_DOWN ? now : downTime;
        // Dispatching to the decor view sends the event through the whole view tree, as a real
        // touch would.
        l.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
    }

    /**
     * A device draws frames while the finger is down, and they move a settling panel; Robolectric's
     * idle ends a slide at once, so one such frame is drawn here by hand.
     */
    static void tap(Launcher l, float x, float y) {
        touch(l, MotionEvent.ACTION_DOWN, x, y);
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        l.slidingPanel.computeScroll();
        touch(l, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    static void tap(Launcher l, View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        tap(l, r.exactCenterX(), r.exactCenterY());
    }

    static void swipe(Launcher l, float x0, float y0, float x1, float y1) {
        touch(l, MotionEvent.ACTION_DOWN, x0, y0);
        // Four moves 10 ms apart, each a further quarter of the way, give the detectors a path and
        // speed: 900 to 100 steps through 700, 500, 300 and 100.
        for (int i = 1; i <= 4; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            touch(l, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        touch(l, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    static Intent started(Launcher l) {
        return shadowOf(l).getNextStartedActivity();
    }

    static ViewGroup drawerGrid(Launcher l) {
        // The drawer pager's first child is a page from PageBuilder: its RelativeLayout holds the
        // ScrollView, whose child is the tile grid.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) l.panelController.pager.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void swipesTurnPagesAndOpenTheDrawerAndDoubleTapOpensSettings() {
        Launcher l = start("alpha");
        // One left swipe on the calendar row reaches page 2; the right swipes then give 1 and 0,
        // and 0 again because the first page is the limit.
        swipe(l, 900, CALENDAR_Y, 100, CALENDAR_Y);
        assertEquals(2, l.pager.getCurrentItem());
        for (int page : new int[]{1, 0, 0}) {
            swipe(l, 100, 300, 900, 300);
            assertEquals(page, l.pager.getCurrentItem());
        }
        // Up on the quotes page: the drawer opens on screen over the home page, and left and right turn its pages.
        swipe(l, 540, 1500, 540, 500);
        assertEquals(1, l.pager.getCurrentItem());
        assertEquals(PanelState.EXPANDED, l.slidingPanel.getPanelState());
        assertEquals(0, l.slidingPanel.getChildAt(1).getTop());
        assertEquals(1f, l.allAppsLayout.getAlpha(), 0);
        swipe(l, 900, 1000, 100, 1000);
        assertEquals(1, l.panelController.pager.getCurrentItem());
        assertEquals(1, l.pager.getCurrentItem());
        // Tile order follows appList, so the first tile launches appList's first activity.
        tap(l, drawerGrid(l).getChildAt(0));
        assertEquals(l.appList.get(0).activityInfo.name, started(l).getComponent().getClassName());
        swipe(l, 540, 500, 540, 1500);
        assertEquals(PanelState.COLLAPSED, l.slidingPanel.getPanelState());
        assertEquals(2160, l.slidingPanel.getChildAt(1).getTop());
        assertEquals(0f, l.allAppsLayout.getAlpha(), 0);

        // Two taps 100 ms apart on the calendar count as a double tap: a dialog shows and no app
        // starts, so the single tap's calendar launch does not happen.
        touch(l, MotionEvent.ACTION_DOWN, 540, CALENDAR_Y);
        touch(l, MotionEvent.ACTION_UP, 540, CALENDAR_Y);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        touch(l, MotionEvent.ACTION_DOWN, 540, CALENDAR_Y);
        touch(l, MotionEvent.ACTION_UP, 540, CALENDAR_Y);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(started(l));
    }

    @Test
    public void appsBandOpensTheDrawerInsideItsHitBoxAndTheDrawerFadesWithTheSlide() {
        Launcher l = start();
        // The band is turned half a round: its box is the middle third, less the quarter at the screen's bottom.
        tap(l, 300, APPS_Y);
        // x 300 lies left of the band's box and y 2155 lies below it, so neither tap opens the
        // drawer.
        tap(l, 540, 2155);
        assertEquals(PanelState.COLLAPSED, l.slidingPanel.getPanelState());
        tap(l, 540, APPS_Y);
        assertEquals(PanelState.EXPANDED, l.slidingPanel.getPanelState());
        assertEquals(1f, l.allAppsLayout.getAlpha(), 0);

        // A downward drag of 440 px in 110 px steps, idling between moves, leaves the panel
        // mid-slide.
        touch(l, MotionEvent.ACTION_DOWN, 540, 1000);
        for (int y = 1100; y <= 1540; y += 110) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            touch(l, MotionEvent.ACTION_MOVE, 540, y);
            shadowOf(Looper.getMainLooper()).idle();
        }
        float top = l.slidingPanel.getChildAt(1).getTop();
        assertEquals(PanelState.DRAGGING, l.slidingPanel.getPanelState());
        assertTrue(top > 0 && top < 2160);
        // The drawer's alpha tracks 1 minus its top over the screen height: a top of 1080 gives
        // 0.5.
        assertEquals(1 - top / 2160, l.allAppsLayout.getAlpha(), 0.001);
    }

    @Test
    public void drawerListsTheAppsInOneAndThreeColumnsAndATileOpensItsApp() {
        // Five installed apps plus the one that start() lists with none give six tiles.
        Launcher l = start("alpha", "beta", "gamma", "delta", "eps");
        swipe(l, 540, 1500, 540, 500);
        // One pass per drawer page, first with 1 column, then with 3 after a left swipe.
        for (int columns : new int[]{1, 3}) {
            ViewGroup grid = drawerGrid(l);
            assertEquals(6, grid.getChildCount());
            for (int i = 0; i < 6; i++) {
                View tile = grid.getChildAt(i);
                assertEquals(l.appList.get(i).loadLabel(l.getPackageManager()), tile.getContentDescription());
                // Tile i shares x with tile i % columns in the first row, and y with the first
                // tile of its row: with 3 columns, tile 4 matches tile 1's x and tile 3's y.
                assertEquals(grid.getChildAt(i % columns).getX(), tile.getX(), 0);
                assertEquals(grid.getChildAt(i - i % columns).getY(), tile.getY(), 0);
            }
            swipe(l, 900, 1500, 100, 1500);
        }
        tap(l, drawerGrid(l).getChildAt(4));
        Intent intent = started(l);
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(l.appList.get(4).activityInfo.name, intent.getComponent().getClassName());
    }

    @Test
    public void homeSlotsShowTheFirstAppsInTheChosenStyleAndOpenThem() {
        Launcher l = start();
        assertEquals(1, l.appList.size());
        List<View> tiles = tiles(l);
        assertEquals(1, tiles.size());
        assertTrue(tiles.get(0) instanceof ClockFaceView);

        // Storing style 1 makes the next start build arc dials instead of clock faces; with six
        // apps, only four home slots are filled.
        Launcher.sSettings.putInt(R.string.pref_key__app_style, 1);
        l = start("alpha", "beta", "gamma", "delta", "eps");
        tiles = tiles(l);
        assertEquals(4, tiles.size());
        for (int i = 0; i < 4; i++) {
            assertTrue(tiles.get(i) instanceof ArcDialView);
            assertEquals(l.appList.get(i).loadLabel(l.getPackageManager()), tiles.get(i).getContentDescription());
        }
        tap(l, tiles.get(1));
        assertEquals(l.appList.get(1).activityInfo.name, started(l).getComponent().getClassName());
    }

    static List<View> tiles(Launcher l) {
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < l.homeLayout.mainLayout.getChildCount(); i++) {
            if (l.homeLayout.mainLayout.getChildAt(i) instanceof BaseDialView) {
                tiles.add(l.homeLayout.mainLayout.getChildAt(i));
            }
        }
        return tiles;
    }

    @Test
    public void musicAndWeatherButtonsSwitchTheHomeLayoutAndBackAgain() {
        Launcher l = start();
        // Robolectric's renderer hangs on an endless view animation: the chevron's pulse is dropped.
        for (int i = 0; i < l.homeLayout.musicLayout.getChildCount(); i++) {
            l.homeLayout.musicLayout.getChildAt(i).clearAnimation();
        }
        // The header buttons at x 160 and 415 swap the main layout for the music and secondary
        // layouts; the chevron and a downward swipe bring the main layout back.
        tap(l, 160, HEADER_Y);
        assertEquals(View.GONE, l.homeLayout.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, l.homeLayout.musicLayout.getVisibility());
        tap(l, 540, 54); // the music page's top chevron
        assertEquals(View.VISIBLE, l.homeLayout.mainLayout.getVisibility());
        assertEquals(View.GONE, l.homeLayout.musicLayout.getVisibility());
        tap(l, 415, HEADER_Y);
        assertEquals(View.VISIBLE, l.homeLayout.secondaryLayout.getVisibility());
        assertEquals(View.GONE, l.homeLayout.mainLayout.getVisibility());
        swipe(l, 540, 500, 540, 1500);
        assertEquals(View.VISIBLE, l.homeLayout.mainLayout.getVisibility());
        assertEquals(View.GONE, l.homeLayout.secondaryLayout.getVisibility());
    }

    @Test
    public void quotesNotesSettingsAndCalendarButtonsOpenTheirPagesAndApps() {
        Launcher l = start();
        tap(l, 665, HEADER_Y);
        assertEquals(0, l.pager.getCurrentItem());
        // showPage(1) and idle return to the home page between header taps, so each tap starts
        // from the same page.
        l.showPage(1);
        idle();
        tap(l, 920, HEADER_Y);
        assertEquals(2, l.pager.getCurrentItem());
        l.showPage(1);
        idle();
        tap(l, 540, CALENDAR_Y);
        assertTrue(started(l).getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
        tap(l, 1016, 864);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void weatherBandAndDayColumnsOpenTheWeatherLink() {
        Launcher l = start();
        tap(l, 415, HEADER_Y);
        // Each of the four day columns at y 1955 opens the weather link; in the band at y 2095,
        // only the centre opens it and x 300 starts nothing.
        for (float x : new float[]{231, 437, 643, 849}) {
            tap(l, x, 1955);
            assertOpensTheWeatherLink(l);
        }
        tap(l, 300, 2095);
        assertNull(started(l));
        tap(l, 540, 2095);
        assertOpensTheWeatherLink(l);
    }

    static void assertOpensTheWeatherLink(Launcher l) {
        // The next started intent must be a VIEW of the weather_link string, and checking it also
        // takes it off the queue.
        Intent intent = started(l);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(l.getString(R.string.weather_link), intent.getDataString());
    }
}
