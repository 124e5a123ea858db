/*
 * Turns touches on the clock widget into actions. A press inside a square around the clock's
 * centre opens either the clock app chosen in preferences or the alarms screen. Double tap and the
 * up, right, down and left swipes send codes 5, 1, 4, 2 and 3 to Launcher.instance.handleGesture.
 * A long press posts a BIND_VIEW event with target CLOCK.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;

import common.AppHost;
import common.ConfigFactory;
import common.TouchPanelBase;
import common.WidgetEvent;

public final class ClockTouchHandler extends TouchPanelBase {
  public final ClockView clock;
  /**
   * Context used to resolve and start the alarms activity; the other constructor context goes to
   * the base class.
   */
  public final Context context;

  public ClockTouchHandler(ClockView v, Context c, Context ctx) {
    super(c);
    clock = v;
    context = ctx;
  }

  @Override
  public final void onDoubleTap() {
    Launcher.instance.handleGesture(5);
  }

  @Override
  public final void handleTouch(MotionEvent motion) {
    // Only ACTION_DOWN is handled. The x position is stored on the clock before the hit test.
    if (motion.getAction() == MotionEvent.ACTION_DOWN) {
      // The x is written onto the shared ClockView before the hit test, so the view keeps the last
      // press x even when the press misses the dial.
      clock.touchX = motion.getX();
      ClockView clock = this.clock;
      float touchY = motion.getY();
      int size = clock.size;
      // The half-width of the hit square is three quarters of size. For example, size 200 gives
      // 200 - 50 = 150, so the square spans 300 px around (centerXPos, centerYPos), with strict
      // edges.
      int margin = size - size / 4;
      float touchX = clock.touchX;
      int centerX = clock.centerXPos;
      // A touch on the dial opens the clock app.
      if (touchX > centerX - margin && touchX < centerX + margin) {
        int centerY = clock.centerYPos;
        if (touchY > centerY - margin && touchY < centerY + margin) {
          if (ConfigFactory.get().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
            AppHost.openActivity(ConfigFactory.get().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
          } else {
            // The alarms action is started only if an activity resolves for it.
            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context ctx = context;
            if (ctx.getPackageManager().resolveActivity(intent, 0) != null) {
              ctx.startActivity(intent);
            }
          }
        }
      }
    }
  }

  @Override
  public final void onLongPress() {
    try {
      AppHost.post(new WidgetEvent(29).setTarget("CLOCK"), "BIND_VIEW");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public final void onSwipeUp() {
    Launcher.instance.handleGesture(1);
  }

  @Override
  public final void onSwipeRight() {
    Launcher.instance.handleGesture(4);
  }

  @Override
  public final void onSwipeDown() {
    Launcher.instance.handleGesture(2);
  }

  @Override
  public final void onSwipeLeft() {
    Launcher.instance.handleGesture(3);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
