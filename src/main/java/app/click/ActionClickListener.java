/*
 * Handles a click according to the action code given at construction. Code 0 only dismisses
 * through AppHost, code 1 sets AppHost state (0, 1) and then dismisses, and any other code opens a
 * market details URI for Launcher.instance.appPackage before dismissing.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.leadinglauncher.Launcher;

import common.AppHost;

import music.MusicListHost;

public final class ActionClickListener implements View.OnClickListener {

  public final int action;

  public final MusicListHost host;

  public ActionClickListener(MusicListHost host, int action) {
    this.action = action;
    this.host = host;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
    default:
      Context ctx = Launcher.instance;
      try {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + Launcher.instance.appPackage)));
        // This runs only if startActivity did not throw, so state (0, 3) is recorded only when the
        // view intent actually started.
        AppHost.setState(0, 3);
      } catch (Exception e) {
        e.printStackTrace();
      }
      AppHost.dismiss();
      return;
    case 0:
      AppHost.dismiss();
      return;
    case 1:
      AppHost.setState(0, 1);
      AppHost.dismiss();
      return;
    }
  }
}
