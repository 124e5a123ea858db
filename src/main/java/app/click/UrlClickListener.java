/*
 * Opens a link when clicked, starting it from the launcher given at construction. Action 0 views
 * Launcher.instance.primaryLink and any other action views secondaryLink, and each link is first
 * passed through LinkResolver.resolve.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.leadinglauncher.Launcher;

import common.LinkResolver;

public final class UrlClickListener implements View.OnClickListener {

  public final int action;

  public final Context context;

  public UrlClickListener(Launcher launcher, int action) {
    this.action = action;
    context = launcher;
  }

  @Override
  public final void onClick(View v) {
    Context ctx = context;
    switch (action) {
      default:
        // A failure to start the view, such as no app handling the URI, is printed and ignored, so
        // the click then has no effect.
        try {
          ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LinkResolver.resolve(
              Launcher.instance.secondaryLink))));
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
      case 0:
        try {
          ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LinkResolver.resolve(
              Launcher.instance.primaryLink))));
        } catch (Exception e) {
          e.printStackTrace();
        }
        return;
    }
  }
}
