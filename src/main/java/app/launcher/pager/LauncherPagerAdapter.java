/*
 * Supplies the pages shown by a pager and works in one of two modes, set by the constructor that
 * is used. In mode 0 the Launcher constructor builds one page for each column index into
 * launcher.pages. Each index becomes a dock home page, a side panel host, the main layout, a
 * quotes page, a notes page, a null entry or a plain white page. In mode 1 the builder's pageViews
 * list gets exactly two layouts. The pager callbacks getCount, instantiateItem and destroyItem
 * then read these lists by position through source, so a constructor must have filled them first.
 * While building, the Launcher constructor also writes shared fields on the launcher and its
 * homeLayout, and it hands every custom-drawn view to Launcher.state.register.
 */
package app.launcher.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import adapter.PagerAdapter;
import app.colorwheel.GeometryUtil;
import app.home.layout.HomePageLayout;
import app.widget.ArrowView;
import app.widget.CurvedLabelView;
import app.widget.IconView;
import app.widget.NavButton;
import app.widget.NoteView;
import app.widget.QuoteView;
import app.widget.ShapeWidget;

import pagebuilder.PageBuilder;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;
import com.lw.leadinglauncher.customkeyboard.CustomKeyboard;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import controller.PanelController;

import app.dial.DialView;

import java.util.ArrayList;

import notes.NoteViews;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import quotes.QuoteViews;
import settings.AppConfig;
import settings.ColorHex;

/**
 * Provides pages for Launcher
 */
public final class LauncherPagerAdapter extends PagerAdapter {

    // 0: pages of the Launcher, otherwise pages of a PageBuilder
    public final int mode;
    /**
     * Holds the Launcher when mode is 0 and the PageBuilder otherwise. Every method casts it
     * according to mode, and each constructor sets the two fields together so the cast matches.
     */
    public final Object source;

    /**
     * In mode 0 the count equals maxColumns, the same bound the Launcher constructor loops over,
     * so each position has a matching entry in launcher.pages. Mode 1 returns 2 because the
     * PageBuilder constructor adds exactly two layouts.
     */
    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                return (((Launcher) source).homeLayout.maxColumns);
            default:
                return 2;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so in both modes a plain
        // identity check decides whether a view belongs to a key.
        switch (mode) {
            case 0:
                return view == object;
            default:
                return view == object;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, Object object) {
        // Only detaches the view from the pager. The page stays in its list, so a later
        // instantiateItem for the same position re-adds the same object, which works only because
        // the view has no parent again.
        switch (mode) {
            case 0:
                container.removeView((View) object);
                break;
            default:
                container.removeView((View) object);
                break;
        }
    }

    /**
     * Does nothing; the adapter keeps no per-session state beyond the page lists that its
     * constructors build.
     */
    @Override
    public void reset() {
    }

    /**
     * The returned page doubles as the key that isViewFromObject compares against and that
     * destroyItem later removes. position must be below the size of the list for the mode, which
     * getCount keeps true.
     */
    @Override
    public RelativeLayout instantiateItem(ViewGroup container, int position) {
        switch (mode) {
            case 0: {
                // Mode 0 hands out the page built for this index in the Launcher constructor
                // rather than creating a new one, so every attach shows the same view instance.
                RelativeLayout page = ((Launcher) source).pages.get(position);
                container.addView(page);
                // On each attach the sliding panel waits for a layout before it slides again.
                ((Launcher) source).slidingPanel.requestLayout();
                // A fresh GestureListener replaces any listener left from an earlier attach. It
                // gets this adapter and 1, unlike the 0 passed for the dock's main layout.
                page.setOnTouchListener(new GestureListener(this, Launcher.instance, 1));
                return (page);
            }
            default: {
                // Builder pages are attached as they are, with no touch listener and no panel
                // relayout.
                RelativeLayout page = ((PageBuilder) source).pageViews.get(position);
                container.addView(page);
                return (page);
            }
        }
    }

    /**
     * Shows the author's portrait in authorView; the quotes page's build and QuoteViews.moveQuote
     * both pick it here.
     */
    public static void setAuthorImage(ImageView authorView, String author) {
        // Each check calls equalsIgnoreCase on the literal, so a null author matches nothing and
        // falls through to the default image instead of throwing. The names are all distinct, so
        // the order of the chain never changes the result.
        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_apj);
        } else if ("William Shakespeare".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_william_shakespeare);
        } else if ("Swami Vivekananda".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_swami_vivekanand);
        } else if ("Abraham Lincoln".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_abraham_lincoln);
        } else if ("Buddha".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_buddha);
        } else if ("Nelson Mandela".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_nelson_mandela);
        } else if ("Albert Einstein".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_albert_einstein);
        } else if ("Aristotle".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_aristotle);
        } else if ("Henry Ford".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_henry_ford);
        } else if ("Plato".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_plato);
        } else if ("Thomas Edison".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_thomas_edison);
        } else if ("Oscar Wilde".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_oscar_wilde);
        } else if ("Martin Luther King Jr".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_martin_luther);
        } else if ("Mahatma Gandhi".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_gandhi);
        } else if ("Mother Teresa".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_mother_teresa);
        } else if ("Walt Whitman".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_walt_whitman);
        } else if ("Stephen King".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_stephen_king);
        } else if ("Napoleon Hill".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_napoleon_hill);
        } else if ("Jim Rohn".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_jim_rohn);
        } else if ("Robert Frost".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_robert_frost);
        } else if ("Steve Jobs".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_steve_jobs);
        } else if ("Benjamin Franklin".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_benjamin_franklin);
        } else if ("Bruce Lee".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_bruce_lee);
        } else if ("Elon Musk".equalsIgnoreCase(author)) {
            authorView.setImageResource(R.drawable.quote_elon_musk);
        } else {
            // Any author outside the fixed set, including null or an empty string, gets the
            // contacts drawable, so authorView always ends up with some image.
            authorView.setImageResource(R.drawable.contacts);
        }
    }

    /**
     * The list is cleared first so a second adapter does not append past two pages. Insertion
     * order fixes the positions: 0 is the PageBuilder(1) layout and 1 is the PageBuilder(3)
     * layout.
     */
    public LauncherPagerAdapter(PageBuilder builder) {
        // Setting mode to 1 makes every callback cast source to PageBuilder and read pageViews.
        mode = 1;
        this.source = builder;
        builder.pageViews.clear();
        // Both pages come from newly built PageBuilder objects; the passed builder only owns the
        // list that receives them.
        builder.pageViews.add(new PageBuilder(1).buildLayout());
        builder.pageViews.add(new PageBuilder(3).buildLayout());
    }

    /**
     * Builds one page per index from 0 to maxColumns - 1, and the first matching branch decides
     * what each index gets. The dock and side checks come first, so if minSpan and minRows are
     * both 2 with the dock type set, index 2 becomes the dock page and the minRows branch never
     * runs for it. Every index adds exactly one entry, null included, so the list size always
     * equals getCount.
     */
    public LauncherPagerAdapter(final Launcher launcher) {
        mode = 0;
        this.source = launcher;
        // Clearing first keeps list position equal to the loop index i when the constructor runs
        // again on the same launcher.
        launcher.pages.clear();
        for (int i = 0; i < launcher.homeLayout.maxColumns; i++) {
            RelativeLayout layout = null;
            // Only the dock branch uses this inflater. It comes from the application context.
            LayoutInflater inflater = (LayoutInflater) (((Launcher) this.source).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            // dockTypeKey must not be null, because equals is called on it. The dock page is built
            // only at the index equal to minSpan.
            if (((Launcher) this.source).homeLayout.dockTypeKey.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher) source).homeLayout.minSpan == i) {
                RelativeLayout homeLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_default_dock, null);
                RelativeLayout dockSeat = (RelativeLayout) homeLayout.findViewById(R.id.dockSeat);
                // The dock seat is exactly dockHeight tall, the same value given to the panel
                // height below, so the collapsed panel shows the whole seat.
                dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, launcher.dockHeight));

                final ImageView arrowView = new ImageView(Launcher.instance);
                // The arrow is a square two paddings wide. With a padding of 20 it is 40 x 40,
                // centered horizontally, 60 below the top of the seat.
                RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(Launcher.instance.padding * 2, Launcher.instance.padding * 2);
                arrowParams.setMargins(0, Launcher.instance.padding * 3, 0, 0);
                arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                arrowView.setLayoutParams(arrowParams);
                arrowView.setImageResource(R.drawable.arrow_down);
                // Turned half a turn, so the arrow is drawn upside down compared with its
                // drawable.
                arrowView.setRotation(180);
                dockSeat.addView(arrowView);

                // This panel is the one instantiateItem later asks to relayout on every attach, so
                // it is stored on the launcher and not kept local.
                launcher.slidingPanel = (SlidingUpPanelLayout) homeLayout.findViewById(R.id.sliding_layout_base);
                // In the sliding panel library the panel height is the part left visible when
                // collapsed, here the dock height.
                launcher.slidingPanel.setPanelHeight(launcher.dockHeight);
                // A shadow height of zero draws no shadow above the panel edge.
                launcher.slidingPanel.setShadowHeight(0);
                if (launcher.slidingPanel != null) {
                    // The panel starts collapsed, showing only the dock strip.
                    launcher.slidingPanel.setPanelState(PanelState.COLLAPSED);
                }
                launcher.allAppsLayout = (RelativeLayout) homeLayout.findViewById(R.id.slidingLayoutAllApps);
                // The all-apps layout starts fully transparent while still taking part in layout;
                // it appears only once some code raises its alpha.
                launcher.allAppsLayout.setAlpha(0);
                RelativeLayout fragmentHomeBase = (RelativeLayout) homeLayout.findViewById(R.id.fragmentHomeBase);
                SlidingUpPanelLayout slidingPanel = launcher.slidingPanel;
                // The listener receives the launcher and the dock seat. It is added to the panel's
                // listener list and is not set as the only listener.
                AppListItemConfig slideListener = new AppListItemConfig(launcher, dockSeat);
                // Adds the listener to the panel's listener list
                slidingPanel.addPanelSlideListener(slideListener);
                // In the dock case the controller drives the all-apps layout; the side branch
                // gives it its own empty page instead, so the target depends on the dock type.
                launcher.panelController = new PanelController(launcher.allAppsLayout);

                // Gets the dock seat here. The minRows branch passes null for the same builder.
                View mainLayout = launcher.homeLayout.buildMainLayout(dockSeat);
                fragmentHomeBase.addView(mainLayout);
                // This listener gets the launcher and 0 and covers the main layout only. The
                // page-wide listener is set later, in instantiateItem.
                mainLayout.setOnTouchListener(new GestureListener(launcher, Launcher.instance, 0));
                // The whole inflated fragment_default_dock tree becomes the page, so its sliding
                // panel and all-apps layout move with it.
                layout = homeLayout;
            } else if (((Launcher) this.source).homeLayout.dockTypeKey.equals("THEME_APP_LIST_TYPE_SIDE") && ((Launcher) source).homeLayout.minSpan == i) {
                // The side page is an empty layout of full size that exists only to give
                // PanelController a target.
                RelativeLayout homeLayout = new RelativeLayout(Launcher.instance);
                GeometryUtil.applySize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, homeLayout);
                ((Launcher) this.source).panelController = new PanelController(homeLayout);
                layout = homeLayout;
            } else if (((Launcher) source).homeLayout.minRows == i) {
                // At the minRows index the main layout becomes a page by itself, built without a
                // dock seat.
                layout = ((Launcher) source).homeLayout.buildMainLayout(null);
            } else if (i == 0) {
                // Quotes page
                HomePageLayout pageLayout = ((Launcher) source).homeLayout;
                // These copies onto the shared homeLayout must come before any size below is
                // computed, since every width, height and padding of the quotes page is read back
                // from pageLayout.
                pageLayout.screenWidth = Launcher.instance.screenWidth;
                pageLayout.screenHeight = Launcher.instance.screenHeight;
                pageLayout.themeColor = Launcher.instance.getThemeColor();
                pageLayout.padding = Launcher.instance.padding;
                pageLayout.fontTypeface = Launcher.instance.getTypeface();
                // Despite its name this container is the quotes page; every view below is attached
                // to it or to one of its children.
                RelativeLayout musicLayout = new RelativeLayout(pageLayout.context);
                {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    musicLayout.setLayoutParams(params);
                    musicLayout.setBackgroundColor(Color.TRANSPARENT);

                    // For a 1080-wide screen the icon is 135 x 108, centered horizontally at the
                    // top because it has no vertical rule.
                    int w1 = pageLayout.screenWidth / 8;
                    int h1 = pageLayout.screenWidth / 10;
                    IconView iconView = new IconView(w1, h1, 1, pageLayout.context, pageLayout.themeColor);
                    RelativeLayout.LayoutParams profileParams = new RelativeLayout.LayoutParams(w1, h1);
                    profileParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iconView.setLayoutParams(profileParams);
                    iconView.setBackgroundColor(Color.TRANSPARENT);
                    // Each custom-drawn view on these pages is passed to Launcher.state.register
                    // as it is created.
                    Launcher.state.register(iconView);
                    musicLayout.addView(iconView);

                    // Today Quotes
                    w1 = (3 * pageLayout.screenWidth) / 4;
                    h1 = pageLayout.screenHeight / 12;
                    // quoteY starts at an eighth of the height (240 for 1920). mulDivAdd adjusts it
                    // with the padding before it becomes the label's vertical offset.
                    int quoteY = pageLayout.screenHeight / 8;
                    quoteY = GeometryUtil.mulDivAdd(pageLayout.padding, 3, 2, quoteY);
                    QuoteView quoteView = new QuoteView(pageLayout.context);
                    quoteView.context = pageLayout.context;
                    quoteView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    quoteView.path = new Path();
                    // The theme color string goes into the field named text, while the visible
                    // title comes from the today_quotes string resource.
                    quoteView.text = pageLayout.themeColor;
                    quoteView.typeface = pageLayout.fontTypeface;
                    quoteView.title = pageLayout.context.getResources().getString(R.string.today_quotes);
                    RelativeLayout.LayoutParams todayQuoteParams = new RelativeLayout.LayoutParams(w1, h1);
                    quoteView.setLayoutParams(todayQuoteParams);
                    // Adding a rule after setLayoutParams still takes effect, because the view
                    // holds this same params object and reads it at the next layout.
                    todayQuoteParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    quoteView.setBackgroundColor(Color.TRANSPARENT);
                    quoteView.setGravity(Gravity.CENTER);
                    // Places the title label at quoteY from the top. Nothing else positions it
                    // vertically.
                    quoteView.setY(quoteY);
                    Launcher.state.register(quoteView);
                    musicLayout.addView(quoteView);

                    w1 = pageLayout.screenWidth;
                    // The arrows band is half the screen high, 960 for a 1920 screen, centered in
                    // the page.
                    int arrowsHeight = pageLayout.screenHeight / 2;
                    RelativeLayout arrowsOuterLayout = new RelativeLayout(pageLayout.context);
                    RelativeLayout.LayoutParams arrowsOuterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowsHeight);
                    arrowsOuterLayout.setLayoutParams(arrowsOuterParams);
                    arrowsOuterParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    arrowsOuterLayout.setBackgroundColor(Color.TRANSPARENT);

                    RelativeLayout arrowsLayout = new RelativeLayout(pageLayout.context);
                    // For a 1080 screen the inner band is 945 wide and is centered, which leaves
                    // about 67 on each side.
                    int arrowsWidth = w1 * 7 / 8;
                    RelativeLayout.LayoutParams arrowsParams = new RelativeLayout.LayoutParams(arrowsWidth, arrowsHeight);
                    arrowsLayout.setLayoutParams(arrowsParams);
                    arrowsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    arrowsOuterLayout.addView(arrowsLayout);

                    {// Left and Right Arrow View
                        // Each arrow is 1080 / 22 = 49 wide and three paddings shorter than the
                        // band. With a padding of 20 that is 960 - 60 = 900.
                        int arrowWidth = w1 / 22;
                        h1 = arrowsHeight - pageLayout.padding * 3;
                        // left arrow
                        ArrowView leftArrow = new ArrowView(arrowWidth, h1, pageLayout.context, pageLayout.themeColor);
                        RelativeLayout.LayoutParams leftArrowParams = new RelativeLayout.LayoutParams(arrowWidth, h1);
                        leftArrow.setLayoutParams(leftArrowParams);
                        leftArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        leftArrow.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.state.register(leftArrow);
                        arrowsLayout.addView(leftArrow);

                        // Right Arrow
                        ArrowView rightArrow = new ArrowView(arrowWidth, h1, pageLayout.context, pageLayout.themeColor);
                        RelativeLayout.LayoutParams rightArrowParams = new RelativeLayout.LayoutParams(arrowWidth, h1);
                        rightArrow.setLayoutParams(rightArrowParams);
                        rightArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        rightArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        rightArrow.setBackgroundColor(Color.TRANSPARENT);
                        // The right arrow is the same view as the left one, turned half a turn and
                        // pinned to the right edge, so the two mirror each other.
                        rightArrow.setRotation(180);
                        Launcher.state.register(rightArrow);
                        arrowsLayout.addView(rightArrow);

                        // Text View Container
                        LinearLayout backTextLayout = new LinearLayout(pageLayout.context);
                        // The text container is 5/8 of the width, 675 for 1080. Its x of 945 / 2 -
                        // 675 / 2 = 472 - 337 = 135 centers it in the 945-wide band.
                        int textWidth = w1 * 5 / 8;
                        backTextLayout.setLayoutParams(new LinearLayout.LayoutParams(textWidth, arrowsHeight));
                        backTextLayout.setX(arrowsWidth / 2 - textWidth / 2);
                        backTextLayout.setOrientation(LinearLayout.VERTICAL);
                        backTextLayout.setGravity(Gravity.CENTER_VERTICAL);
                        arrowsLayout.addView(backTextLayout);
                    }
                    musicLayout.addView(arrowsOuterLayout);

                    // The curved label spans the full width and is screenHeight / 18 tall, 106 for
                    // 1920. It sits on the bottom edge, turned half a turn.
                    CurvedLabelView curvedLabelView = new CurvedLabelView(pageLayout.context, pageLayout.themeColor, pageLayout.fontTypeface, pageLayout.screenWidth, pageLayout.screenHeight / 18, 2);
                    RelativeLayout.LayoutParams quoteArcParams = new RelativeLayout.LayoutParams(pageLayout.screenWidth, pageLayout.screenHeight / 18);
                    curvedLabelView.setLayoutParams(quoteArcParams);
                    quoteArcParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    curvedLabelView.setBackgroundColor(Color.TRANSPARENT);
                    curvedLabelView.setRotation(180f);
                    Launcher.state.register(curvedLabelView);
                    musicLayout.addView(curvedLabelView);

                    // The quote views come from the static musicPanel and are reused across
                    // builds, so they are resized and refilled here and not created anew.
                    QuoteViews quoteViews = HomePageLayout.musicPanel.quoteViews;
                    View quotesFullScreenBV = quoteViews.getQuotesFullScreenBV();
                    quotesFullScreenBV.setLayoutParams(new RelativeLayout.LayoutParams(pageLayout.screenWidth, pageLayout.screenHeight));
                    // A view can have only one parent, so the shared full-screen view is taken off
                    // any earlier parent; otherwise addView would throw.
                    if (quoteViews.getQuotesFullScreenBV().getParent() != null) {
                        ((ViewGroup) quoteViews.getQuotesFullScreenBV().getParent()).removeView(quoteViews.getQuotesFullScreenBV());
                    }
                    musicLayout.addView(quotesFullScreenBV);//Adds full screen layout

                    //Rectangular Layout for Quote Heading
                    RelativeLayout quotesHeadingAndImageLayout = new RelativeLayout(pageLayout.context);
                    // For a 1920 screen the heading band is 240, and heading plus image is 240 +
                    // 960 = 1200, placed 192 from the top.
                    int headingHeight = pageLayout.screenHeight / 8;
                    int headingAndImageHeight = headingHeight + pageLayout.screenHeight / 2;
                    w1 = pageLayout.screenWidth;
                    RelativeLayout.LayoutParams headingAndImageParams = new RelativeLayout.LayoutParams(w1, headingAndImageHeight);
                    quotesHeadingAndImageLayout.setLayoutParams(headingAndImageParams);
                    headingAndImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    quotesHeadingAndImageLayout.setBackgroundColor(Color.TRANSPARENT);
                    int headingAndImageY = (pageLayout.screenHeight / 10);
                    quotesHeadingAndImageLayout.setY(headingAndImageY);
                    musicLayout.addView(quotesHeadingAndImageLayout);

                    RelativeLayout backArrowlayout = new RelativeLayout(pageLayout.context);
                    // Both side strips are a quarter of the width and as tall as the heading
                    // block. The right one is pinned right and turned half a turn to mirror the
                    // left one.
                    backArrowlayout.setLayoutParams(new RelativeLayout.LayoutParams(pageLayout.screenWidth / 4, headingAndImageHeight));
                    backArrowlayout.setBackgroundColor(Color.TRANSPARENT);
                    quotesHeadingAndImageLayout.addView(backArrowlayout);

                    RelativeLayout forwardArrowLayout = new RelativeLayout(pageLayout.context);
                    RelativeLayout.LayoutParams forwardArrowParams = new RelativeLayout.LayoutParams(pageLayout.screenWidth / 4, headingAndImageHeight);
                    forwardArrowLayout.setLayoutParams(forwardArrowParams);
                    forwardArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    forwardArrowLayout.setBackgroundColor(Color.TRANSPARENT);
                    forwardArrowLayout.setRotation(180f);
                    quotesHeadingAndImageLayout.addView(forwardArrowLayout);

                    // Quote heading view
                    View quoteHeadingBV = quoteViews.getQuoteHeadingBV();
                    // The heading view gets the full width and a tenth of the height, 1080 x 192,
                    // with a y of 1920 / 24 = 80.
                    RelativeLayout.LayoutParams quoteHeadingParams = new RelativeLayout.LayoutParams(pageLayout.screenWidth, pageLayout.screenHeight / 10);
                    quoteHeadingBV.setLayoutParams(quoteHeadingParams);
                    quoteHeadingBV.setY(pageLayout.screenHeight / 24);
                    quoteHeadingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                    //Quote View
                    int width = pageLayout.screenWidth;
                    int height = pageLayout.screenHeight;
                    int p = pageLayout.padding;
                    // The saved index selects the quote for both the portrait and the text. It
                    // must lie inside AppConfig.quotes, or get throws.
                    int quoteIndex = HomePageLayout.prefs.getQuoteIndex();
                    // The shared container is emptied first, so rebuilding the page replaces the
                    // old portrait and does not stack a second one.
                    quoteViews.getAuthorImageBV().removeAllViews();
                    RelativeLayout authorImage = quoteViews.getAuthorImageBV();
                    // The portrait box is a fifth of the width square, 216 for 1080, set at 30% of
                    // the height, 576 for 1920.
                    int imageSize = width / 5;
                    RelativeLayout.LayoutParams authorImageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
                    authorImage.setLayoutParams(authorImageParams);
                    authorImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    authorImage.setBackgroundColor(Color.TRANSPARENT);
                    authorImage.setY(height * 30 / 100f);

                    RelativeLayout authorImageInner = new RelativeLayout(pageLayout.context);
                    authorImageInner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    authorImage.addView(authorImageInner);

                    {// for author image
                        ImageView authorView = new ImageView(pageLayout.context);//Author image view
                        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        authorView.setLayoutParams(imageParams);
                        authorView.setPadding(Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding);
                        authorImageInner.addView(authorView);
                        String author = AppConfig.quotes.get(quoteIndex).author;
                        // Chooses the drawable from the author's name through the fixed table
                        // above, with the contacts image as fallback.
                        setAuthorImage(authorView, author);
                    }

                    // Emptied for the same reason as the portrait box: the container is shared and
                    // would otherwise collect a message from each build.
                    quoteViews.getQuoteDataBV().removeAllViews();
                    RelativeLayout quotedataView = quoteViews.getQuoteDataBV();
                    // Three quarters of the width, computed as 3 * width then divided, gives 810
                    // for 1080; the height is a third of the width, 360.
                    int dataWidth = 3 * width;
                    dataWidth = dataWidth / 4;
                    int dataHeight = width / 3;
                    RelativeLayout.LayoutParams dataLayoutParams = new RelativeLayout.LayoutParams(dataWidth, dataHeight);
                    quotedataView.setLayoutParams(dataLayoutParams);
                    // The y adds two float terms: 32% of 1920 is 614.4, plus 1080 / 5 = 216,
                    // giving 830.4, which puts the text below the portrait.
                    float margin = height * 32 / 100f;
                    float y = width / 5f;
                    margin += y;
                    quotedataView.setY(margin);
                    quotedataView.setBackgroundColor(Color.TRANSPARENT);
                    dataLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    RelativeLayout quotedataViewLayout = new RelativeLayout(pageLayout.context);
                    quotedataViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dataHeight));
                    quotedataView.addView(quotedataViewLayout);

                    // Six sevenths of 1080 is 6480 / 7, which integer division truncates to 925.
                    int messageWidth = width * 6 / 7;
                    {
                        TextView quoteMessage = new TextView(pageLayout.context);
                        RelativeLayout.LayoutParams quoteMessageParams = new RelativeLayout.LayoutParams(messageWidth, dataHeight);
                        quoteMessageParams.setMargins(0, 0, 0, p);
                        quoteMessageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        quoteMessage.setPadding(p * 3, 0, p * 3, 0);
                        quoteMessage.setLayoutParams(quoteMessageParams);
                        quoteMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                        quoteMessage.setY(p);
                        // The message shows at most five lines.
                        quoteMessage.setMaxLines(5);
                        quoteMessage.setBackgroundColor(Color.TRANSPARENT);
                        quoteMessage.setTextColor(Color.WHITE);
                        quoteMessage.setTypeface(Launcher.instance.getTypeface());
                        // Adds 10 dp of extra line spacing, converted to pixels with the display
                        // density, on top of a 0.6 spacing multiplier.
                        quoteMessage.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, pageLayout.context.getResources().getDisplayMetrics()), 0.6f);
                        String text = AppConfig.quotes.get(quoteIndex).text;
                        quoteMessage.setText(text);
                        quotedataViewLayout.addView(quoteMessage);
                    }

                    // The author name box is another shared container, emptied before its new
                    // label is added.
                    quoteViews.getAuthorNameBV().removeAllViews();
                    RelativeLayout nameLayout = quoteViews.getAuthorNameBV();
                    RelativeLayout.LayoutParams authorNameParams = new RelativeLayout.LayoutParams(messageWidth, height / 2);
                    nameLayout.setLayoutParams(authorNameParams);
                    authorNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Dividing by the float 2.6 gives a y of 738.46 for 1920, not a truncated
                    // integer.
                    nameLayout.setY(height / 2.6f);
                    RelativeLayout nameLayoutInner = new RelativeLayout(pageLayout.context);
                    nameLayoutInner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    nameLayout.addView(nameLayoutInner);

                    {
                        TextView authorName = new TextView(pageLayout.context);
                        RelativeLayout.LayoutParams authorNameLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        authorNameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        authorName.setGravity(Gravity.CENTER);
                        authorName.setPadding(p * 3, 0, p * 3, 0);
                        authorName.setLayoutParams(authorNameLayoutParams);
                        // Reads the quote index from prefs again, so the name matches the portrait
                        // only while the saved index is unchanged during this build.
                        String name = AppConfig.quotes.get(HomePageLayout.prefs.getQuoteIndex()).author;
                        authorName.setText(name);
                        ColorHex.applyStyle(authorName, 15, Launcher.instance.getAccentColor(), "FFFFFF", Launcher.instance.getTypeface(), Typeface.NORMAL);
                        nameLayoutInner.addView(authorName);
                    }

                    // The nav buttons are 1/3 of the width by headingAndImageHeight / 10; 1080 x
                    // 1920 gives 360 x 120.
                    int navButtonWidth = pageLayout.screenWidth / 3;
                    int navButtonHeight = headingAndImageHeight / 10;

                    {// Previous Button
                        RelativeLayout previousButtonBV = quoteViews.getPreviousButtonBV();
                        RelativeLayout.LayoutParams previousButtonBVParams = new RelativeLayout.LayoutParams(navButtonWidth, navButtonHeight);
                        previousButtonBV.setLayoutParams(previousButtonBVParams);
                        previousButtonBVParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // For 1920 the offset is -1920 / 9 = -213, and a further two paddings are
                        // subtracted, so the button sits that far up from its bottom-aligned
                        // place.
                        int offsetY = -pageLayout.screenHeight / 9;
                        previousButtonBV.setY(offsetY - (pageLayout.padding * 2));
                        previousButtonBV.setX(pageLayout.padding);
                        // The previous button is built with 1 and the next button with 0; the two
                        // are otherwise set up the same way.
                        NavButton previousButton = new NavButton(navButtonWidth, navButtonHeight, 1, pageLayout.context, pageLayout.fontTypeface, pageLayout.themeColor);
                        previousButton.setLayoutParams(new RelativeLayout.LayoutParams(navButtonWidth, navButtonHeight));
                        previousButton.setGravity(Gravity.CENTER);
                        previousButton.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.state.register(previousButton);
                        previousButtonBV.addView(previousButton);
                    }

                    {// Next Button
                        RelativeLayout nextButtonBV = quoteViews.getNextButtonBV();
                        RelativeLayout.LayoutParams nextButtonBVParams = new RelativeLayout.LayoutParams(navButtonWidth, navButtonHeight);
                        nextButtonBV.setLayoutParams(nextButtonBVParams);
                        nextButtonBVParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        nextButtonBVParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        int offsetY = -pageLayout.screenHeight / 9;
                        nextButtonBV.setY(offsetY - (pageLayout.padding * 2));
                        // A negative x of one padding mirrors the previous button's positive x,
                        // since this button is pinned to the right edge.
                        nextButtonBV.setX(-pageLayout.padding);
                        NavButton nextButton = new NavButton(navButtonWidth, navButtonHeight, 0, pageLayout.context, pageLayout.fontTypeface, pageLayout.themeColor);
                        nextButton.setLayoutParams(new RelativeLayout.LayoutParams(navButtonWidth, navButtonHeight));
                        nextButton.setGravity(Gravity.CENTER);
                        nextButton.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.state.register(nextButton);
                        nextButtonBV.addView(nextButton);
                    }

                    {
                        RelativeLayout shareButtonBV = quoteViews.getShareButtonBV();
                        int h = pageLayout.screenHeight;
                        // Both share and copy buttons are a fifteenth of the height square, 128
                        // for 1920. Share starts a quarter of the width in, 270 for 1080.
                        int size = h / 15;
                        int shareX = pageLayout.screenWidth / 4;
                        // h is reused here: from now on it holds -1920 / 18 = -106, not the
                        // height, and the y becomes -106 plus one padding.
                        h = -h / 18;
                        p = pageLayout.padding;
                        RelativeLayout.LayoutParams shareButtonBVParams = new RelativeLayout.LayoutParams(size, size);
                        shareButtonBV.setLayoutParams(shareButtonBVParams);
                        shareButtonBVParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        shareButtonBV.setBackgroundColor(Color.TRANSPARENT);
                        shareButtonBV.setX(shareX);
                        shareButtonBV.setY(h + p);
                        ShapeWidget shareButton = new ShapeWidget(size, size, 0, pageLayout.context, pageLayout.themeColor);
                        RelativeLayout.LayoutParams shareButtonParams = new RelativeLayout.LayoutParams(size, size);
                        shareButton.setLayoutParams(shareButtonParams);
                        shareButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        shareButton.setBackgroundColor(Color.TRANSPARENT);
                        // The share icon is added inside the registered ShapeWidget, so it is
                        // drawn over the widget's shape.
                        shareButtonBV.addView(shareButton);
                        Launcher.state.register(shareButton);
                        ImageView shareImage = new ImageView(pageLayout.context);
                        shareImage.setImageResource(R.drawable.set_share);
                        RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(size, size);
                        shareParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        shareImage.setLayoutParams(shareParams);
                        shareImage.setPadding(p, p, p, p);
                        shareImage.setBackgroundColor(Color.TRANSPARENT);
                        shareButton.addView(shareImage);
                    }

                    {
                        RelativeLayout copyButtonBV = quoteViews.getCopyButtonBV();
                        int h = pageLayout.screenHeight;
                        int size = h / 15;
                        // The copy button mirrors share: its x is 3/4 of the width less its own
                        // size.
                        int copyX = GeometryUtil.scaledOffset(size, 1, 1, pageLayout.screenWidth * 3 / 4);
                        // The copy button uses the same negative vertical offset as share, so the
                        // two buttons line up in one row.
                        h = -h / 18;
                        p = pageLayout.padding;
                        RelativeLayout.LayoutParams copyButtonBVParams = new RelativeLayout.LayoutParams(size, size);
                        copyButtonBV.setLayoutParams(copyButtonBVParams);
                        copyButtonBV.setBackgroundColor(Color.TRANSPARENT);
                        copyButtonBVParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        copyButtonBV.setX(copyX);
                        copyButtonBV.setY(h + p);
                        ShapeWidget copyButton = new ShapeWidget(size, size, 0, pageLayout.context, pageLayout.themeColor);
                        RelativeLayout.LayoutParams copyButtonParams = new RelativeLayout.LayoutParams(size, size);
                        copyButton.setLayoutParams(copyButtonParams);
                        copyButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        copyButton.setBackgroundColor(Color.TRANSPARENT);
                        copyButtonBV.addView(copyButton);
                        Launcher.state.register(copyButton);
                        ImageView copyImage = new ImageView(pageLayout.context);
                        copyImage.setImageResource(R.drawable.copy);
                        RelativeLayout.LayoutParams copyParams = new RelativeLayout.LayoutParams(size, size);
                        copyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        copyImage.setLayoutParams(copyParams);
                        // The copy icon is padded by half a padding (10 when padding is 20)
                        // against the full padding of the share icon, so it fills more of its
                        // square.
                        int halfPadding = p / 2;
                        copyImage.setPadding(halfPadding, halfPadding, halfPadding, halfPadding);
                        copyImage.setBackgroundColor(Color.TRANSPARENT);
                        copyButton.addView(copyImage);
                    }
                }
                layout = musicLayout;
            } else if (((Launcher) this.source).homeLayout.maxSpan == i) {
                // This index gets no view, but the list still receives an entry, so later indices
                // keep their positions.
                layout = null;
            } else if (((Launcher) source).homeLayout.smallGap == i) {
                // Notes page
                HomePageLayout pageLayout = ((Launcher) source).homeLayout;
                pageLayout.screenWidth = Launcher.instance.screenWidth;
                pageLayout.screenHeight = Launcher.instance.screenHeight;
                pageLayout.padding = Launcher.instance.padding;
                pageLayout.themeColor = Launcher.instance.getThemeColor();
                // A new keyboard replaces the static one on every build. Both note fields below
                // are registered with this instance, so it has to exist before them.
                HomePageLayout.keyboard = new CustomKeyboard(pageLayout.activity, pageLayout.context, R.xml.qwerty_layout);
                RelativeLayout notesLayout = new RelativeLayout(pageLayout.context);
                {
                    // The notes page takes the exact screen size in pixels rather than
                    // MATCH_PARENT.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pageLayout.screenWidth, pageLayout.screenHeight);
                    notesLayout.setLayoutParams(params);
                    notesLayout.setBackgroundColor(Color.TRANSPARENT);
                    NoteViews noteViews = HomePageLayout.musicPanel.noteViews;
                    View notesFullScreenBV = noteViews.getNotesFullScreenBV();
                    notesFullScreenBV.setLayoutParams(new RelativeLayout.LayoutParams(pageLayout.screenWidth, pageLayout.screenHeight));
                    // Same single-parent rule as the quotes page: the shared full-screen view is
                    // detached before it is added here.
                    if (noteViews.getNotesFullScreenBV().getParent() != null) {
                        ((ViewGroup) noteViews.getNotesFullScreenBV().getParent()).removeView(noteViews.getNotesFullScreenBV());
                    }
                    notesLayout.addView(notesFullScreenBV);//Adds full screen layout
                    {
                        RelativeLayout addNoteStartButton = noteViews.getAddNoteStartButtonBV();
                        int pageWidth = pageLayout.screenWidth;
                        // The start button is 40% of the width square, 432 for 1080, centered on
                        // the page.
                        int w = pageWidth * 40 / 100;
                        RelativeLayout.LayoutParams addNoteStartButtonParams = new RelativeLayout.LayoutParams(w, w);
                        addNoteStartButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addNoteStartButton.setLayoutParams(addNoteStartButtonParams);
                        addNoteStartButton.setBackgroundColor(Color.TRANSPARENT);

                        LinearLayout buttonContainerLayout = new LinearLayout(pageLayout.context);
                        LinearLayout.LayoutParams buttonContainerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        buttonContainerLayout.setLayoutParams(buttonContainerLayoutParams);
                        buttonContainerLayout.setGravity(Gravity.CENTER);
                        buttonContainerLayout.setPadding(Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding);
                        buttonContainerLayout.setOrientation(LinearLayout.VERTICAL);
                        addNoteStartButton.addView(buttonContainerLayout);

                        TextView addNote = new TextView(pageLayout.context);
                        RelativeLayout.LayoutParams addNoteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        addNoteParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addNote.setGravity(Gravity.CENTER);
                        addNote.setLayoutParams(addNoteParams);
                        // Moving the label up one padding while padding its top by one padding
                        // shifts the text inside the label without changing where the container
                        // centers it.
                        addNote.setY(-Launcher.instance.padding);
                        addNote.setPadding(5, Launcher.instance.padding, 5, 5);
                        String label = pageLayout.context.getResources().getString(R.string.addnote);
                        addNote.setText(label);
                        ColorHex.applyStyle(addNote, 15, Launcher.instance.getAccentColor(), Launcher.instance.textColorHex, Launcher.instance.getTypeface(), Typeface.BOLD);
                        buttonContainerLayout.addView(addNote);

                        // The dial is 12% of the width (129 for 1080) and holds an add image at
                        // 10% (108), so the image sits inside the dial.
                        int dialSize = pageWidth * 12 / 100;
                        String color = Launcher.instance.getThemeColor();
                        DialView dialIcon = new DialView(dialSize, dialSize, pageLayout.context, color);
                        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
                        dialIcon.setLayoutParams(iconLayoutParams);
                        iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        dialIcon.setBackgroundColor(Color.TRANSPARENT);
                        buttonContainerLayout.addView(dialIcon);
                        Launcher.state.register(dialIcon);

                        ImageView addImage = new ImageView(pageLayout.context);
                        int addImageSize = pageWidth * 10 / 100;
                        RelativeLayout.LayoutParams addImageParams = new RelativeLayout.LayoutParams(addImageSize, addImageSize);
                        addImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addImage.setLayoutParams(addImageParams);
                        addImage.setImageResource(R.drawable.add);
                        addImage.setPadding(Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding);
                        dialIcon.addView(addImage);
                    }

                    {// Add notes dialog view
                        int w = pageLayout.screenWidth;
                        // h is one row, a tenth of the height, 192 for 1920. The dialog itself is
                        // the full screen height on a black background.
                        int h = Launcher.instance.screenHeight / 10;
                        RelativeLayout addNotesDialogBV = noteViews.getAddNotesDialogBV();
                        int h2 = Launcher.instance.screenHeight;
                        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(w, h2);
                        addNotesDialogBV.setLayoutParams(dialogParams);
                        addNotesDialogBV.setBackgroundColor(Color.BLACK);

                        String themeColor = Launcher.instance.getThemeColor();
                        NoteView noteView = new NoteView(pageLayout.context, themeColor, "000000");
                        noteView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Inserting at index 0 puts the background note view behind every child
                        // added to the dialog later.
                        addNotesDialogBV.addView(noteView, 0);
                        noteView.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.state.register(noteView);

                        // The toolbar is the width less one row: 1080 - 192 = 888, which leaves a
                        // square 192 wide on the right for the save button.
                        int toolbarWidth = Launcher.instance.screenWidth - h;
                        NoteView outerNoteView = new NoteView(toolbarWidth, h, pageLayout.context, Launcher.instance.getTypeface());
                        toolbarWidth = Launcher.instance.screenWidth - h;
                        outerNoteView.setLayoutParams(new RelativeLayout.LayoutParams(toolbarWidth, h));
                        outerNoteView.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.state.register(outerNoteView);
                        addNotesDialogBV.addView(outerNoteView);

                        // Save note button
                        RelativeLayout addNotesButtonBV = noteViews.getSaveNoteButtonBV();
                        RelativeLayout.LayoutParams saveImageParams = new RelativeLayout.LayoutParams(h, h);
                        addNotesButtonBV.setLayoutParams(saveImageParams);
                        // The save button is a row-high square pinned to the right edge, filling
                        // the gap the toolbar leaves.
                        saveImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImageView image = new ImageView(pageLayout.context);
                        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        image.setLayoutParams(imageParams);
                        image.setImageResource(R.drawable.right_check);
                        image.setPadding(Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding, Launcher.instance.padding);
                        addNotesButtonBV.addView(image);

                        // Edit Text Title Layout
                        noteViews.getTitleEditTextBV().removeAllViews();
                        RelativeLayout titleEditTextBV = noteViews.getTitleEditTextBV();
                        GeometryUtil.applySize(w, h, titleEditTextBV);
                        // The title row sits one row down, at 192 for 1920, right under the
                        // toolbar.
                        titleEditTextBV.setY(h);
                        themeColor = Launcher.instance.getThemeColor();

                        NoteView outerNote = new NoteView(pageLayout.context, themeColor, "00000000");
                        outerNote.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        titleEditTextBV.addView(outerNote, 0);
                        outerNote.setBackgroundColor(Color.TRANSPARENT);

                        Launcher.state.register(outerNote);

                        EditText editText = new EditText(pageLayout.context);//For title edit text
                        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        editText.setLayoutParams(editTextParams);
                        editText.setHint(pageLayout.context.getResources().getString(R.string.title));
                        editText.setHintTextColor(Color.LTGRAY);
                        // Casting to float before dividing keeps the fraction: a padding of 30
                        // gives an offset of 7.5, not 7.
                        editText.setY((float) Launcher.instance.padding / 4);
                        editText.setTypeface(Launcher.instance.getTypeface());
                        editText.setBackgroundColor(Color.TRANSPARENT);
                        int basePadding = Launcher.instance.padding;
                        int padding = 2 * basePadding;
                        editText.setGravity(Gravity.CENTER_VERTICAL);
                        editText.setPadding(padding, padding, padding, padding);
                        editText.setTextColor(Color.WHITE);
                        outerNote.addView(editText, 0);

                        // Ties the title field to the CustomKeyboard created at the start of this
                        // branch.
                        HomePageLayout.keyboard.registerEditText(editText);

                        // Description Layout
                        noteViews.getDescriptionEditTextBV().removeAllViews();
                        RelativeLayout descriptionEditTextBV = noteViews.getDescriptionEditTextBV();
                        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
                        descriptionEditTextBV.setLayoutParams(descriptionParams);
                        int twoRowsHeight = h + h;
                        // The body starts two rows down (384 for 1920), below the toolbar and the
                        // title, and is at least that tall.
                        descriptionEditTextBV.setY(twoRowsHeight);
                        descriptionEditTextBV.setMinimumHeight(twoRowsHeight);

                        // The height is multiplied before dividing so integer division loses less:
                        // 1920 gives 1363. scaledOffset then takes 55% of the width off it, and
                        // ColorHex.getOffset is subtracted.
                        int scaledHeight = 71 * Launcher.instance.screenHeight;
                        scaledHeight = (scaledHeight) / 100;
                        h2 = Launcher.instance.screenWidth;
                        int bodySpace = GeometryUtil.scaledOffset(h2, 55, 100, scaledHeight);
                        int offset = ColorHex.getOffset();
                        int bodyHeight = bodySpace - offset;

                        RelativeLayout outerMainNoteView = new RelativeLayout(pageLayout.context);// Outer Note View
                        // The holder gets exactly bodyHeight, so the body field inside it cannot
                        // grow past that space.
                        GeometryUtil.applySize(ViewGroup.LayoutParams.MATCH_PARENT, bodyHeight, outerMainNoteView);
                        descriptionEditTextBV.addView(outerMainNoteView, 0);
                        outerMainNoteView.setBackgroundColor(Color.TRANSPARENT);

                        EditText descriptionEditText = new EditText(pageLayout.context);//For Body edit text
                        RelativeLayout.LayoutParams descriptionEditTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        descriptionEditText.setLayoutParams(descriptionEditTextParams);
                        descriptionEditText.setHint(pageLayout.context.getResources().getString(R.string.description));
                        descriptionEditText.setTypeface(Launcher.instance.getTypeface());
                        descriptionEditText.setHintTextColor(Color.LTGRAY);
                        descriptionEditText.setBackgroundColor(Color.TRANSPARENT);
                        int descriptionPadding = 2 * Launcher.instance.padding;
                        descriptionEditText.setGravity(Gravity.START);
                        descriptionEditText.setPadding(descriptionPadding, descriptionPadding, descriptionPadding, descriptionPadding);
                        descriptionEditText.setTextColor(Color.WHITE);
                        // The body is at least two rows tall and at most bodyHeight, the same
                        // height as its holder.
                        descriptionEditText.setMinimumHeight(twoRowsHeight);
                        descriptionEditText.setMaxHeight(bodyHeight);
                        outerMainNoteView.addView(descriptionEditText, 0);
                        descriptionEditText.setBackgroundColor(Color.TRANSPARENT);
                        // The body field is registered with the same keyboard instance as the
                        // title.
                        HomePageLayout.keyboard.registerEditText(descriptionEditText);
                    }

                    {// show notes bv
                        int w = pageLayout.screenWidth;
                        // The notes list view takes the full screen, and h is again one row, a
                        // tenth of the height.
                        int h = Launcher.instance.screenHeight / 10;
                        RelativeLayout showNotesBV = noteViews.getShowNotesBV();
                        int pageHeight = Launcher.instance.screenHeight;
                        RelativeLayout.LayoutParams showNotesParams = new RelativeLayout.LayoutParams(w, pageHeight);
                        showNotesBV.setLayoutParams(showNotesParams);

                        RelativeLayout note = new RelativeLayout(pageLayout.context);
                        // The note strip is 5/4 of the width, 1350 for 1080. Being centered
                        // horizontally, it reaches 135 past each side of the screen; it is 160
                        // high for 1920.
                        int noteWidth = w * 5 / 4;
                        int noteHeight = Launcher.instance.screenHeight / 12;
                        RelativeLayout.LayoutParams noteParams = new RelativeLayout.LayoutParams(noteWidth, noteHeight);
                        note.setLayoutParams(noteParams);
                        note.setBackgroundColor(Color.TRANSPARENT);

                        noteParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        showNotesBV.addView(note);

                        String themeColor = pageLayout.themeColor;
                        // The header icon is full width and a tenth of the height. Added at index
                        // 0, it is drawn behind the other children of the list view.
                        IconView outerIcon = new IconView(w, pageLayout.screenHeight / 10, 0, pageLayout.context, themeColor);
                        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(w, pageLayout.screenHeight / 10);
                        outerIcon.setLayoutParams(iconLayoutParams);
                        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        outerIcon.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.state.register(outerIcon);

                        showNotesBV.addView(outerIcon, 0);
                        RelativeLayout addNoteButtonBV = noteViews.getAddNoteHeadingButtonBV();
                        RelativeLayout.LayoutParams saveImageParams = new RelativeLayout.LayoutParams(h, h);
                        addNoteButtonBV.setLayoutParams(saveImageParams);
                        saveImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // The heading add button is a row-high square pinned right and lifted one
                        // padding.
                        addNoteButtonBV.setY(-Launcher.instance.padding);
                        // Its dial is two thirds of a row, 128 for a 192 row, then moved two
                        // paddings left and one padding down inside the button.
                        int dialSize = h * 2 / 3;
                        String color = Launcher.instance.getThemeColor();
                        DialView dialIcon = new DialView(dialSize, dialSize, pageLayout.context, color);
                        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(dialSize, dialSize);
                        dialIcon.setLayoutParams(dialParams);
                        dialIcon.setX(-Launcher.instance.padding * 2);
                        dialIcon.setY(Launcher.instance.padding);
                        dialParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        dialParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        addNoteButtonBV.addView(dialIcon);
                        Launcher.state.register(dialIcon);
                        dialIcon.setBackgroundColor(Color.TRANSPARENT);

                        ImageView addImage = new ImageView(pageLayout.context);
                        RelativeLayout.LayoutParams addImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        addImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addImage.setLayoutParams(addImageParams);
                        addImage.setImageResource(R.drawable.add);
                        // A double padding on each side keeps the add image well inside the small
                        // dial.
                        addImage.setPadding(Launcher.instance.padding * 2, Launcher.instance.padding * 2, Launcher.instance.padding * 2, Launcher.instance.padding * 2);
                        dialIcon.addView(addImage, 0);
                    }

                    ArrayList<?> notes = AppConfig.notes;
                    // A null list changes nothing. An empty list shows the start button, and any
                    // other list shows the notes list. Only VISIBLE is ever set here, so the other
                    // view keeps whatever visibility it had.
                    if (notes != null) {
                        if (notes.size() == 0) {
                            noteViews.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                        } else {
                            noteViews.getShowNotesBV().setVisibility(View.VISIBLE);
                        }
                    }
                }
                layout = notesLayout;
            } else {
                // Every index that matches none of the branches above becomes a plain white page.
                layout = new RelativeLayout(Launcher.instance);
                layout.setBackgroundColor(Color.WHITE);
            }
            // The entry is added at index i, even when it is null, so the list position stays
            // equal to the page index.
            launcher.pages.add(layout);
            // Set on every pass, so after the loop currentPage holds the last index, maxColumns -
            // 1. With a maxColumns of 0 it is left unchanged.
            launcher.currentPage = i;
        }
    }
}
