/*
 * Builds the launcher activity on a fixed-size screen and checks its first state: the pager on its
 * middle page, with that page as the pager's first child view, the home layout's main part
 * showing, and the sliding drawer collapsed.
 */
package com.lw.leadinglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class LauncherStartTest {
    /** Android starts the home activity: it shows the home page (1 of quotes, home, notes) with the drawer shut. */
    @Test
    public void startsOnItsHomePage() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A second of looper time lets work posted during start-up finish before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, launcher.pager.getCurrentItem());
        assertSame(launcher.pages.get(1), launcher.pager.getChildAt(0));
        assertTrue(launcher.homeLayout.mainLayout.isShown());
        assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
    }
}
