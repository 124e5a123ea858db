/*
 * Connects TouchPanelBase's gesture handling to one view: a detected tap calls performClick, so
 * the view's own click listener handles it as it would a normal click.
 */
package touch;

import android.content.Context;
import android.view.View;

import common.TouchPanelBase;

/** Gestures over a view; a tap clicks it. */
public final class ViewTouchListener extends TouchPanelBase {
    public final View view;

    public ViewTouchListener(View view, Context context, int id) {
        super(context);
        this.view = view;
    }

    @Override
    public final void onTap() {
        view.performClick();
    }
}
