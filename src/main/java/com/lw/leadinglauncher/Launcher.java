/*
 * The launcher's activity and its global hub. onCreate publishes itself in instance and creates
 * the shared sSettings and state before any page is built, since view constructors read them. The
 * screen size sets padding and dock height, which the pager, background and tiles are built from.
 * Each settings choice writes to sSettings and then rebuilds whatever depends on it. System
 * broadcasts all funnel into state.refresh for the live widgets.
 */
package com.lw.leadinglauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.customkeyboard.CustomKeyboard;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.ViewPager;
import app.click.UrlClickListener;
import app.colorwheel.ColorPickerView;
import app.colorwheel.FlowerPatternView;
import app.decor.DecorFrameLayout;
import app.home.layout.HomePageLayout;
import app.home.layout.ModeClickListener;
import app.launcher.pager.LauncherPagerAdapter;
import common.AppHost;
import controller.PanelController;
import core.LauncherState;
import core.PrefStore;
import listeners.WeatherListener;
import player.MusicPanelController;
import settings.AppConfig;
import widgets.BaseDialView;

/**
 * The home activity: the launcher pages in a pager over a themed background, the app drawer,
 * the gestures and the settings dialog.
 */
public final class Launcher extends Activity {
    /**
     * Set in onCreate. Static helpers such as openSettings, and other classes, reach the activity
     * through it.
     */
    public static Launcher instance;
    public static LauncherState state;
    public static PrefStore sSettings;

    public String appPackage, primaryLink, secondaryLink, iconPackName, textColorHex;
    public SlidingUpPanelLayout slidingPanel;
    /**
     * padding and dockHeight come from the screen size in onCreate; currentPage mirrors the outer
     * pager's item.
     */
    public int padding, screenWidth, screenHeight, dockHeight, currentPage;
    public List<ResolveInfo> appList;
    public HomePageLayout homeLayout;
    public ArrayList<RelativeLayout> pages = new ArrayList<>();
    public ViewPager pager;
    public RelativeLayout allAppsLayout;
    public PanelController panelController;
    public FrameLayout rootView;
    public View backgroundView;
    public Typeface typeface;

    /** Time, date, battery, airplane mode and Wi-Fi changes refresh the live widgets. */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every listed broadcast triggers the same refresh; the intent itself is not
            // inspected.
            state.refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the constructors called below read Launcher.instance.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // A 1080-px-wide screen gives padding 10, and a 2400-px-tall one gives a dock 200 px high.
        padding = screenWidth / 108;
        dockHeight = screenHeight / 12;
        appPackage = getPackageName();
        iconPackName = appPackage;
        primaryLink = getString(R.string.primary_link);
        secondaryLink = getString(R.string.secondary_link);
        textColorHex = "FFFFFF";
        // Created before state and before anything that reads preferences.
        sSettings = new PrefStore(this);
        state = new LauncherState();
        AppConfig.load(this);

        PackageManager pm = getPackageManager();
        // Lists every activity that appears in the launcher, sorted by its label.
        appList = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pm));

        rootView = new FrameLayout(this);
        setContentView(rootView);
        // HomePageLayout's static parts are set before the layout itself is constructed.
        HomePageLayout.musicPanel = new MusicPanelController(this);
        HomePageLayout.keyboard = new CustomKeyboard(this, this, R.xml.qwerty_layout);
        homeLayout = new HomePageLayout(this, this, sSettings);
        pager = new ViewPager(this);
        pager.setAdapter(new LauncherPagerAdapter(this));
        // minSpan is the home page index, the same one handleGesture's case 1 returns to.
        showPage(homeLayout.minSpan);
        rootView.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyBackground();

        // TIME_TICK arrives once a minute and is only delivered to receivers registered in code.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only labels are re-read; the sizes computed in onCreate stay as they were.
        state.reloadLabels();
    }

    public String getThemeColor() {
        return sSettings.getThemeColor();
    }

    /** The accent follows the theme colour. */
    public String getAccentColor() {
        return getThemeColor();
    }

    public Typeface getTypeface() {
        // Loaded on first use and then cached for the activity's life.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/ZCOOLQingKeHuangYou-Regular.ttf");
        }
        return typeface;
    }

    /** 0 ClockFaceView tiles, 1 ArcDialView tiles. */
    public int getAppStyle() {
        return sSettings.getInt(R.string.pref_key__app_style, 0);
    }

    public void showPage(int page) {
        pager.setCurrentItem(page);
        // Read back from the pager, since an out-of-range or repeated page leaves it unchanged.
        currentPage = pager.getCurrentItem();
    }

    /**
     * 1 opens the drawer over the home page; 2 closes it and shows the main layout; 3 and 4 turn
     * to the next and previous page (of the drawer while it is open); 5 opens the settings.
     */
    public void handleGesture(int n) {
        switch (n) {
            case 1:
                showPage(homeLayout.minSpan);
                slidingPanel.setPanelState(PanelState.EXPANDED);
                return;
            case 2:
                slidingPanel.setPanelState(PanelState.COLLAPSED);
                ModeClickListener.showLayout(homeLayout, -1);
                return;
            case 3:
            case 4:
                ViewPager target = slidingPanel.getPanelState() == PanelState.EXPANDED ? panelController.pager : pager;
                // setCurrentItem ignores a step past either end, so swipes stop at the first and
                // last page rather than wrapping.
                target.setCurrentItem(target.getCurrentItem() + (n == 3 ? 1 : -1));
                // Taken from the outer pager in both branches, so a swipe inside the drawer leaves
                // currentPage unchanged.
                currentPage = pager.getCurrentItem();
                return;
            case 5:
                openSettings();
        }
    }

    /** Puts the background chosen in the settings (0 frame, 1 flower) under the pager. */
    public void applyBackground() {
        if (backgroundView != null) {
            // Only one background view is kept; the old one is removed before the new one is made.
            rootView.removeView(backgroundView);
        }
        // Any stored value other than 1 gives the frame.
        if (sSettings.getInt(R.string.pref_key__background, 0) == 1) {
            FlowerPatternView flower = new FlowerPatternView(screenWidth, screenHeight, -1, this, getThemeColor());
            // A stored brightness wins; the view's default applies until the user picks one.
            flower.setBrightness(sSettings.getInt(R.string.pref_key__brightness, flower.getDefaultBrightness()));
            backgroundView = flower;
        } else {
            backgroundView = new DecorFrameLayout(screenWidth, screenHeight, this, getThemeColor());
            // Clearing this flag makes the frame layout run its own onDraw.
            backgroundView.setWillNotDraw(false);
        }
        // Index 0 puts the background beneath the pager and everything else in rootView.
        rootView.addView(backgroundView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Rebuilds the home page's app tiles and the drawer with the current style and colour. */
    public void rebuildTiles() {
        RelativeLayout main = homeLayout.mainLayout;
        // Walks backwards so that removing a child does not shift the ones still to be checked.
        for (int i = main.getChildCount() - 1; i >= 0; i--) {
            if (main.getChildAt(i) instanceof BaseDialView) {
                main.removeViewAt(i);
            }
        }
        homeLayout.addAppTiles();
        allAppsLayout.removeAllViews();
        // The drawer's pager that handleGesture turns comes from this new controller.
        panelController = new PanelController(allAppsLayout);
    }

    public static void openSettings() {
        Launcher l = instance;
        // The order matters, because openSetting switches on the chosen index: 0 is the theme
        // colour and 5 and 6 are the two links.
        CharSequence[] items = {l.getString(R.string.theme_color), l.getString(R.string.background),
                l.getString(R.string.app_style), l.getString(R.string.temperature_unit), l.getString(R.string.rate),
                l.getString(R.string.link_primary_label), l.getString(R.string.link_secondary_label)};
        new AlertDialog.Builder(l).setTitle(R.string.settings_title)
                .setItems(items, (dialog, which) -> l.openSetting(which)).show();
    }

    /** The sub-dialog of settings item i, in the order of openSettings' list. */
    public void openSetting(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (i) {
            case 0: {
                ArrayList<String> colors = new ArrayList<>();
                // The list's colours start with '#'; the theme colour is kept as the six digits.
                for (String[] entry : new FlowerPatternView(screenWidth, screenHeight, -1, this, getThemeColor()).getPossibleColorList()) {
                    String hex = entry[0].substring(1);
                    // Duplicates are skipped so each colour appears once in the dialog.
                    if (!colors.contains(hex)) {
                        colors.add(hex);
                    }
                }
                builder.setTitle(R.string.theme_color).setItems(colors.toArray(new CharSequence[0]), (d, which) -> {
                    // The colour is stored first, then applied to widgets, background and tiles,
                    // which all read the theme colour.
                    sSettings.putString(R.string.pref_key__theme_color, colors.get(which));
                    state.applyTheme(colors.get(which));
                    applyBackground();
                    rebuildTiles();
                }).show();
                return;
            }
            case 1:
                builder.setTitle(R.string.background).setItems(new CharSequence[]{getString(R.string.background_frame),
                        getString(R.string.background_flower)}, (d, which) -> {
                    // which is 0 for frame and 1 for flower, the same values applyBackground
                    // checks.
                    sSettings.putInt(R.string.pref_key__background, which);
                    applyBackground();
                    if (which == 1) {
                        // Runs after applyBackground, so backgroundView is already the flower view
                        // that openBrightness casts.
                        openBrightness();
                    }
                }).show();
                return;
            case 2:
                builder.setTitle(R.string.app_style).setItems(new CharSequence[]{getString(R.string.app_style_clock),
                        getString(R.string.app_style_arc)}, (d, which) -> {
                    sSettings.putInt(R.string.pref_key__app_style, which);
                    rebuildTiles();
                }).show();
                return;
            case 3:
                builder.setTitle(R.string.temperature_unit).setItems(new CharSequence[]{"°C", "°F"}, (d, which) -> {
                    // The unit is stored as a letter, and each weather view then redraws with it.
                    sSettings.putString(R.string.pref_key__temp_unit, which == 0 ? "C" : "F");
                    for (WeatherListener view : state.weatherViews) {
                        view.updateValues();
                    }
                }).show();
                return;
            case 4: {
                AlertDialog dialog = builder.setTitle(R.string.rate).setMessage(R.string.rate_message)
                        .setPositiveButton(R.string.rate_now, null).setNeutralButton(R.string.rate_later, null)
                        .setNegativeButton(R.string.rate_never, null).create();
                // The buttons exist once shown: 2 opens the store page, 1 later, 0 never.
                dialog.setOnShowListener(d -> {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new app.click.ActionClickListener(AppHost.sMusicHost, 2));
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new app.click.ActionClickListener(AppHost.sMusicHost, 1));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new app.click.ActionClickListener(AppHost.sMusicHost, 0));
                });
                AppHost.show(dialog);
                return;
            }
            default:
                // Items 5 and 6 become link numbers 0 and 1.
                new UrlClickListener(this, i - 5).onClick(rootView);
        }
    }

    /** Brightness steps of 10% for the flower background. */
    public void openBrightness() {
        // Only holds while the flower background is shown, which is why openSetting calls this
        // right after applying it.
        ColorPickerView flower = (ColorPickerView) backgroundView;
        CharSequence[] steps = new CharSequence[10];
        for (int i = 0; i < steps.length; i++) {
            // The labels run from 10% to 100%.
            steps[i] = (i + 1) * 10 + "%";
        }
        // A stored 30 checks the third item, at index 2; stored values are the multiples of 10
        // written below.
        int checked = sSettings.getInt(R.string.pref_key__brightness, flower.getDefaultBrightness()) / 10 - 1;
        new AlertDialog.Builder(this).setTitle(R.string.background).setSingleChoiceItems(steps, checked, (d, which) -> {
            // Index 4 maps back to 50.
            flower.setBrightness((which + 1) * 10);
            sSettings.putInt(R.string.pref_key__brightness, (which + 1) * 10);
            d.dismiss();
        }).show();
    }
}
