/*
 * Builds a full-size ViewPager on the given layout, backed by a LauncherPagerAdapter over
 * PageBuilder(0), and adds it starting on page zero.
 */
package controller;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adapter.ViewPager;
import app.launcher.pager.LauncherPagerAdapter;
import pagebuilder.PageBuilder;

/**
 * Fills the app drawer with a pager over the drawer pages, showing the first.
 */
public final class PanelController {
    public final ViewPager pager;

    public PanelController(RelativeLayout layout) {
        pager = new ViewPager(layout.getContext());
        pager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new LauncherPagerAdapter(new PageBuilder(0)));
        // Set before the pager is added, so it opens on the first page.
        pager.setCurrentItem(0);
        layout.addView(pager);
    }
}
