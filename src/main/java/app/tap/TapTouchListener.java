/*
 * A touch listener for a widget given only a width. TouchPanelBase reads the gestures, and a tap
 * becomes a click on view.
 */
package app.tap;

import android.content.Context;
import android.view.View;

import common.TouchPanelBase;

/** Gestures over a widget of the given width; a tap clicks the view. */
public final class TapTouchListener extends TouchPanelBase {
    public final View view;

    public TapTouchListener(View view, Context context, int width, int id) {
        super(context);
        this.view = view;
    }

    @Override
    public final void onTap() {
        view.performClick();
    }
}
