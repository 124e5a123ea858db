/*
 * A Runnable posted to refresh one widget. what picks the cast applied to view and the reload
 * method to call, and view is invalidated afterwards. Case 20 instead runs the ClockView's
 * per-second loop itself and returns before that final invalidate.
 */
package app.widget;

import android.view.View;

import java.text.SimpleDateFormat;

/**
 * A widget's update. what: 20 ClockView tick (every second while attached), 21 battery,
 * 22 calendar, 23 digital clock, 24 storage panel, 25 toggle panel, 26 weather panel, 27 gauge.
 */
public final class WidgetUpdate implements Runnable {
    public final Object view;
    public final int what;

    public WidgetUpdate(Object view, int what) {
        this.view = view;
        this.what = what;
    }

    @Override
    public final void run() {
        // A what outside 20 to 27 matches no case and only invalidates view.
        switch (what) {
            case 20:
                ClockView clock = (ClockView) view;
                // The formats are created on the first tick and kept on the clock for later ticks;
                // "hh" gives the 12-hour hour.
                if (clock.secondFormat == null) {
                    clock.secondFormat = new SimpleDateFormat("ss");
                    clock.minuteFormat = new SimpleDateFormat("mm");
                    clock.hourFormat = new SimpleDateFormat("hh");
                }
                clock.invalidate();
                // Only the ticker of the latest attach goes on.
                if (!clock.detached && clock.ticker == this) {
                    // Reposting the same Runnable keeps one chain per attach; a detached clock or
                    // a replaced ticker ends it by not reposting.
                    clock.handler.postDelayed(this, 1000);
                }
                // Returns early so the clock is not invalidated a second time below.
                return;
            case 21:
                ((BatteryWidget) view).updateBattery();
                break;
            case 22:
                ((CalendarWidget) view).updateDate();
                break;
            case 23:
                ((DigitalClockWidget) view).updateTime();
                break;
            case 24:
                ((StatusPanel) view).loadStorageStatus();
                break;
            case 25:
                ((StatusPanel) view).loadToggleStatus();
                break;
            case 26:
                ((WeatherPanelView) view).loadWeatherValues();
                break;
            case 27:
                ((GaugeView) view).reloadValues();
                break;
        }
        ((View) view).invalidate();
    }
}
