/*
 * Listens to the drawer's SlidingUpPanelLayout and cross-fades two views by its slide offset.
 * State changes are mapped back onto the same fade so the two never disagree.
 */
package app.launcher.pager;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.leadinglauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * The drawer's slide listener: the all-apps layout fades in as the panel opens and the dock seat
 * fades out.
 */
public final class AppListItemConfig implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final RelativeLayout dockSeat;

    public AppListItemConfig(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // slideOffset runs from 0 collapsed to 1 expanded. At 0.25 the apps layout is at 25% alpha
        // and the dock seat at 75%, so the two always sum to full.
        launcher.allAppsLayout.setAlpha(slideOffset);
        dockSeat.setAlpha(1 - slideOffset);
    }

    /**
     * A state set without a slide (before the first layout) still leaves the fade matching it.
     */
    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Other states, such as dragging, anchored or hidden, leave the alpha where the last slide
        // set it.
        if (newState == PanelState.EXPANDED) {
            onPanelSlide(panel, 1);
        } else if (newState == PanelState.COLLAPSED) {
            onPanelSlide(panel, 0);
        }
    }
}
