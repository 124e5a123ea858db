/*
 * A bare TouchPanelBase for page gestures; only the context is passed on to the base class.
 */
package app.launcher.pager;

import android.content.Context;

import common.TouchPanelBase;

/** The pages' gestures: swipes and taps reach Launcher.handleGesture through TouchPanelBase. */
public final class GestureListener extends TouchPanelBase {

    public GestureListener(Object owner, Context context, int mode) {
        super(context);
    }
}
