/*
 * Translates raw touches into launcher actions. onTouch passes each event first to handleTouch and
 * then to a GestureDetector, whose listener maps taps, long presses and flings onto hooks that
 * subclasses can override. The default hooks forward to Launcher.handleGesture with a distinct
 * code for each gesture, or to Launcher.openSettings for a long press.
 */
package common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lw.leadinglauncher.Launcher;

/**
 * A touch listener that turns gestures into calls: every event reaches handleTouch; swipes up,
 * down, left and right reach openDrawer, closeDrawer, nextPage and previousPage, a double tap
 * openSettings and a long press the launcher settings, unless a subclass overrides them. It takes
 * every touch.
 */
public class TouchPanelBase implements View.OnTouchListener {
    public final GestureDetector detector;

    public TouchPanelBase(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only once the detector has ruled out a double tap.
                onTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                TouchPanelBase.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                TouchPanelBase.this.onLongPress();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without a start event no direction can be computed, so the fling is left
                // unhandled.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger axis wins and ties count as vertical: dx -120 with dy 40 is a left
                // swipe, which reaches nextPage.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else if (dy < 0) {
                    onSwipeUp();
                } else {
                    onSwipeDown();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw events reach the hook before gesture detection, and returning true keeps the rest of
        // every gesture coming to this view.
        handleTouch(event);
        detector.onTouchEvent(event);
        return true;
    }

    // Hooks for subclasses: by default a single tap and the raw events do nothing.
    public void handleTouch(MotionEvent event) {
    }

    public void onTap() {
    }

    public void onDoubleTap() {
        openSettings();
    }

    public void onLongPress() {
        openLauncherSettings();
    }

    public void onSwipeUp() {
        openDrawer();
    }

    public void onSwipeDown() {
        closeDrawer();
    }

    public void onSwipeLeft() {
        nextPage();
    }

    public void onSwipeRight() {
        previousPage();
    }

    /**
     * Each default action sends its own code to Launcher.handleGesture.
     */
    public void openDrawer() {
        Launcher.instance.handleGesture(1);
    }

    public void closeDrawer() {
        Launcher.instance.handleGesture(2);
    }

    public void nextPage() {
        Launcher.instance.handleGesture(3);
    }

    public void previousPage() {
        Launcher.instance.handleGesture(4);
    }

    public void openSettings() {
        Launcher.instance.handleGesture(5);
    }

    public void openLauncherSettings() {
        Launcher.openSettings();
    }
}
