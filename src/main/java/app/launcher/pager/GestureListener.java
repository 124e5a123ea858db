package app.launcher.pager;

import android.content.Context;

import common.TouchPanelBase;

/** The pages' gestures: swipes and taps reach Launcher.handleGesture through TouchPanelBase. */
public final class GestureListener extends TouchPanelBase {
    public final Object owner;
    public final int mode;

    public GestureListener(Object owner, Context context, int mode) {
        super(context);
        this.owner = owner;
        this.mode = mode;
    }
}
