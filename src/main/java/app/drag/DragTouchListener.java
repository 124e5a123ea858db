/*
 * Touch listener for a dragged widget. TouchPanelBase does the gesture detection, and only a tap
 * is turned into a click on the wrapped view.
 */
package app.drag;

import android.content.Context;
import android.view.View;

import common.TouchPanelBase;

/** Gestures over a width × height widget; a tap clicks the view. */
public final class DragTouchListener extends TouchPanelBase {
    public final View view;

    public DragTouchListener(View view, Context context, int width, int height, int id) {
        super(context);
        this.view = view;
    }

    @Override
    public final void onTap() {
        // Runs the view's own click listener, so the widget reacts as it does to a normal click.
        view.performClick();
    }
}
