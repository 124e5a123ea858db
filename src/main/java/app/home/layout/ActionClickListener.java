/*
 * Routes a home-page button tap to Launcher or to an outside app, using the action number fixed
 * when the listener was made. Each button gets its own instance.
 */
package app.home.layout;

import android.content.Intent;
import android.view.View;

import com.lw.leadinglauncher.Launcher;

import core.ListItemFactory;

/**
 * The home page's buttons: 2 settings, 3 quotes page, 4 notes page, 5 calendar app, 6 back to
 * the main layout; 0, 1, 7 and 8 (the forecast columns) open the weather.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2:
                Launcher.openSettings();
                return;
            case 3:
                Launcher.instance.showPage(0);
                return;
            case 4:
                Launcher.instance.showPage(2);
                return;
            case 5:
                // The selector intent lets the system pick whichever app handles the calendar
                // category.
                Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
                // A new task is needed because the view's context is not necessarily an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
                return;
            case 6:
                // -1 matches neither 0 nor 1, so showLayout shows mainLayout.
                ModeClickListener.showLayout(Launcher.instance.homeLayout, -1);
                return;
            default:
                // Every number other than 2 to 6 lands here, not just the forecast columns.
                ListItemFactory.openWeather();
        }
    }
}
