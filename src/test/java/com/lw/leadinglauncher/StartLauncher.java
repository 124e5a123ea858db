/*
 * Runs the launcher once on a simulated device and writes PNG screenshots of every pager page, the
 * add-note dialog and the two alternative home layouts. Battery and storage are faked before the
 * activity is built, so the widgets read those values while starting. The static shot helper is
 * also used by SettingsTest.
 */
package com.lw.leadinglauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.home.layout.HomePageLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import notes.NoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The host's part: starts the launcher as Android does on boot, lets it run a moment and writes a
 * screenshot of each page and each home layout to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartLauncher {
    @Test
    public void start() throws Exception {
        // The device: a battery at 80% and 64 GB of storage, 24 GB free.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The counts are in blocks of the shadow's fixed block size: total, free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 6_000_000, 6_000_000);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < launcher.pages.size(); i++) {
            launcher.pager.setCurrentItem(i);
            shot(launcher, new File(dir, "page" + i + ".png"));
            System.out.println("page " + i + ": " + launcher.pages.get(i).getChildCount() + " views");
        }
        NoteViews noteViews = HomePageLayout.musicPanel.noteViews;
        noteViews.getAddNoteStartButtonBV().performClick();
        shot(launcher, new File(dir, "notes-add.png"));
        // The dialog is hidden again so that it does not cover the home screenshots.
        noteViews.getAddNotesDialogBV().setVisibility(View.GONE);
        launcher.pager.setCurrentItem(launcher.homeLayout.minSpan);
        String[] names = {"music", "weather"};
        View[] layouts = {launcher.homeLayout.musicLayout, launcher.homeLayout.secondaryLayout};
        for (int i = 0; i < layouts.length; i++) {
            // Each shot shows exactly one layout: main is hidden first, the chosen layout is shown
            // only for its shot, and main is restored at the end.
            launcher.homeLayout.mainLayout.setVisibility(View.GONE);
            layouts[i].setVisibility(View.VISIBLE);
            shot(launcher, new File(dir, "home-" + names[i] + ".png"));
            layouts[i].setVisibility(View.GONE);
        }
        launcher.homeLayout.mainLayout.setVisibility(View.VISIBLE);
    }

    static void shot(Launcher launcher, File file) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = launcher.getWindow().getDecorView();
        // 1080 × 2160 px is the configured 360 × 720 dp at xxhdpi's factor of 3. Measuring and
        // laying out by hand fixes the size whatever the window reported.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
