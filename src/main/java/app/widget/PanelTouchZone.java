package app.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.lw.leadinglauncher.Launcher;

import core.ListItemFactory;
import common.TouchPanelBase;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Touch target laid over a CurvedLabelView. Only zones 1 and 3 react to a tap; the gesture
 * callbacks go straight to the launcher.
 */
public final class PanelTouchZone extends TouchPanelBase
{
    public final CurvedLabelView owner;
    public final int zone;
    public final float width, height;

    public PanelTouchZone(CurvedLabelView owner, Context context, int zone, float width, float height)
    {
        super(context);
        this.owner = owner;
        this.zone = zone;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void handleTouch(MotionEvent event)
    {
        // Only ACTION_UP is handled. Every other action returns before the zone checks, so a tap
        // acts on release (the sliding panel stops a slide started before the touch ends) and the
        // owner keeps the last release position.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.touchX = event.getX();
            owner.touchY = event.getY();
        }
        else {
            return;
        }

        // The hit box is the middle third of the width and runs from a quarter of the height to
        // the bottom, all bounds exclusive. For example, 300x100 accepts x in (100,200) and y in
        // (25,100).
        if (zone == 1) { // Apps
            if (owner.touchX>width/3 && owner.touchX<2*width/3) {
                if (owner.touchY>height/4 && owner.touchY<height) {
                    Launcher.instance.slidingPanel.setPanelState(PanelState.EXPANDED);
                    return;
                }
            }
        }
        if (zone == 3) { // Weather
            if (owner.touchX>width/3 && owner.touchX<2*width/3) {
                if (owner.touchY>height/4 && owner.touchY<height) {
                    ListItemFactory.openWeather();
                    return;
                }
            }
        }
    }

    @Override
    public final void openLauncherSettings()
    {
        Launcher.openSettings();
    }

    @Override
    public final void openDrawer()
    {
        Launcher.instance.handleGesture(1);
    }

    @Override
    public final void closeDrawer()
    {
        Launcher.instance.handleGesture(2);
    }

    @Override
    public final void nextPage()
    {
        Launcher.instance.handleGesture(3);
    }

    @Override
    public final void previousPage()
    {
        Launcher.instance.handleGesture(4);
    }

    @Override
    public final void openSettings()
    {
        Launcher.instance.handleGesture(5);
    }
}
