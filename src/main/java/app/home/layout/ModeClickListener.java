/*
 * Click listener bound to one HomePageLayout and one mode; a tap hands both to showLayout. Other
 * classes call showLayout directly with -1 to get back to the main layout.
 */
package app.home.layout;

import android.content.Context;
import android.view.View;

/**
 * Switches the home page to one of its stacked layouts: mode 0 music, 1 secondary (weather).
 */
public final class ModeClickListener implements View.OnClickListener {
    public final HomePageLayout layout;
    public final int mode;

    public ModeClickListener(HomePageLayout layout, Context context, int mode) {
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        showLayout(layout, mode);
    }

    /**
     * Shows musicLayout for mode 0, secondaryLayout for 1 and mainLayout for any other mode,
     * hiding the other two.
     */
    public static void showLayout(HomePageLayout layout, int mode) {
        // For any mode exactly one of the three layouts ends up VISIBLE. GONE also releases the
        // hidden layouts' space in the parent.
        layout.mainLayout.setVisibility(mode == 0 || mode == 1 ? View.GONE : View.VISIBLE);
        layout.musicLayout.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        layout.secondaryLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }
}
