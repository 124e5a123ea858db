/*
 * Keeps the themed DialStyle views, the weather views and five live widgets in one place, so that
 * theme, label and refresh changes reach all of them. Every change ends in invalidateWidgets,
 * which makes the widgets redraw once after their fields are set. All five widget fields must be
 * assigned before applyTheme, reloadLabels, refresh or invalidateWidgets is called, because each
 * of these dereferences them.
 */
package core;


import java.util.ArrayList;

import app.style.DialStyle;
import app.widget.BatteryWidget;
import app.widget.CalendarWidget;
import app.widget.DigitalClockWidget;
import app.widget.StatusPanel;
import listeners.WeatherListener;

/** The launcher's themed views and live widgets: theme, typeface, labels and refreshes go here. */
public final class LauncherState {
    public final ArrayList<DialStyle> views = new ArrayList<>();
    /**
     * Not final, so the list itself may be replaced by its owner.
     */
    public ArrayList<WeatherListener> weatherViews = new ArrayList<>();
    public DigitalClockWidget digitalClock;
    public StatusPanel topStatusPanel, bottomStatusPanel;
    public CalendarWidget calendarWidget;
    public BatteryWidget batteryWidget;

    public final void register(DialStyle view) {
        views.add(view);
    }

    /** Gives every view the theme colour hex (six digits, no '#'). */
    public final void applyTheme(String hex) {
        for (DialStyle view : views) {
            view.setText(hex);
        }
        for (WeatherListener view : weatherViews) {
            view.setColorHex(hex);
        }
        // The widgets keep the hex in fields and redraw only at invalidateWidgets below.
        digitalClock.color = hex;
        calendarWidget.color = hex;
        batteryWidget.color = hex;
        topStatusPanel.themeColor = hex;
        bottomStatusPanel.themeColor = hex;
        invalidateWidgets();
    }

    /** Re-reads the strings after a locale change. */
    public final void reloadLabels() {
        for (DialStyle view : views) {
            view.refreshLabel();
        }
        for (WeatherListener view : weatherViews) {
            view.reloadValues();
        }
        // refresh also invalidates, so the new labels and widget values redraw together.
        refresh();
    }

    /** Brings the live widgets up to date (time, date, battery, toggles, storage). */
    public final void refresh() {
        // Values are recomputed for every widget before any invalidate call.
        digitalClock.updateTime();
        calendarWidget.updateDate();
        batteryWidget.updateBattery();
        topStatusPanel.loadToggleStatus();
        bottomStatusPanel.loadStorageStatus();
        invalidateWidgets();
    }

    public final void invalidateWidgets() {
        digitalClock.invalidate();
        calendarWidget.invalidate();
        batteryWidget.invalidate();
        topStatusPanel.invalidate();
        bottomStatusPanel.invalidate();
    }
}
