/*
 * Lays out every view of the launcher's home screen in pixels derived from the screen width,
 * height and padding, so the design scales with the display. buildMainLayout is the single entry
 * point. It copies the screen size, padding, theme colour, font and sliding panel from
 * Launcher.instance into fields, then creates the pages in order and calls the static helpers and
 * the layout* and build* helpers, which read those fields. Views owned by musicPanel.musicView are
 * detached, cleared, resized and placed on the music page rather than created here. Most new
 * themed views are handed to Launcher.state.register, and a few go into named LauncherState fields
 * or its weatherViews list.
 */
package app.home.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;
import com.lw.leadinglauncher.customkeyboard.CustomKeyboard;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import core.AppListConfig;
import settings.ColorHex;
import common.ConfigFactory;
import core.LauncherState;
import core.PrefStore;
import defaults.SharedDefaults;
import app.colorwheel.GeometryUtil;
import app.music.EqualizerView;
import panel.AlbumArtView;
import app.drag.DragTouchListener;
import player.MusicPanelController;
import util.StringUtil;
import widget.ArcBarView;
import app.widget.BatteryTouchHandler;
import app.widget.BatteryWidget;
import app.widget.CalendarWidget;
import app.widget.ClockTouchHandler;
import app.widget.ClockView;
import app.widget.CurvedLabelView;
import app.widget.DigitalClockWidget;
import app.widget.GaugeView;
import app.widget.IconView;
import app.widget.NoteView;
import app.widget.ShapeWidget;
import app.widget.StatusPanel;
import app.widget.WeatherPanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three stacked full-screen pages of the home screen (main, music and secondary) and
 * passes the themed views to Launcher.state. Launcher.instance, Launcher.state and the static
 * musicPanel must all be set before buildMainLayout or any layout* method runs.
 */
public final class HomePageLayout {
    /**
     * Static and shared by every instance. Its musicView supplies the seek bar, time labels, song
     * and singer texts, equalizer and button containers that the music page restyles, so a null
     * value makes buildMainLayout and every layout* method fail on first access.
     */
    public static MusicPanelController musicPanel;
    /**
     * Static, so the store passed to the most recently constructed instance is the one all
     * instances read for the repeat and shuffle state and hand to the weather views.
     */
    public static PrefStore prefs;
    public static CustomKeyboard keyboard;
    public final Activity activity;
    public final Context context;
    public final String iconPackName;
    public final String dockTypeKey;
    public final String accentColor;
    public final String fontPath;
    public final String textColor;
    public final int outerSize;
    public final int innerWidth;
    public final int innerHeight;
    public final int cornerSize;
    public final int topMargin;
    public final int sideMargin;
    public final int iconSize;
    public final int strokeWidth;
    public final int itemSpacing;
    public final int defaultColor;
    public final int maxColumns;
    public final int minSpan;
    public final int maxSpan;
    public final int minRows;
    public final String highlightColor;
    public final int smallGap;
    /**
     * Null until buildMainLayout copies Launcher.instance's typeface. layoutSongName,
     * layoutSingerName, createRotatedText, buildFlipPanel and buildWeatherPanel all read it.
     */
    public Typeface fontTypeface;
    /**
     * The three pages each fill rootLayout. Only mainLayout starts VISIBLE, while musicLayout and
     * secondaryLayout are added as GONE.
     */
    public RelativeLayout mainLayout, musicLayout, secondaryLayout, rootLayout;
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Six hex digits without a '#'. The code prefixes '#' before calling Color.parseColor and
     * prefixes "80" for the translucent strokes.
     */
    public String themeColor;
    /**
     * Assigned while building. Each buildMainLayout or buildWeatherPanel call creates new frames
     * and replaces the references held here.
     */
    public RelativeLayout batteryFrame, clockFrame, weatherFrame;
    public CalendarWidget dialView;
    /**
     * Copied from Launcher.instance at the start of buildMainLayout and zero before that, so a
     * layout* helper called earlier places views as if the screen were 0 by 0.
     */
    public int screenWidth, screenHeight, padding;

    /**
     * The first Launcher becomes context and the second becomes activity. Launcher.instance must
     * already be set, because iconPackName is read from it during construction.
     */
    public HomePageLayout(Launcher launcher, Launcher activity, PrefStore prefStore) {
        this.dockTypeKey = "THEME_APP_LIST_TYPE_DOCK";
        this.maxColumns = 3;
        this.minSpan = 1;
        this.minRows = 1;
        this.maxSpan = 4;
        this.smallGap = 2;
        this.accentColor = "00FF00";
        this.fontPath = "fonts/ZCOOLQingKeHuangYou-Regular.ttf";
        this.textColor = "FFFFFF";
        this.iconSize = 88;
        this.defaultColor = Color.WHITE;
        this.itemSpacing = 15;
        this.cornerSize = 20;
        this.topMargin = 100;
        this.sideMargin = 100;
        this.innerWidth = 55;
        this.innerHeight = 55;
        this.outerSize = 100;
        this.strokeWidth = 2;
        this.highlightColor = "00FF00";
        this.iconPackName = Launcher.instance.iconPackName;
        this.context = launcher;
        this.activity = activity;
        // Overwrites the static store shared by all instances, so every later read through prefs
        // goes to this store.
        prefs = prefStore;

        String defaultValue = SharedDefaults.defaultValue;

        // Theme defaults stored in the preferences
        prefStore.putString(R.string.pref_key__app_name, launcher.getString(R.string.app_name));
        // These writes run on every construction, so the app name, icon pack name and the white
        // and line icon colour settings are reset to these values each time, replacing anything
        // stored earlier under the same keys.
        prefStore.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        prefStore.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefStore.putColor(R.string.pref_key__white_icon_color, "ffffff");
        prefStore.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefStore.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Returns a width by height strip with a themed IconView in the middle eighth and arrow images
     * in the outer eighths. For width 1080, height 108 and padding 10, each part is 135 wide. The
     * left arrow sits at x 5 and the right arrow at 1080 − 135 − 5 = 940, so both stay 5 px from
     * their edges.
     */
    public static RelativeLayout buildArrowHandle(int width, int height, int padding, Context context, String themeColor) {
        RelativeLayout handleContainer = new RelativeLayout(context);
        handleContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        // Only the middle piece is a themed view passed to register. The two arrows are plain
        // ImageViews with fixed drawables.
        IconView outerArc = new IconView(width / 8, height, 1, context, themeColor);

        RelativeLayout.LayoutParams outerArcParams = new RelativeLayout.LayoutParams(width / 8, height);
        outerArcParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        outerArc.setLayoutParams(outerArcParams);
        outerArc.setBackgroundColor(Color.TRANSPARENT);
        Launcher.state.register(outerArc);
        handleContainer.addView(outerArc);


        // An inner padding of 1.5 × padding shrinks each arrow drawable inside its one-eighth
        // slot; it is 15 px for padding 10.
        int arrowPadding = padding * 3 / 2;

        ImageView leftArrow = new ImageView(context);
        leftArrow.setLayoutParams(new RelativeLayout.LayoutParams(width / 8, height));
        leftArrow.setX(padding / 2);
        leftArrow.setImageResource(R.drawable.arrow_min);
        leftArrow.setPadding(arrowPadding, arrowPadding, arrowPadding, arrowPadding);
        handleContainer.addView(leftArrow);


        ImageView rightArrow = new ImageView(context);
        rightArrow.setLayoutParams(new RelativeLayout.LayoutParams(width / 8, height));
        rightArrow.setX(width - width / 8 - padding / 2);
        rightArrow.setImageResource(R.drawable.arrow_max);
        rightArrow.setPadding(arrowPadding, arrowPadding, arrowPadding, arrowPadding);
        handleContainer.addView(rightArrow);

        return handleContainer;
    }

    /**
     * Fills an AppListConfig for one app tile from Launcher.instance's padding, app style,
     * typeface and theme colour. Icons are fixed at 70%, the text is white, labels are hidden, and
     * both click and long-click are on. The rules array is stored by reference, so changing it
     * later also changes this config.
     */
    public static AppListConfig newAppListConfig(int measuredWidth, int itemHeight, int x, int y, int[] rules) {
        AppListConfig config = new AppListConfig();
        config.width = measuredWidth;
        config.height = itemHeight;
        Launcher launcher = Launcher.instance;
        config.padding = launcher.padding;
        config.widthPercent = 100;
        config.heightPercent = 100;
        config.iconWidthPercent = 70;
        config.iconHeightPercent = 70;

        config.appStyle = launcher.getAppStyle();

        config.textColor = "FFFFFF";

        config.typeface = Launcher.instance.getTypeface();
        config.themeColor = Launcher.instance.getThemeColor();
        config.showLabel = false;
        config.x = x;
        config.y = y;
        config.iconSizePercent = 70;
        config.rules = rules;
        config.clickable = true;
        config.longClickable = true;
        return config;
    }

    /**
     * Adds six thin themed ShapeWidget strokes in two mirrored groups of three. Rings 1–3 sit on
     * the left along −135° (−3π/4) and rings 4–6 on the right along −45° (−π/4). Each group has a
     * diagonal stroke, a short vertical stroke further out on the same ray, and a long horizontal
     * stroke toward the screen edge. Every stroke is padding/4 thick, so a padding below 4 gives
     * zero-height strokes.
     */
    public static void addRingButtons(RelativeLayout parent, Context context, int width, int height, int padding, String themeColor) {
        int centerX = width / 2;
        int centerY = height / 2;
        int outerSize = 5 * width / 8;
        // For width 1080 and height 2160 the centre is (540, 1080). outerSize is 675, ringSize is
        // 337 − 48 = 289 and margin is 108, so the diagonal strokes sit on radius 397.
        int ringSize = outerSize / 2 - (outerSize / 14);
        int margin = width / 10;

        double angle1 = -2.356194490192345;
        double radius1 = ringSize + margin;
        double x1 = GeometryUtil.polarX(angle1, radius1, centerX);
        double y1 = GeometryUtil.polarY(angle1, radius1, centerY);
        int w1 = width / 5;
        int h1 = padding / 4;
        ShapeWidget ring1 = new ShapeWidget(w1, h1, 1, context, themeColor);
        ring1.setLayoutParams(new RelativeLayout.LayoutParams(w1, h1));
        ring1.setBackgroundColor(Color.TRANSPARENT);
        // margin (width/10) is half of w1 (width/5), so subtracting it centres the 216 px stroke
        // on the polar point's x. Rotating 45° about that centre tilts it along the ray.
        ring1.setX((float) x1 - margin);
        ring1.setY((float) y1);
        ring1.setRotation(45.0f);
        Launcher.state.register(ring1);
        parent.addView(ring1);

        double angle2 = -2.356194490192345;
        // The short stroke sits further out, at ringSize plus the diagonal stroke's length: 289 +
        // 216 = 505 for width 1080.
        double radius2 = ringSize + w1;
        double x2 = GeometryUtil.polarX(angle2, radius2, centerX);
        double y2 = GeometryUtil.polarY(angle2, radius2, centerY);
        int w2 = width / 6;
        int h2 = h1;
        ShapeWidget ring2 = new ShapeWidget(w2, h2, 1, context, themeColor);
        ring2.setLayoutParams(new RelativeLayout.LayoutParams(w2, h2));
        ring2.setBackgroundColor(Color.TRANSPARENT);
        // width/12 is half of w2 (width/6, 180 px), so this centres the stroke on the point. The
        // −90° rotation stands it upright, spanning roughly y2 − w2 to y2.
        ring2.setX((int) x2 - width / 12);
        ring2.setY((int) y2 - width / 12);
        ring2.setRotation(-90.0f);
        Launcher.state.register(ring2);
        parent.addView(ring2);

        // The long stroke runs from x = 1.5·padding to centerX − 1.5·padding. For width 1080 and
        // padding 10 that is 15 to 525, which is 510 px.
        int w3 = centerX - padding * 3;
        int h3 = h1;
        ShapeWidget ring3 = new ShapeWidget(w3, h3, 4, context, themeColor);
        ring3.setLayoutParams(new RelativeLayout.LayoutParams(w3, h3));
        ring3.setBackgroundColor(Color.TRANSPARENT);
        ring3.setX((padding * 3) / 2);
        // y2 − w2 is about the top end of the upright ring2, so the horizontal stroke meets it
        // there.
        ring3.setY((int) y2 - w2);
        Launcher.state.register(ring3);
        parent.addView(ring3);

        double angle4 = -0.7853981633974483;
        double radius4 = ringSize + margin;
        // cos(−π/4) is positive, so this point lies right of centerX, mirroring ring1. Here x is
        // computed directly as cos(angle)·radius + centerX, while y still goes through
        // GeometryUtil.polarY.
        double x4 = Math.cos(angle4) * radius4 + centerX;
        double y4 = GeometryUtil.polarY(angle4, radius4, centerY);
        int w4 = width / 5;
        int h4 = h3;
        ShapeWidget ring4 = new ShapeWidget(w4, h4, 1, context, themeColor);
        ring4.setLayoutParams(new RelativeLayout.LayoutParams(w4, h4));
        ring4.setBackgroundColor(Color.TRANSPARENT);
        ring4.setX((float) x4 - margin);
        ring4.setY((float) y4);
        // The −45° rotation mirrors ring1's 45° about the vertical centre line.
        ring4.setRotation(-45.0f);
        Launcher.state.register(ring4);
        parent.addView(ring4);

        double angle5 = -0.7853981633974483;
        double radius5 = ringSize + w4;
        double x5 = Math.cos(angle5) * radius5 + centerX;
        double y5 = GeometryUtil.polarY(angle5, radius5, centerY);
        // This short upright stroke is width/15 (72 px for 1080). The offset of width/30 below is
        // half of that, so the stroke is centred on its point.
        int w5 = width / 15;
        int h5 = h3;
        ShapeWidget ring5 = new ShapeWidget(w5, h5, 1, context, themeColor);
        ring5.setLayoutParams(new RelativeLayout.LayoutParams(w5, h5));
        ring5.setBackgroundColor(Color.TRANSPARENT);
        ring5.setX((int) x5 - width / 30);
        ring5.setY((int) y5 - width / 30);
        ring5.setRotation(-90.0f);
        Launcher.state.register(ring5);
        parent.addView(ring5);

        // w6 = 3/8·width + 2·padding, and x = width − w6 − 1.5·padding keeps a 1.5·padding gap
        // from the right edge, mirroring ring3's left gap. For width 1080 and padding 10 the
        // stroke is 425 px wide at x 640.
        int w6 = width * 3 / 8 + padding * 2;
        int h6 = h5;
        ShapeWidget ring6 = new ShapeWidget(w6, h6, 4, context, themeColor);
        ring6.setLayoutParams(new RelativeLayout.LayoutParams(w6, h6));
        ring6.setBackgroundColor(Color.TRANSPARENT);
        ring6.setX(width - w6 - (padding * 3) / 2);
        // y5 − w5 is the top end of the upright ring5, matching how ring3 meets ring2.
        ring6.setY((int) y5 - w5);
        Launcher.state.register(ring6);
        parent.addView(ring6);
    }

    /**
     * Adds a NoteView to the music page and positions musicView's seek bar and both time labels on
     * one row around y. unit16dp is used as the size unit, and buildMainLayout passes padding for
     * it. With width 810, y 270 and unit 10: trackWidth is 570, the NoteView is 770×60 at y 240,
     * the track is 570×35 at y 255, and the labels are 162×30. musicLayout must already exist.
     */
    public final void layoutSeekBar(int width, int y, int unit16dp) {

        // This subtracts 24 × Launcher.instance.padding rather than 24 × unit16dp. The two agree
        // because buildMainLayout passes that same padding as the unit.
        int trackWidth = width - (Launcher.instance.padding * 24);

        NoteView songListView = new NoteView(width - unit16dp * 4, unit16dp * 6, this.context, this.themeColor);
        RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(width - unit16dp * 4, unit16dp * 6);
        songListView.setLayoutParams(songListParams);
        // The rule is added after setLayoutParams and still applies, because the view keeps this
        // same params object and reads it when it is laid out.
        songListParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        songListView.setY(y - unit16dp * 3);
        // With CENTER_HORIZONTAL set and the view not yet laid out, setX acts as a shift from the
        // centred slot, so 0 keeps it centred. Many views below use setX and setY the same way, as
        // offsets from the slot their rules give them.
        songListView.setX(0);
        songListView.setBackgroundColor(0);
        // Index 0 puts the NoteView first in musicLayout's child order, so it is drawn under every
        // other music-page view.
        this.musicLayout.addView(songListView, 0);
        Launcher.state.register(songListView);

        RelativeLayout.LayoutParams trackParams = new RelativeLayout.LayoutParams(trackWidth, unit16dp / 2 + unit16dp * 3);
        // The seek bar gets new params with its own height, half a unit plus three units (35 px
        // for unit 10).
        musicPanel.musicView.getSeekBarView().setLayoutParams(trackParams);
        trackParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        musicPanel.musicView.getSeekBarView().setY(y - unit16dp * 3 / 2);
        musicPanel.musicView.getSeekBarView().setX(0);

        TextView startTimeView = musicPanel.musicView.getSongStartTimeView();
        RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(width / 5, unit16dp * 3);
        startTimeView.setLayoutParams(startTimeParams);
        startTimeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Colour -1 is opaque white. Both times start as "00:00".
        startTimeView.setGravity(Gravity.CENTER);
        startTimeView.setText("00:00");
        startTimeView.setTextColor(-1);
        startTimeView.setMaxLines(1);
        startTimeView.setEllipsize(TextUtils.TruncateAt.END);
        startTimeView.setTypeface(Launcher.instance.getTypeface());
        // This moves the label half the track width plus four units left of the centre. For
        // trackWidth 570 and unit 10 that is −285 − 40 = −325, while the track's left end is at
        // −285.
        startTimeView.setX((-trackWidth) / 2 - unit16dp * 4);
        startTimeView.setY(y - unit16dp * 3 / 2);

        TextView endTimeView = musicPanel.musicView.getSongEndTimeView();
        RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(width / 5, unit16dp * 3);
        endTimeView.setLayoutParams(endTimeParams);
        endTimeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        endTimeView.setGravity(Gravity.CENTER);
        endTimeView.setText("00:00");
        endTimeView.setTextColor(-1);
        endTimeView.setMaxLines(1);
        endTimeView.setEllipsize(TextUtils.TruncateAt.END);
        endTimeView.setTypeface(Launcher.instance.getTypeface());
        // Mirrors the start label: +325 for the same numbers.
        endTimeView.setX((trackWidth) / 2 + unit16dp * 4);
        endTimeView.setY(y - unit16dp * 3 / 2);
    }

    /**
     * Styles musicView's singer TextView as a one-line, horizontally centred marquee 22% down the
     * screen, 475.2 px for height 2160, just below the song name at 19%. It reads screenHeight,
     * padding and fontTypeface, so buildMainLayout must have set them first.
     */
    public final void layoutSingerName(int textWidth) {
        TextView textView = musicPanel.musicView.getSingerNameView();
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        // The right padding is padding·2 while the other sides are padding/2: 20 px against 5 px
        // for padding 10.
        textView.setPadding(padding / 2, padding / 2, padding * 2, padding / 2);
        textView.setY(screenHeight * 22 / 100f);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(5000);
        textView.setSingleLine(true);
        // A TextView only runs its marquee while it is selected or focused. Without
        // setSelected(true), text that is too long would sit still instead of scrolling; the
        // repeat limit of 5000 keeps it going through 5000 passes.
        textView.setSelected(true);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setTextColor(-1);
        textView.setTypeface(this.fontTypeface);
    }

    /**
     * Uses the same styling as layoutSingerName, for musicView's song name at 19% of the screen
     * height (410.4 px for 2160).
     */
    public final void layoutSongName(int textWidth) {
        TextView textView = musicPanel.musicView.getSongNameView();
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        textView.setPadding(padding / 2, padding / 2, padding * 2, padding / 2);
        textView.setY(screenHeight * 19 / 100f);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(5000);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        textView.setTextColor(-1);
        textView.setTypeface(this.fontTypeface);
    }

    /**
     * Half of twiceHeight becomes the view height. The view itself is always turned 180° and
     * pinned to the parent's bottom.
     */
    public final CurvedLabelView createRotatedText(int size, int twiceHeight, int offset, int labelKind,
                                              Context context, String themeColor) {
        // buildMainLayout passes size screenWidth − 4·padding and offset 2·padding. For 1080 and
        // padding 10 that is a 1040 px band starting at x 20, leaving 20 px on each side. A
        // twiceHeight of 240 gives a 120 px band. The rotation turns about the view's centre, so
        // the box stays in place and only its drawing is flipped.
        CurvedLabelView view = new CurvedLabelView(context, themeColor, this.fontTypeface,
                size, twiceHeight / 2, labelKind);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, twiceHeight / 2);
        view.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setBackgroundColor(0);
        view.setRotation(180.0f);
        Launcher.state.register(view);
        view.setX(offset);
        return view;
    }

    /**
     * The label band takes height/2 - padding and the content takes height/2 + padding,
     * which together fill the panel height. For width 1040, height 280 and padding 10: label 130
     * and content 150. The content width is 1040 - 130 - 86 = 824, giving four 206 px columns.
     */
    public final RelativeLayout buildControlPanel(Context context, int width, int height, int offset,
                                             int padding, Typeface typeface) {
        // The outer box is pinned to the parent's bottom and moved sideways by offset.
        // buildMainLayout passes 2·padding, which centres a screenWidth − 4·padding wide panel.
        RelativeLayout outerContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams outerContainerParams = new RelativeLayout.LayoutParams(width, height);
        outerContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        outerContainer.setX(offset);
        outerContainer.setLayoutParams(outerContainerParams);
        outerContainer.setBackgroundColor(0);

        // The label band is drawn with kind 3, pinned to the bottom and turned 180° like
        // createRotatedText's bands, so it takes the lower part of the panel.
        CurvedLabelView labelView = new CurvedLabelView(context, this.themeColor, typeface, width,
                height / 2 - padding, 3);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, height / 2 - padding);
        labelView.setLayoutParams(labelParams);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        labelView.setBackgroundColor(0);
        Launcher.state.register(labelView);
        labelView.setRotation(180.0f);
        outerContainer.addView(labelView);

        int contentWidth = width - (width / 8) - (width / 12);
        int contentHeight = (height / 2) + padding;

        IconView contentView = new IconView(contentWidth, contentHeight, 2, context, this.themeColor);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
        // There is only a horizontal rule, so the content sits at the container's top, directly
        // above the label band. 824 px of content in a 1040 px panel leaves 108 px on each side.
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentView.setLayoutParams(contentParams);
        contentView.setBackgroundColor(0);
        Launcher.state.register(contentView);
        outerContainer.addView(contentView);

        // Each column has two rows of contentHeight/2, which is 75 px for a 150 px content height.
        int columnWidth = contentWidth / 4;
        int rowHeight = contentHeight / 2;

        // Each column is a vertical LinearLayout as tall as the content and has its own
        // ActionClickListener, with codes 7, 8, 0 and 1 from left to right. TextViews are not
        // clickable by default, so taps on either text row reach the column's listener.
        LinearLayout col1 = new LinearLayout(context);
        col1.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, contentHeight));
        col1.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(col1);
        col1.setOnClickListener(new ActionClickListener(7));

        TextView col1Top = new TextView(context);
        col1Top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        // The top row is padded down and the bottom row padded up by padding/4 (2 px for padding
        // 10), which nudges both lines toward the column's middle.
        col1Top.setPadding(0, padding / 4, 0, 0);
        col1Top.setGravity(Gravity.CENTER);
        col1Top.setTextColor(-1);
        col1Top.setEllipsize(TextUtils.TruncateAt.END);
        col1Top.setMaxLines(1);
        col1.addView(col1Top);

        TextView col1Bottom = new TextView(context);
        col1Bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        col1Bottom.setPadding(0, 0, 0, padding / 4);
        col1Bottom.setGravity(Gravity.CENTER);
        col1Bottom.setTextColor(-1);
        col1Bottom.setEllipsize(TextUtils.TruncateAt.END);
        col1Bottom.setMaxLines(1);
        col1.addView(col1Bottom);

        LinearLayout col2 = new LinearLayout(context);
        col2.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, contentHeight));
        // Columns are placed at 0, contentWidth/4, contentWidth/2 and 3·contentWidth/4, which is
        // 0, 206, 412 and 618 for 824. That matches columnWidth 206, so the columns sit edge to
        // edge.
        col2.setX(columnWidth);
        col2.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(col2);
        col2.setOnClickListener(new ActionClickListener(8));

        TextView col2Top = new TextView(context);
        col2Top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        col2Top.setPadding(0, padding / 4, 0, 0);
        col2Top.setGravity(Gravity.CENTER);
        col2Top.setTextColor(-1);
        col2Top.setEllipsize(TextUtils.TruncateAt.END);
        col2Top.setMaxLines(1);
        col2.addView(col2Top);

        TextView col2Bottom = new TextView(context);
        col2Bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        col2Bottom.setPadding(0, 0, 0, padding / 4);
        col2Bottom.setGravity(Gravity.CENTER);
        col2Bottom.setTextColor(-1);
        col2Bottom.setEllipsize(TextUtils.TruncateAt.END);
        col2Bottom.setMaxLines(1);
        col2.addView(col2Bottom);

        LinearLayout col3 = new LinearLayout(context);
        col3.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, contentHeight));
        col3.setX(contentWidth / 2);
        col3.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(col3);
        col3.setOnClickListener(new ActionClickListener(0));

        TextView col3Top = new TextView(context);
        col3Top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        col3Top.setPadding(0, padding / 4, 0, 0);
        col3Top.setGravity(Gravity.CENTER);
        col3Top.setTextColor(-1);
        col3Top.setEllipsize(TextUtils.TruncateAt.END);
        col3Top.setMaxLines(1);
        col3.addView(col3Top);

        TextView col3Bottom = new TextView(context);
        col3Bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        col3Bottom.setPadding(0, 0, 0, padding / 4);
        col3Bottom.setGravity(Gravity.CENTER);
        col3Bottom.setTextColor(-1);
        col3Bottom.setEllipsize(TextUtils.TruncateAt.END);
        col3Bottom.setMaxLines(1);
        col3.addView(col3Bottom);

        LinearLayout col4 = new LinearLayout(context);
        col4.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, contentHeight));
        col4.setX((contentWidth * 3) / 4);
        col4.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(col4);
        col4.setOnClickListener(new ActionClickListener(1));

        TextView col4Top = new TextView(context);
        col4Top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        col4Top.setPadding(0, padding / 4, 0, 0);
        col4Top.setGravity(Gravity.CENTER);
        col4Top.setTextColor(-1);
        col4Top.setEllipsize(TextUtils.TruncateAt.END);
        col4Top.setMaxLines(1);
        col4.addView(col4Top);

        TextView col4Bottom = new TextView(context);
        col4Bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        col4Bottom.setPadding(0, 0, 0, padding / 4);
        col4Bottom.setGravity(Gravity.CENTER);
        col4Bottom.setTextColor(-1);
        col4Bottom.setEllipsize(TextUtils.TruncateAt.END);
        col4Bottom.setMaxLines(1);
        col4.addView(col4Bottom);

        return outerContainer;
    }

    /**
     * Builds a size by length box pinned to the parent's bottom and moved by leftOffset and
     * verticalOffset. It holds an AlbumArtView three quarters as wide and two CurvedLabelView bars
     * turned upright at its edges. For a 1080×2160 screen with padding 10, buildMainLayout passes
     * size 570, length 308, leftOffset 255 and verticalOffset −365, which centres the panel (255 +
     * 570 + 255 = 1080) and lifts it 365 px.
     */
    public final RelativeLayout buildFlipPanel(int size, int length, int leftOffset, int verticalOffset,
                                          int padding, Context context, String themeColor) {
        RelativeLayout flipContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams flipParams = new RelativeLayout.LayoutParams(size, length);
        flipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        flipContainer.setLayoutParams(flipParams);
        flipContainer.setX(leftOffset);
        flipContainer.setY(verticalOffset);
        flipContainer.setBackgroundColor(0);

        // The back panel is 3/4 of size wide (427 for 570) and centred, then moved right and down
        // by padding.
        AlbumArtView backPanel = new AlbumArtView(context, size * 3 / 4, length, themeColor);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size * 3 / 4, length);
        backParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backPanel.setX(padding);
        backPanel.setY(padding);
        backPanel.setLayoutParams(backParams);
        backPanel.setBackgroundColor(0);
        Launcher.state.register(backPanel);
        flipContainer.addView(backPanel);

        // The side bars are size/12 thick, which is 47 px for 570.
        int handleWidth = size / 12;

        CurvedLabelView leftArc = new CurvedLabelView(context, themeColor, this.fontTypeface, length, handleWidth, 0);
        RelativeLayout.LayoutParams leftArcParams = new RelativeLayout.LayoutParams(length, handleWidth);
        leftArc.setLayoutParams(leftArcParams);
        // Rotated -90° about its own centre, the arc becomes a vertical bar as tall as the
        // container (length). These offsets put its centre padding/4 from the left edge and at
        // mid-height (length/2).
        leftArc.setX(-length / 2 + padding / 4);
        leftArc.setY(length / 2 - handleWidth / 2);
        leftArc.setBackgroundColor(0);
        leftArc.setRotation(-90.0f);
        Launcher.state.register(leftArc);
        flipContainer.addView(leftArc);

        CurvedLabelView rightArc = new CurvedLabelView(context, themeColor, this.fontTypeface, length, handleWidth, 0);
        RelativeLayout.LayoutParams rightArcParams = new RelativeLayout.LayoutParams(length, handleWidth);
        rightArc.setLayoutParams(rightArcParams);
        // ALIGN_PARENT_RIGHT puts the unrotated bar's left edge at size − length, 262 for 570 and
        // 308. The shift of length/2 − padding/4 (152) then puts its centre at 262 + 154 + 152 =
        // 568, padding/4 from the right edge, mirroring the left bar.
        rightArcParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightArc.setX(length / 2 - padding / 4);
        rightArc.setY(length / 2 - handleWidth / 2);
        rightArc.setBackgroundColor(0);
        rightArc.setRotation(90.0f);
        Launcher.state.register(rightArc);
        flipContainer.addView(rightArc);

        return flipContainer;
    }



    /**
     * Adds up to four square app tiles along the bottom of the main page, one for each of slots
     * 0–3 of launcher.appList. A slot for which ColorHex.hasItem is false is skipped, and the
     * other tiles keep their places. For screenWidth 1080 the spacing is 129 and the tile width is
     * (1080 − 645)/4 = 108, so tiles start at x 129, 366, 603 and 840.
     */
    public final void addAppTiles() {
        Launcher launcher = Launcher.instance;
        List apps = launcher.appList;
        int containerWidth = launcher.screenWidth;
        int cardSpacing = (containerWidth * 12) / 100;
        int cardWidth = (containerWidth - cardSpacing * 5) / 4;
        // Multiplying by 100 and dividing by 100 leaves the height equal to the width, so the
        // tiles are square.
        int cardHeight = (cardWidth * 100) / 100;
        int[] rules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        // A negative y on bottom-aligned tiles lifts them: −86 px for height 2160. This reads the
        // screenHeight field, which is zero until buildMainLayout sets it.
        int verticalOffset = -screenHeight / 25;
        AppListConfig config1 = newAppListConfig(cardWidth, cardHeight, cardSpacing, verticalOffset, rules);
        // Each config is built whether or not its slot is filled; only adding the view depends on
        // hasItem.
        if (ColorHex.hasItem(0, apps)) {
            this.mainLayout.addView(ColorHex.createItemView(apps, 0, config1));
        }
        AppListConfig config2 = newAppListConfig(cardWidth, cardHeight, cardSpacing * 2 + cardWidth, verticalOffset, rules);
        if (ColorHex.hasItem(1, apps)) {
            this.mainLayout.addView(ColorHex.createItemView(apps, 1, config2));
        }
        AppListConfig config3 = newAppListConfig(cardWidth, cardHeight, cardSpacing * 3 + cardWidth * 2, verticalOffset, rules);
        if (ColorHex.hasItem(2, apps)) {
            this.mainLayout.addView(ColorHex.createItemView(apps, 2, config3));
        }
        AppListConfig config4 = newAppListConfig(cardWidth, cardHeight, cardSpacing * 4 + cardWidth * 3, verticalOffset, rules);
        if (ColorHex.hasItem(3, apps)) {
            this.mainLayout.addView(ColorHex.createItemView(apps, 3, config4));
        }
    }

    /**
     * Order matters here. The screen, padding, theme and font fields are read first because the
     * helper methods use them. musicLayout must exist before layoutSeekBar, which adds into it.
     * mainLayout must exist before addAppTiles. The returned rootLayout holds all three
     * pages.
     */
    public final RelativeLayout buildMainLayout(RelativeLayout rootTransparentLayout) {
        // Launcher.instance.slidingPanel must be non-null, because its panel height and background
        // are set just below.
        this.screenWidth = Launcher.instance.screenWidth;
        this.screenHeight = Launcher.instance.screenHeight;
        this.padding = Launcher.instance.padding;
        this.themeColor = Launcher.instance.getThemeColor();
        this.fontTypeface = Launcher.instance.getTypeface();
        this.slidingPanel = Launcher.instance.slidingPanel;
        // Every call makes a new rootLayout and new page layouts. The musicPanel views are reused
        // instead, after being detached or cleared.
        RelativeLayout rootLayout = this.rootLayout = new RelativeLayout(context);

        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
        // The passed-in layout is collapsed to zero height, and the sliding panel's collapsed
        // strip is set to zero height. Both are transparent, so neither takes space or shows over
        // the pages built here.
        rootTransparentLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        rootTransparentLayout.setBackgroundColor(0);
        this.slidingPanel.setPanelHeight(0);
        this.slidingPanel.setBackgroundColor(0);
        this.mainLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mainLayout.setLayoutParams(mainLayoutParams);
        this.mainLayout.setBackgroundColor(0);
        rootLayout.addView(this.mainLayout);
        // Only the main page starts visible. The music and secondary pages are added further down
        // as GONE, so they take no space until shown.
        this.mainLayout.setVisibility(View.VISIBLE);


        ImageView settingsIcon = new ImageView(context);

        RelativeLayout.LayoutParams settingsParams = new RelativeLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
        settingsIcon.setLayoutParams(settingsParams);
        settingsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingsIcon.setImageResource(R.drawable.settings);
        int settingsPadding = padding;
        settingsIcon.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);


        // The settings button is screenWidth/10 square (108 px for 1080). It is aligned right,
        // shifted −padding to sit one padding inside the right edge, and placed 3/8 down the
        // screen (810 px for height 2160).
        ShapeWidget settingsButton = new ShapeWidget(screenWidth / 10, screenWidth / 10, 0, context, this.themeColor);
        RelativeLayout.LayoutParams settingsButtonParams = new RelativeLayout.LayoutParams(screenWidth / 10, screenWidth / 10);
        settingsButton.setLayoutParams(settingsButtonParams);
        settingsButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        settingsButton.setBackgroundColor(0);
        settingsButton.setX(-padding);
        settingsButton.setY(screenHeight * 3 / 8);
        Launcher.state.register(settingsButton);
        settingsButton.addView(settingsIcon);
        // Each control passes its own code to ActionClickListener; the settings button uses 2.
        settingsButton.setOnClickListener(new ActionClickListener(2));
        this.mainLayout.addView(settingsButton);

        RelativeLayout headerLayout = new RelativeLayout(context);

        // The header band is screenWidth − 4·padding by screenHeight/9, 1040×240, centred at the
        // top of the page.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(screenWidth - padding * 4, screenHeight / 9);
        headerLayout.setLayoutParams(headerParams);
        headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headerLayout.setBackgroundColor(0);


        // The CurvedLabelView fills the upper half of the header (120 px). The four buttons below
        // are aligned to the header's bottom instead.
        CurvedLabelView trapezoidView = new CurvedLabelView(context, this.themeColor, this.fontTypeface, screenWidth - padding * 4, screenHeight / 9 / 2, 0);
        RelativeLayout.LayoutParams trapezoidParams = new RelativeLayout.LayoutParams(screenWidth - padding * 4, screenHeight / 9 / 2);
        trapezoidView.setLayoutParams(trapezoidParams);
        trapezoidParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        trapezoidView.setBackgroundColor(0);
        Launcher.state.register(trapezoidView);
        headerLayout.addView(trapezoidView);

        // The header buttons are half the header height plus padding/2: 120 + 5 = 125 px.
        int headerButtonSize = screenHeight / 9 / 2 + padding / 2;


        ShapeWidget musicButton = new ShapeWidget(headerButtonSize, headerButtonSize, 0, context, this.themeColor);
        RelativeLayout.LayoutParams musicButtonParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        musicButton.setLayoutParams(musicButtonParams);
        musicButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The four header buttons are centred near 1/8, 3/8, 5/8 and 7/8 of the header width. The
        // outer two move inward by padding and the inner two by padding/2. For 1040 and padding 10
        // the centres are 140, 395, 645 and 900, and the left edges 78, 333, 583 and 838.
        musicButton.setX((((screenWidth - padding * 4) * 1) / 8 + padding) - headerButtonSize / 2);
        // −padding lifts each button 10 px above the header's bottom edge.
        musicButton.setY(-padding);
        musicButton.setBackgroundColor(0);
        headerLayout.addView(musicButton);
        Launcher.state.register(musicButton);
        ImageView musicIcon = new ImageView(context);


        RelativeLayout.LayoutParams musicIconParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        musicIcon.setLayoutParams(musicIconParams);
        musicIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicIcon.setImageResource(R.drawable.music_node);
        int iconPadding = padding;
        musicIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        musicButton.addView(musicIcon);

        // The music and weather buttons use ModeClickListener with this instance and index 0 or 1,
        // while the quotes and notes buttons use ActionClickListener codes 3 and 4.
        musicButton.setOnClickListener(new ModeClickListener(this, context, 0));
        ShapeWidget weatherButton = new ShapeWidget(headerButtonSize, headerButtonSize, 0, context, this.themeColor);
        RelativeLayout.LayoutParams weatherButtonParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        weatherButton.setLayoutParams(weatherButtonParams);
        weatherButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        weatherButton.setX((((screenWidth - padding * 4) * 3) / 8 + (padding / 2)) - headerButtonSize / 2);
        weatherButton.setY(-padding);
        weatherButton.setBackgroundColor(0);
        headerLayout.addView(weatherButton);
        Launcher.state.register(weatherButton);
        ImageView weatherIcon = new ImageView(context);

        RelativeLayout.LayoutParams weatherIconParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        weatherIcon.setLayoutParams(weatherIconParams);
        weatherIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        weatherIcon.setImageResource(R.drawable.weather_icon_white);
        int weatherPadding = padding;
        weatherIcon.setPadding(weatherPadding, weatherPadding, weatherPadding, weatherPadding);
        weatherButton.addView(weatherIcon);
        weatherButton.setOnClickListener(new ModeClickListener(this, context, 1));
        ShapeWidget quotesButton = new ShapeWidget(headerButtonSize, headerButtonSize, 0, context, this.themeColor);
        RelativeLayout.LayoutParams quotesButtonParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        quotesButton.setLayoutParams(quotesButtonParams);
        quotesButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        quotesButton.setX((((screenWidth - padding * 4) * 5) / 8) - (padding / 2) - headerButtonSize / 2);
        quotesButton.setY(-padding);
        quotesButton.setBackgroundColor(0);
        headerLayout.addView(quotesButton);
        Launcher.state.register(quotesButton);
        ImageView quotesIcon = new ImageView(context);

        RelativeLayout.LayoutParams quotesIconParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        quotesIcon.setLayoutParams(quotesIconParams);
        quotesIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        quotesIcon.setImageResource(R.drawable.quotes);
        int quotesPadding = padding;
        quotesIcon.setPadding(quotesPadding, quotesPadding, quotesPadding, quotesPadding);
        quotesButton.addView(quotesIcon);
        quotesButton.setOnClickListener(new ActionClickListener(3));
        ShapeWidget notesButton = new ShapeWidget(headerButtonSize, headerButtonSize, 0, context, this.themeColor);
        RelativeLayout.LayoutParams notesButtonParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        notesButton.setLayoutParams(notesButtonParams);
        notesButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        notesButton.setX((((screenWidth - padding * 4) * 7) / 8) - padding - headerButtonSize / 2);
        notesButton.setY(-padding);
        notesButton.setBackgroundColor(0);
        headerLayout.addView(notesButton);
        Launcher.state.register(notesButton);
        ImageView notesIcon = new ImageView(context);

        RelativeLayout.LayoutParams notesIconParams = new RelativeLayout.LayoutParams(headerButtonSize, headerButtonSize);
        notesIcon.setLayoutParams(notesIconParams);
        notesIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        notesIcon.setImageResource(R.drawable.notes);
        int notesPadding = padding;
        notesIcon.setPadding(notesPadding, notesPadding, notesPadding, notesPadding);
        notesButton.addView(notesIcon);
        notesButton.setOnClickListener(new ActionClickListener(4));
        // The header is added after the settings button, so it is drawn above it.
        this.mainLayout.addView(headerLayout);

        // clockSize is screenWidth/4 + screenWidth/14, which is 347 for 1080. The frame's y is two
        // paddings below the 240 px header, 260 px.
        int clockSize = (screenWidth / 4) + (screenWidth / 14);
        int clockPositionX = GeometryUtil.scaledOffset(padding, 3, 2, screenWidth - clockSize);
        int clockPositionY = (screenHeight / 9) + (padding * 2);
        this.clockFrame = new RelativeLayout(rootLayout.getContext());
        RelativeLayout.LayoutParams clockFrameParams = new RelativeLayout.LayoutParams(clockSize, clockSize);
        this.clockFrame.setLayoutParams(clockFrameParams);
        this.clockFrame.setX(clockPositionX);
        this.clockFrame.setY(clockPositionY);
        this.clockFrame.setBackgroundColor(0);
        // The frame runs the R.anim.clock animation rather than each child, so the digital clock
        // and the ClockView animate together.
        this.clockFrame.startAnimation(AnimationUtils.loadAnimation(rootLayout.getContext(), R.anim.clock));

        // DigitalClockWidget receives its text, colour, font, size, stroke unit and paint through
        // public fields, all set here before it is attached.
        DigitalClockWidget digitalClock = new DigitalClockWidget(rootLayout.getContext());
        digitalClock.timeText = "";
        digitalClock.attached = false;
        digitalClock.context = rootLayout.getContext();
        digitalClock.color = this.themeColor;
        digitalClock.typeface = this.fontTypeface;
        digitalClock.width = clockSize;
        digitalClock.height = clockSize;
        // The stroke unit is a thirtieth of the clock, 11 px for 347. ClockView uses it as its
        // margin too.
        int clockStroke = clockSize / 30;
        digitalClock.lineUnit = clockStroke;
        // The text size is a ninth of the clock, about 38 px for 347.
        Paint clockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitalClock.paint = clockPaint;
        clockPaint.setStyle(Paint.Style.FILL);
        clockPaint.setTextSize(clockSize / 9.0f);
        RelativeLayout.LayoutParams digitalClockParams = new RelativeLayout.LayoutParams(clockSize, clockSize);
        digitalClock.setLayoutParams(digitalClockParams);
        digitalClockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        digitalClock.setBackgroundColor(0);
        Launcher.state.digitalClock = digitalClock;
        this.clockFrame.addView(digitalClock);

        // ClockView is added after the digital clock, in the same frame and at the same size. It
        // is therefore drawn over the digital clock and, since Android offers touches to the
        // topmost child first, it gets touches first through ClockTouchHandler.
        ClockView clockView = new ClockView(rootLayout.getContext());
        clockView.handAngles = new float[3];
        clockView.text = this.themeColor;
        clockView.bounds = new RectF();
        clockView.handPath = new Path();
        clockView.margin = clockStroke;
        int halfClockSize = clockSize / 2;
        // The hand size is half the clock minus half a stroke (173 − 5 = 168), and the centre is
        // the frame's centre at 173, 173.
        clockView.size = halfClockSize - clockStroke / 2;
        clockView.centerXPos = halfClockSize;
        clockView.centerYPos = halfClockSize;
        clockView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clockView.setOnTouchListener(new ClockTouchHandler(clockView, rootLayout.getContext(), rootLayout.getContext()));
        RelativeLayout.LayoutParams clockViewParams = new RelativeLayout.LayoutParams(clockSize, clockSize);
        clockView.setLayoutParams(clockViewParams);
        clockViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockView.setBackgroundColor(0);
        Launcher.state.register(clockView);
        this.clockFrame.addView(clockView);

        this.mainLayout.addView(this.clockFrame);

        // This is a 2 px stroke, screenHeight/2 − screenHeight/12 long (900 for 2160), centred
        // horizontally at y screenHeight/2 − 1.5·padding (1065) and turned 80° about its centre.
        // The "80" prefix forms the alpha byte of an eight-digit AARRGGBB colour string.
        ShapeWidget topLeftLineView = new ShapeWidget(screenHeight / 2 - screenHeight / 12, this.padding / 4, 1, context, StringUtil.concat("80", this.themeColor));
        RelativeLayout.LayoutParams topLeftLineParams = new RelativeLayout.LayoutParams(screenHeight / 2 - screenHeight / 12, this.padding / 4);
        topLeftLineView.setLayoutParams(topLeftLineParams);
        topLeftLineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topLeftLineView.setY((screenHeight / 2) - (this.padding * 3 / 2));
        topLeftLineView.setBackgroundColor(0);
        Launcher.state.register(topLeftLineView);
        topLeftLineView.setRotation(80.0f);
        this.mainLayout.addView(topLeftLineView);

        // 1.7453… rad is 100°, and the 1.3962… rad used below is 80°. The radius is half the 900
        // px line, both points use the line's centre (screenWidth/2, screenHeight/2 −
        // 1.5·padding), and the angles −100° and 80° are 180° apart.
        double startAngle = 1.7453292519943295;
        double radius = (screenHeight / 2 - screenHeight / 12) / 2;
        double centerX = (screenWidth / 2);
        double startX = GeometryUtil.polarX(-startAngle, radius, centerX);
        double startY = GeometryUtil.polarY(-startAngle, radius, (screenHeight / 2) - (this.padding * 3 / 2));
        int arcGap = screenHeight / 24;
        ShapeWidget topLeftArcView = new ShapeWidget((screenWidth * 3) / 8, this.padding / 4, 4, context, this.themeColor);
        RelativeLayout.LayoutParams topLeftArcParams = new RelativeLayout.LayoutParams((screenWidth * 3) / 8, this.padding / 4);
        topLeftArcView.setLayoutParams(topLeftArcParams);
        // The upper arc ends at its start point and reaches 3/8 of the screen (405 px) to the
        // left. Its StatusPanel, 15% of the height tall (324 px), sits directly above the arc.
        topLeftArcView.setX(((int) startX) - ((screenWidth * 3) / 8));
        topLeftArcView.setY((int) startY);
        topLeftArcView.setBackgroundColor(0);
        Launcher.state.register(topLeftArcView);
        this.mainLayout.addView(topLeftArcView);

        StatusPanel topLeftLabelView = new StatusPanel((screenWidth * 3) / 8, (screenHeight * 15) / 100, 1, context, this.fontTypeface, this.themeColor);
        RelativeLayout.LayoutParams topLeftLabelParams = new RelativeLayout.LayoutParams((screenWidth * 3) / 8, (screenHeight * 15) / 100);
        topLeftLabelView.setLayoutParams(topLeftLabelParams);
        topLeftLabelView.setX(((int) startX) - ((screenWidth * 3) / 8));
        topLeftLabelView.setY(((int) startY) - (screenHeight * 15) / 100);
        topLeftLabelView.setBackgroundColor(0);
        // This panel and the bottom one go into named LauncherState fields rather than through
        // register.
        Launcher.state.topStatusPanel = topLeftLabelView;
        this.mainLayout.addView(topLeftLabelView);

        double startAngle2 = 1.3962634015954636;
        double radius2 = ((screenHeight / 2) - (screenHeight / 12)) / 2;
        double startX2 = GeometryUtil.polarX(startAngle2, radius2, centerX);
        double startY2 = GeometryUtil.polarY(startAngle2, radius2, (screenHeight / 2) - (this.padding * 3 / 2));
        ShapeWidget bottomRightArcView = new ShapeWidget((screenWidth * 3) / 8, this.padding / 4, 4, context, this.themeColor);
        RelativeLayout.LayoutParams bottomRightArcParams = new RelativeLayout.LayoutParams((screenWidth * 3) / 8, this.padding / 4);
        bottomRightArcView.setLayoutParams(bottomRightArcParams);
        // The lower arc starts at its point and reaches to the right. Its StatusPanel sits padding
        // below it.
        bottomRightArcView.setX((int) startX2);
        bottomRightArcView.setY((int) startY2);
        bottomRightArcView.setBackgroundColor(0);
        Launcher.state.register(bottomRightArcView);
        this.mainLayout.addView(bottomRightArcView);

        StatusPanel bottomRightLabelView = new StatusPanel((screenWidth * 3) / 8, (screenHeight * 15) / 100, 0, context, this.fontTypeface, this.themeColor);
        RelativeLayout.LayoutParams bottomRightLabelParams = new RelativeLayout.LayoutParams((screenWidth * 3) / 8, (screenHeight * 15) / 100);
        bottomRightLabelView.setLayoutParams(bottomRightLabelParams);
        bottomRightLabelView.setX((int) startX2);
        bottomRightLabelView.setY(((int) startY2) + this.padding);
        bottomRightLabelView.setBackgroundColor(0);
        Launcher.state.bottomStatusPanel = bottomRightLabelView;
        this.mainLayout.addView(bottomRightLabelView);

        // The calendar dial is half the screen width square (540) and centred horizontally. Its y
        // is a GeometryUtil.scaledOffset result minus a quarter of the screen width, which is half
        // the dial's own size.
        int dialSize = screenWidth / 2;
        ShapeWidget dialFrame = new ShapeWidget(dialSize, dialSize, 3, context, this.themeColor);
        RelativeLayout.LayoutParams dialFrameParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        dialFrame.setLayoutParams(dialFrameParams);
        dialFrameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialFrame.setY(GeometryUtil.scaledOffset(this.padding, 3, 2, screenHeight / 2) - (screenWidth / 4));
        dialFrame.setBackgroundColor(0);
        Launcher.state.register(dialFrame);

        this.dialView = new CalendarWidget(context);
        this.dialView.dayText = "";
        this.dialView.monthText = "";
        this.dialView.yearText = "";
        this.dialView.attached = false;
        this.dialView.color = this.themeColor;
        this.dialView.typeface = this.fontTypeface;
        this.dialView.bounds = new RectF();
        this.dialView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dialView.dayPath = new Path();
        this.dialView.size = dialSize;
        // unit is dialSize/30 (18 for 540). The radius is half the dial minus a quarter of that
        // unit: 270 − 4 = 266.
        int dialStroke = this.dialView.unit = dialSize / 30;
        int halfDialSize = dialSize / 2;
        this.dialView.centerX = halfDialSize;
        this.dialView.centerY = halfDialSize;
        this.dialView.radius = halfDialSize - dialStroke / 4;

        this.dialView.setOnTouchListener(new DragTouchListener(this.dialView, context, dialSize, dialSize, 1));
        RelativeLayout.LayoutParams dialViewParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
        this.dialView.setLayoutParams(dialViewParams);
        this.dialView.setBackgroundColor(0);
        Launcher.state.calendarWidget = this.dialView;
        dialFrame.addView(this.dialView);

        // mainLayout was set VISIBLE above, so on this path the check passes and center_anim1
        // starts.
        if (this.mainLayout.getVisibility() == RelativeLayout.VISIBLE) {
            this.dialView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.center_anim1));
        }
        this.dialView.setOnClickListener(new ActionClickListener(5));
        // Index 0 makes the dial frame the first child of mainLayout, so it is drawn under all
        // other main-page views.
        this.mainLayout.addView(dialFrame, 0);


        // The battery frame is the clock size plus 2·padding (367) at x 1.5·padding (15). Its y
        // leaves 3·padding plus a ninth of the screen below it: 2160 − 30 − 240 − 367 = 1523.
        int batteryFrameSize = (screenWidth / 4) + (screenWidth / 14) + (this.padding * 2);
        int batteryFrameX = (this.padding * 3) / 2;
        int batteryFrameY = (screenHeight - (this.padding * 3)) - (screenHeight / 9) - batteryFrameSize;

        this.batteryFrame = new RelativeLayout(context);

        RelativeLayout.LayoutParams batteryFrameParams = new RelativeLayout.LayoutParams(batteryFrameSize, batteryFrameSize);
        this.batteryFrame.setLayoutParams(batteryFrameParams);
        this.batteryFrame.setX(batteryFrameX);
        this.batteryFrame.setY(batteryFrameY);

        BatteryWidget batteryView = new BatteryWidget(context);
        batteryView.levelText = "";
        batteryView.attached = false;
        batteryView.context = context;
        batteryView.color = this.themeColor;
        batteryView.typeface = this.fontTypeface;
        batteryView.bounds = new RectF();
        batteryView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        batteryView.size = batteryFrameSize;
        batteryView.height = batteryFrameSize;
        // The stroke is a sixth of a third of the size (size/18), 20 for 367, and both centre
        // coordinates are half the size, 183.
        batteryView.strokeWidth = batteryFrameSize / 18;
        batteryView.centerY = batteryView.centerX = batteryFrameSize / 2;
        batteryView.setOnTouchListener(new BatteryTouchHandler(batteryView, context, batteryFrameSize, batteryFrameSize, context));

        batteryView.setLayoutParams(new RelativeLayout.LayoutParams(batteryFrameSize, batteryFrameSize));
        batteryView.setBackgroundColor(0);
        Launcher.state.batteryWidget = batteryView;
        this.batteryFrame.addView(batteryView);
        this.batteryFrame.startAnimation(AnimationUtils.loadAnimation(context, R.anim.battery));
        // Index 1 puts the battery frame just above the dial frame and under every other main-page
        // view.
        this.mainLayout.addView(this.batteryFrame, 1);

        // This is the main page's bottom band: kind 1, 1040×120 at x 20 for a 1080 screen with
        // padding 10.
        this.mainLayout.addView(createRotatedText(screenWidth - padding * 4, screenHeight / 9, padding * 2, 1, context, this.themeColor));
        // The music page is built now over the same area and then hidden with GONE.
        this.musicLayout = new RelativeLayout(rootLayout.getContext());
        RelativeLayout.LayoutParams musicLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.musicLayout.setLayoutParams(musicLayoutParams);
        this.musicLayout.setBackgroundColor(0);
        rootLayout.addView(this.musicLayout);
        this.musicLayout.setVisibility(RelativeLayout.GONE);


        // The back handle is screenWidth/8 by screenWidth/10, 135×108, at the top centre of the
        // music page.
        IconView backHandle = new IconView(screenWidth / 8, screenWidth / 10, 1, context, this.themeColor);
        RelativeLayout.LayoutParams backHandleParams = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 10);
        backHandleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        backHandle.setLayoutParams(backHandleParams);
        backHandle.setBackgroundColor(0);
        Launcher.state.register(backHandle);

        // Fades from 20% to full over 1.5 s, over and over, each cycle restarting from 0.2.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1.0f);
        alphaAnim.setDuration(1500L);
        alphaAnim.setRepeatCount(Animation.INFINITE);
        backHandle.startAnimation(alphaAnim);

        backHandle.setOnClickListener(new ActionClickListener(6));
        this.musicLayout.addView(backHandle);
        // This is the music page's bottom band, kind 4. Its twiceHeight includes padding, so the
        // band is 125 px tall rather than 120.
        this.musicLayout.addView(createRotatedText(screenWidth - padding * 4, screenHeight / 9 + padding, padding * 2, 4, context, this.themeColor));
        // The arc bar frame is 7/8 of the width by a quarter of it (945×270), centred, then lifted
        // by arcInset + screenWidth/8: (540 − 40)/4 + 135 = 260 for 1080 and padding 10.
        RelativeLayout arcBarFrame = new RelativeLayout(rootLayout.getContext());
        RelativeLayout.LayoutParams arcBarParams = new RelativeLayout.LayoutParams((screenWidth * 7) / 8, screenWidth / 4);
        arcBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcBarFrame.setY(-((screenWidth / 2 - padding * 4) / 4 + screenWidth / 8));
        arcBarFrame.setLayoutParams(arcBarParams);

        ArcBarView arcBar = new ArcBarView(context);
        arcBar.initialized = false;
        arcBar.arcInset = (screenWidth / 2 - padding * 4) / 4;
        arcBar.themeColor = this.themeColor;
        arcBar.viewWidth = (screenWidth * 7) / 8;
        arcBar.viewHeight = screenWidth / 4;
        // The arc stroke is a sixtieth of the bar's width, 15 px for 945.
        arcBar.strokeWidth = (screenWidth * 7) / 8 / 60;
        arcBar.rect = new RectF();
        arcBar.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBar.path = new Path();
        arcBar.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth * 7) / 8, screenWidth / 4));
        arcBar.setBackgroundColor(0);
        Launcher.state.register(arcBar);
        arcBarFrame.addView(arcBar, 0);

        this.musicLayout.addView(arcBarFrame);
        View musicView = musicPanel.musicView;
        RelativeLayout.LayoutParams musicViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        musicViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicView.setLayoutParams(musicViewParams);
        musicView.setBackgroundColor(0);

        // A View can have only one parent, and addView throws IllegalStateException otherwise.
        // Detaching musicView first lets buildMainLayout run again with the same musicPanel.
        if (musicView.getParent() != null) {
            ((ViewGroup) musicView.getParent()).removeView(musicView);
        }
        musicLayout.addView(musicView);
        // musicBaseView and the song-list back view only get full-size centred params here. They
        // are not added anywhere by this method.
        View musicBaseView = musicPanel.musicView.getMusicBaseView();
        RelativeLayout.LayoutParams musicBaseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        musicBaseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicBaseView.setLayoutParams(musicBaseParams);
        musicBaseView.setBackgroundColor(0);

        View musicSongListBackView = musicPanel.musicView.getMusicSongListBackView();
        RelativeLayout.LayoutParams musicSongListBackParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        musicSongListBackParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicSongListBackView.setLayoutParams(musicSongListBackParams);


        int albumSize = screenWidth / 2;
        // The album container is cleared before the circle and image are added, so repeated builds
        // do not stack copies. The equalizer, play, next, previous, repeat, shuffle and list
        // containers are cleared the same way.
        musicPanel.musicView.getAlbumButtonView().removeAllViews();
        RelativeLayout albumContainer = musicPanel.musicView.getAlbumButtonView();
        RelativeLayout.LayoutParams albumContainerParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
        albumContainer.setLayoutParams(albumContainerParams);
        albumContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumContainer.setBackgroundColor(0);

        // A 540 px circle in the translucent theme colour holds the default music_node image,
        // padded by half of Launcher.instance.padding.
        ShapeWidget circleView = new ShapeWidget(albumSize, albumSize, 2, context, StringUtil.concat("80", this.themeColor));
        circleView.setLayoutParams(new RelativeLayout.LayoutParams(albumSize, albumSize));
        circleView.setBackgroundColor(0);
        albumContainer.addView(circleView);
        Launcher.state.register(circleView);

        ImageView albumImageView = new ImageView(context);
        RelativeLayout.LayoutParams albumImageParams = new RelativeLayout.LayoutParams(albumSize, albumSize);
        albumImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumImageView.setLayoutParams(albumImageParams);
        albumImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumImageView.setAdjustViewBounds(true);
        int imagePadding = Launcher.instance.padding / 2;
        albumImageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        albumImageView.setImageResource(R.drawable.music_node);
        circleView.addView(albumImageView);

        // The equalizer is half the width by 8% of the height (540×172), centred, then moved down
        // by 29% of the height (626 px).
        int equalizerWidth = screenWidth / 2;
        int equalizerHeight = (screenHeight * 8) / 100;
        int equalizerYPosition = (screenHeight * 29) / 100;
        musicPanel.musicView.getEqualizerView().removeAllViews();
        EqualizerView equalizerView = musicPanel.musicView.getEqualizerView();
        RelativeLayout.LayoutParams equalizerParams = new RelativeLayout.LayoutParams(equalizerWidth, equalizerHeight);
        equalizerView.setLayoutParams(equalizerParams);
        equalizerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        equalizerView.setY(equalizerYPosition);
        equalizerView.setBackgroundColor(0);
        Launcher.state.register(equalizerView);

        // Control buttons are screenWidth/8 (135) and the play button is padding larger (145). All
        // are bottom-centred and lifted by screenHeight/20 (108). Next moves +2·size (270) and
        // previous −2·size, so play sits between them.
        int controlButtonSize = screenWidth / 8;
        int playButtonSize = controlButtonSize + padding;
        musicPanel.musicView.getPlayButtonView().removeAllViews();
        RelativeLayout playButtonContainer = musicPanel.musicView.getPlayButtonView();
        RelativeLayout.LayoutParams playButtonContainerParams = new RelativeLayout.LayoutParams(playButtonSize, playButtonSize);
        playButtonContainer.setLayoutParams(playButtonContainerParams);
        playButtonContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playButtonContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playButtonContainer.setX(0.0f);
        playButtonContainer.setY(-screenHeight / 20.0f);
        ShapeWidget playButtonView = new ShapeWidget(playButtonSize, playButtonSize, 0, context, this.themeColor);
        RelativeLayout.LayoutParams playButtonViewParams = new RelativeLayout.LayoutParams(playButtonSize, playButtonSize);
        playButtonView.setLayoutParams(playButtonViewParams);
        playButtonView.setBackgroundColor(0);
        playButtonViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playButtonContainer.addView(playButtonView);
        Launcher.state.register(playButtonView);
        // The icon padding is 7/4 of padding, 17 px for 10, leaving the icon about three quarters
        // of the button's width.
        int playIconPadding = (padding * 7) / 4;

        ImageView playIconView = new ImageView(rootLayout.getContext());
        RelativeLayout.LayoutParams playIconViewParams = new RelativeLayout.LayoutParams(playButtonSize, playButtonSize);
        playIconView.setLayoutParams(playIconViewParams);
        playIconViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playIconView.setPadding(playIconPadding, playIconPadding, playIconPadding, playIconPadding);
        playIconView.setImageResource(R.drawable.play);
        playButtonView.addView(playIconView);

        musicPanel.musicView.getNextButtonView().removeAllViews();
        RelativeLayout nextButtonContainer = musicPanel.musicView.getNextButtonView();
        RelativeLayout.LayoutParams nextButtonContainerParams = new RelativeLayout.LayoutParams(controlButtonSize, controlButtonSize);
        nextButtonContainer.setLayoutParams(nextButtonContainerParams);
        nextButtonContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nextButtonContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nextButtonContainer.setX((controlButtonSize * 2));
        nextButtonContainer.setY(-screenHeight / 20.0f);
        nextButtonContainer.setBackgroundColor(0);

        ShapeWidget nextButtonView = new ShapeWidget(controlButtonSize, controlButtonSize, 0, context, this.themeColor);
        RelativeLayout.LayoutParams nextButtonViewParams = new RelativeLayout.LayoutParams(controlButtonSize, controlButtonSize);
        nextButtonView.setLayoutParams(nextButtonViewParams);
        nextButtonViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextButtonView.setBackgroundColor(0);
        nextButtonContainer.addView(nextButtonView);
        Launcher.state.register(nextButtonView);
        int nextIconPadding = (padding * 7) / 4;

        ImageView nextIconView = new ImageView(rootLayout.getContext());
        RelativeLayout.LayoutParams nextIconViewParams = new RelativeLayout.LayoutParams(controlButtonSize, controlButtonSize);
        nextIconView.setLayoutParams(nextIconViewParams);
        nextIconViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextIconView.setPadding(nextIconPadding, nextIconPadding, nextIconPadding, nextIconPadding);
        nextIconView.setImageResource(R.drawable.next);
        nextButtonView.addView(nextIconView);

        this.layoutPreviousButton(controlButtonSize);
        // The song and singer texts are 90% of the width, 972 px for 1080.
        this.layoutSongName(screenWidth * 90 / 100);
        this.layoutSingerName(screenWidth * 90 / 100);
        this.layoutRepeatButton(controlButtonSize, padding, rootLayout.getContext(), this.themeColor);
        this.layoutShuffleButton(controlButtonSize, padding, rootLayout.getContext(), this.themeColor);
        // layoutSeekBar gets 75% of the width (810) as its row width, 25% of the width (270) as
        // its y, and padding as its unit.
        layoutSeekBar(screenWidth * 75 / 100, screenWidth * 25 / 100, Launcher.instance.padding);
        this.layoutSongsListButton(rootLayout.getContext(), controlButtonSize, padding);
        this.secondaryLayout = new RelativeLayout(rootLayout.getContext());
        RelativeLayout.LayoutParams secondaryLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.secondaryLayout.setLayoutParams(secondaryLayoutParams);
        this.secondaryLayout.setBackgroundColor(0);
        rootLayout.addView(this.secondaryLayout);
        this.secondaryLayout.setVisibility(View.GONE);
        // WeatherPanelView fills the secondary page and is its first child, so the panels added
        // later are drawn over it.
        WeatherPanelView weatherPanel = new WeatherPanelView(rootLayout.getContext(), this.fontTypeface, prefs);
        RelativeLayout.LayoutParams weatherPanelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        weatherPanel.setLayoutParams(weatherPanelParams);
        weatherPanel.setBackgroundColor(0);
        this.secondaryLayout.addView(weatherPanel);
        // weatherViews is created on first use and kept. Each build appends its new
        // WeatherPanelView here, and buildWeatherPanel adds its gauge to the same list.
        LauncherState state = Launcher.state;
        if (state.weatherViews == null) {
            state.weatherViews = new ArrayList<>();
        }
        state.weatherViews.add(weatherPanel);

        this.secondaryLayout.addView(buildArrowHandle(screenWidth, screenWidth / 10, padding, rootLayout.getContext(), this.themeColor));
        // The control panel is 1040 × (screenHeight/8 + padding) = 280 at x 20, the same numbers
        // used in buildControlPanel's own example.
        RelativeLayout controlPanel = buildControlPanel(context, screenWidth - padding * 4, screenHeight / 8 + padding, (padding * 2), padding, this.fontTypeface);
        this.secondaryLayout.addView(controlPanel);
        // Flip panel: width screenWidth/2 + 3·padding (570) and height screenHeight/7 (308). Its x
        // is screenWidth/2 − 570/2 = 255, which centres it, and its y of −screenHeight/6 −
        // padding/2 = −365 lifts it from the bottom.
        int flipPanelY = -screenHeight / 6 - padding / 2;
        RelativeLayout flipPanel = buildFlipPanel(screenWidth / 2 + (padding * 3), screenHeight / 7, (screenWidth / 2) - ((screenWidth / 2) + (padding * 3)) / 2, flipPanelY, padding, context, this.themeColor);
        this.secondaryLayout.addView(flipPanel);
        int weatherSize = (screenWidth * 5) / 8;
        int halfHeight = screenHeight / 2;
        int halfWeatherSize = weatherSize / 2;
        // The weather gauge is 5/8 of the screen width, 675 px for 1080, and is centred on the
        // secondary page.
        this.secondaryLayout.addView(buildWeatherPanel(weatherSize, rootLayout.getContext()));
        // addRingButtons gets the full screen size, so its mirrored strokes centre on (540, 1080)
        // for a 1080×2160 screen.
        addRingButtons(this.secondaryLayout, this.context, this.screenWidth, this.screenHeight, this.padding, this.themeColor);
        // The app tiles go on mainLayout, not on the secondary page, and are added last.
        addAppTiles();

        return rootLayout;
    }

    /**
     * Clears musicView's previous-button container and rebuilds it as a size by size themed
     * button. The button is bottom-centred, lifted screenHeight/20 and shifted −2·size (−270 for
     * 135), mirroring the next button. It reads the screenHeight, padding, context and themeColor
     * fields.
     */
    public final void layoutPreviousButton(int size) {
        musicPanel.musicView.getPreviousButtonView().removeAllViews();
        RelativeLayout container = musicPanel.musicView.getPreviousButtonView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        container.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.setX(-size * 2);
        container.setY(-screenHeight / 20f);
        container.setBackgroundColor(0);

        ShapeWidget button = new ShapeWidget(size, size, 0, context, themeColor);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
        button.setLayoutParams(buttonParams);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        button.setBackgroundColor(0);
        container.addView(button);
        Launcher.state.register(button);
        int iconPadding = (padding * 7) / 4;

        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        icon.setLayoutParams(iconParams);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        icon.setImageResource(R.drawable.previous);
        button.addView(icon);
    }

    /**
     * Centres the repeat container, then shifts it right by 35% of the width (378 px) and up by 5%
     * of the height (108 px); the shuffle button mirrors it at −378. The icon here is added to the
     * container beside the ShapeWidget, not inside it, and is padded by the padding argument
     * rather than 7/4 of it.
     */
    public final void layoutRepeatButton(int size, int padding, Context context, String colorBackground) {
        musicPanel.musicView.getRepeatButtonView().removeAllViews();
        RelativeLayout container = musicPanel.musicView.getRepeatButtonView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        container.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setX(screenWidth * 35 / 100f);
        container.setY(-screenHeight * 5 / 100f);
        container.setBackgroundColor(0);

        ShapeWidget innerView = new ShapeWidget(size, size, 0, context, colorBackground);
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(size, size);
        innerView.setLayoutParams(innerParams);
        innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerView.setBackgroundColor(0);
        container.addView(innerView);
        Launcher.state.register(innerView);

        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        icon.setLayoutParams(iconParams);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setImageResource(R.drawable.repeate_image);
        icon.setPadding(padding, padding, padding, padding);
        container.addView(icon);

        // The icon is tinted with the passed colour when the repeat preference is on and white
        // when it is off or unset. colorBackground must be six or eight hex digits, because
        // Color.parseColor throws IllegalArgumentException otherwise.
        if (prefs.getBoolean(R.string.pref_key__is_repeat_on, false)) {
            icon.setColorFilter(Color.parseColor("#" + colorBackground));
        } else {
            icon.setColorFilter(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Uses the same layout as layoutRepeatButton, mirrored to −35% of the width. The tint follows
     * prefs.isShuffleOn() instead of the repeat key.
     */
    public final void layoutShuffleButton(int size, int padding, Context context, String colorBackground) {
        musicPanel.musicView.getShuffleButtonView().removeAllViews();
        RelativeLayout container = musicPanel.musicView.getShuffleButtonView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        container.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setX(-screenWidth * 35 / 100f);
        container.setY(-screenHeight * 5 / 100f);
        container.setBackgroundColor(0);

        ShapeWidget button = new ShapeWidget(size, size, 0, context, colorBackground);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
        button.setLayoutParams(buttonParams);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        button.setBackgroundColor(0);
        container.addView(button);
        Launcher.state.register(button);

        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        icon.setLayoutParams(iconParams);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setImageResource(R.drawable.shuffel_image);
        icon.setPadding(padding, padding, padding, padding);
        container.addView(icon);

        if (prefs.isShuffleOn()) {
            icon.setColorFilter(Color.parseColor("#" + colorBackground));
        } else {
            icon.setColorFilter(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Centres the list button's container and moves it down by 35% of the screen width, 378 px for
     * 1080. The button uses the themeColor field rather than a colour argument.
     */
    public final void layoutSongsListButton(Context context, int size, int padding) {
        musicPanel.musicView.getSongsListButtonView().removeAllViews();
        RelativeLayout container = musicPanel.musicView.getSongsListButtonView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        container.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setX(0.0f);
        container.setY(screenWidth * 35 / 100f);
        container.setBackgroundColor(0);

        ShapeWidget button = new ShapeWidget(size, size, 0, context, themeColor);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
        button.setLayoutParams(buttonParams);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        button.setBackgroundColor(0);
        container.addView(button);
        Launcher.state.register(button);

        // The icon padding is 7/4 of padding, as for the play, next and previous buttons.
        int iconPadding = (padding * 7) / 4;
        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        icon.setLayoutParams(iconParams);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        icon.setImageResource(R.drawable.playlist);
        button.addView(icon);
    }

    /**
     * Builds a size by size frame, centred in its parent, that holds a GaugeView whose centre and
     * unit come from size: centre 337 and unit 22 for 675. Each call replaces weatherFrame, and
     * the gauge joins Launcher.state.weatherViews. It reads themeColor, fontTypeface and prefs, so
     * buildMainLayout's fields must be set first.
     */
    public final RelativeLayout buildWeatherPanel(int size, Context context) {

        weatherFrame = new RelativeLayout(context);
        RelativeLayout.LayoutParams weatherFrameParams = new RelativeLayout.LayoutParams(size, size);
        weatherFrame.setLayoutParams(weatherFrameParams);
        weatherFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        GaugeView arcGauge = new GaugeView(context);
        arcGauge.scaleMode = "";
        arcGauge.attached = false;
        arcGauge.context = context;
        arcGauge.colorHex = themeColor;
        arcGauge.dataSource = prefs;
        arcGauge.typeface = fontTypeface;
        arcGauge.arcBounds = new RectF();
        arcGauge.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcGauge.textPath = new Path();
        arcGauge.size = size;
        arcGauge.unit = size / 30;
        arcGauge.centerY = arcGauge.centerX = size / 2;
        arcGauge.title = context.getResources().getString(R.string.temp);
        // Dragging uses DragTouchListener with kind 3, where the calendar dial uses kind 1.
        arcGauge.setOnTouchListener(new DragTouchListener(arcGauge, context, size, size, 3));
        RelativeLayout.LayoutParams arcGaugeParams = new RelativeLayout.LayoutParams(size, size);
        arcGauge.setLayoutParams(arcGaugeParams);
        arcGaugeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        arcGauge.setBackgroundColor(0);
        LauncherState state = Launcher.state;
        if (state.weatherViews == null) {
            state.weatherViews = new ArrayList<>();
        }
        state.weatherViews.add(arcGauge);
        weatherFrame.addView(arcGauge, 0);
        return weatherFrame;
    }
}
