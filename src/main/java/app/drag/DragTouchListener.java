package app.drag;

import android.content.Context;
import android.view.View;

import common.TouchPanelBase;

/** Gestures over a width × height widget; a tap clicks the view. */
public final class DragTouchListener extends TouchPanelBase {
    public final View view;
    public final int width, height, id;

    public DragTouchListener(View view, Context context, int width, int height, int id) {
        super(context);
        this.view = view;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    @Override
    public final void onTap() {
        view.performClick();
    }
}
