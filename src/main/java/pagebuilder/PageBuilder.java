/*
 * Lays out one app drawer page: a full-screen RelativeLayout holding a ScrollView, whose only
 * child is a grid of tiles placed by x and y. The app list, screen width and padding come from
 * Launcher.instance, so the launcher must be set up before buildLayout runs. Each tile's size and
 * position go into an AppListConfig, which ColorHex.createItemView turns into a view. Every call
 * builds a new page.
 */
package pagebuilder;

import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lw.leadinglauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

import app.home.layout.HomePageLayout;
import app.launcher.pager.GestureListener;
import core.AppListConfig;
import settings.ColorHex;

/**
 * Builds pages of the app drawer: the launchable apps as labelled tiles in a given number of
 * columns.
 */
public final class PageBuilder {
    /**
     * Tiles per row. It must be positive, since it divides the screen width.
     */
    public final int columns;
    public final ArrayList<RelativeLayout> pageViews = new ArrayList<>();

    public PageBuilder(int columns) {
        this.columns = columns;
    }

    /**
     * Tiles go row by row, each centred in its column and at most a quarter of the screen wide;
     * the label adds a quarter of the tile's width below it. The grid scrolls when it is taller
     * than the screen.
     */
    public RelativeLayout buildLayout() {
        Launcher launcher = Launcher.instance;
        List<ResolveInfo> apps = launcher.appList;
        // For example, a 1080 screen with 3 columns gives cells 360 wide and tiles min(360, 270) =
        // 270; with 1 column the cells are 1080 wide and the tiles are still 270.
        int cellWidth = launcher.screenWidth / columns;
        int size = Math.min(cellWidth, launcher.screenWidth / 4);
        // A row is the tile, its label strip (size / 4, which is 67 for 270) and the padding.
        int cellHeight = size + size / 4 + launcher.padding;
        // Ceiling division: 6 apps in 3 columns give 2 rows, and 5 apps give 2 as well.
        int rows = (apps.size() + columns - 1) / columns;

        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ScrollView scrollView = new ScrollView(launcher);
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setFillViewport(true);
        page.addView(scrollView);

        // Tiles are placed by setX/setY, which do not count in measuring, so the grid is given
        // its full height.
        RelativeLayout grid = new RelativeLayout(launcher);
        grid.setLayoutParams(new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rows * cellHeight + launcher.padding));
        // Swipes between the tiles turn the drawer's pages (Launcher.handleGesture).
        grid.setOnTouchListener(new GestureListener(this, launcher, 2));
        scrollView.addView(grid);
        for (int i = 0; i < apps.size(); i++) {
            // This centres the tile in its cell: tile 4 with 3 columns sits at 360 + (360 - 270) /
            // 2 = 405, and with 1 column every tile sits at 405.
            int x = (i % columns) * cellWidth + (cellWidth - size) / 2;
            int y = (i / columns) * cellHeight + launcher.padding;
            // The height passed includes the label strip. No layout rules are given, because x and
            // y alone place the tile.
            AppListConfig config = HomePageLayout.newAppListConfig(size, size + size / 4, x, y, new int[0]);
            config.showLabel = true;
            grid.addView(ColorHex.createItemView(apps, i, config));
        }
        return page;
    }
}
