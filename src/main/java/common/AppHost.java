/*
 * Static helpers shared across the launcher. post lets the user choose which app a clock or
 * battery tap opens and stores that choice. show and dismiss track one current dialog,
 * openActivity starts an app by package, and setState records the rate answer. The two static
 * music fields hold the player state the pages share.
 */
package common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.music.Track;
import core.PrefStore;
import player.PlayerHolder;

/** App-wide actions: dialogs, starting apps, stored answers, and the music shared by the pages. */
public final class AppHost {
    /**
     * The player and track list the pages share; positions heard by MusicListHost refer to
     * sPlaylist.
     */
    public static PlayerHolder sMusicHost;
    public static ArrayList<Track> sPlaylist;
    /** The dialog dismiss() closes. */
    public static Dialog sDialog;

    /**
     * "BIND_VIEW" with a WidgetEvent for "CLOCK" or "BATTERY": lets the user pick the app that a tap
     * on that widget opens.
     */
    public static void post(Object event, String action) throws Exception {
        // Every other action is ignored.
        if (!"BIND_VIEW".equals(action)) {
            return;
        }
        // event must be a WidgetEvent; any target other than "CLOCK" is handled as the battery.
        final boolean clock = "CLOCK".equals(((WidgetEvent) event).target);
        final Launcher launcher = Launcher.instance;
        final List<ResolveInfo> apps = launcher.appList;
        PackageManager pm = launcher.getPackageManager();
        // labels follow appList order, so the index which in the click handler picks the same
        // ResolveInfo.
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(pm);
        }
        show(new AlertDialog.Builder(launcher).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefStore prefs = ConfigFactory.get().prefs;
                // Stores a changed flag and the chosen package under the clock keys or the battery
                // keys.
                prefs.putBoolean(clock ? R.string.pref_key__is_default_clock_changed
                        : R.string.pref_key__is_default_battery_changed, true);
                prefs.putString(clock ? R.string.pref_key__default_clock_activity_pkg
                        : R.string.pref_key__default_battery_activity_pkg, apps.get(which).activityInfo.packageName);
            }
        }).create());
    }

    /** Starts the launch activity of package pkg (one of the launchable apps). */
    public static void openActivity(String pkg) {
        Launcher.instance.startActivity(Launcher.instance.getPackageManager().getLaunchIntentForPackage(pkg));
    }

    public static void show(Dialog dialog) {
        // Kept so that dismiss() closes the dialog shown most recently.
        sDialog = dialog;
        dialog.show();
    }

    public static void dismiss() {
        sDialog.dismiss();
    }

    /** Slot 0, the only one, is the rate answer. */
    public static void setState(int slot, int value) {
        PrefStore.instance.putInt(R.string.pref_key__rate_state, value);
    }
}
