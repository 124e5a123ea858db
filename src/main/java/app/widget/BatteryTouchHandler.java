/*
 * Turns touches on the battery widget into actions. A press inside the upper three quarters of the
 * w by h area opens either the battery app chosen in preferences or the system power usage screen.
 * Double tap and the four swipes pass gesture codes to Launcher.instance.handleGesture, and a long
 * press posts a BIND_VIEW event targeting BATTERY through AppHost.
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

public final class BatteryTouchHandler extends TouchPanelBase {
  public final BatteryWidget view;
  /**
   * Width and height of the touch area; together they bound the hit test in handleTouch.
   */
  public final int w;
  public final int h;
  /**
   * Context used to resolve and start the power usage activity, kept apart from the context passed
   * to the base class.
   */
  public final Context context;

  public BatteryTouchHandler(BatteryWidget v, Context c, int width, int height, Context ctx) {
    super(c);
    view = v;
    w = width;
    h = height;
    context = ctx;
  }

  @Override
  public final void onDoubleTap() {
    Launcher.instance.handleGesture(5);
  }

  @Override
  public final void handleTouch(MotionEvent motion) {
    // Only ACTION_DOWN is handled. x is stored in view.touchX before the hit test.
    if (motion.getAction() == MotionEvent.ACTION_DOWN) {
      view.touchX = motion.getX();
      float touchY = motion.getY();
      // The bounds are strict, and y stops at three quarters of h. For example, h = 200 gives 600
      // / 4.0 = 150, so a press at y 150 or more, or exactly on an edge, does nothing.
      if (view.touchX > 0 && view.touchX < w && touchY > 0 && touchY < h * 3 / 4.0F) {
       if (ConfigFactory.get().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
            AppHost.openActivity(ConfigFactory.get().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
          } else {
            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context ctx = context;
            // Resolving first means the intent is started only when an installed activity handles
            // it.
            if (ctx.getPackageManager().resolveActivity(intent, 0) != null) {
              ctx.startActivity(intent);
            }
          }
      }
    }
  }

  @Override
  public final void onLongPress() {
   try {
     AppHost.post(new WidgetEvent(29).setTarget("BATTERY"), "BIND_VIEW");
   } catch (Throwable t) {
     // rethrow always throws, so this throw never runs; it only lets the catch block end without
     // returning a value.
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
