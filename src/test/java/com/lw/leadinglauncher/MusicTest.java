/*
 * Runs the launcher's music player against a content provider registered under MediaStore's
 * authority, which returns the rows each test chooses; Robolectric's media player is told each
 * track's duration. start() wires both up, builds the activity and taps the header's music button.
 * Tests then click the player's controls, advance the main looper so that playback time passes,
 * and read the shared MusicViewHolder's views and player. rows is static and must be set before
 * the launcher queries the provider.
 */
package com.lw.leadinglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.home.layout.HomePageLayout;
import app.home.layout.ModeClickListener;
import app.music.MusicViewHolder;

/**
 * The music layout as a user meets it: the header music button, the song list, the player's
 * buttons and seek bar, over a MediaStore of the test's own three tracks.
 * LEGACY graphics: under NATIVE, the music layout's ever-repeating fade (its top button) spins
 * Robolectric's render thread on the first frame.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class MusicTest {
    /**
     * Static because Robolectric constructs Media itself; start() fills it before the launcher is
     * built.
     */
    static Object[][] rows;
    Launcher launcher;
    MusicViewHolder music;

    /** MediaStore's audio table, with the rows the test chose (id, title, artist, duration). */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores selection and sort and returns every row; addRow needs one value per requested
         * column, so the query must ask for id, title, artist and duration in that order.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the launcher over these tracks and taps the header's music button. */
    void start(Object[]... tracks) {
        rows = tracks;
        for (Object[] row : tracks) {
            // Each track's source is the external audio URI plus its id; MediaInfo gives the
            // player its duration in ms and no preparation delay, so playback can start at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + row[0]),
                    new ShadowMediaPlayer.MediaInfo((Integer) row[3], 0));
        }
        // MediaStore's URIs use the "media" authority, so the launcher's audio query reaches
        // Media.
        Robolectric.setupContentProvider(Media.class, "media");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        music = HomePageLayout.musicPanel.musicView;
        click(musicButton(launcher.getWindow().getDecorView()));
    }

    void start() {
        // 83,000, 61,000 and 5,000 ms show as 1:23, 1:01 and 0:05; Gamma's 5 s lets the repeat
        // test reach the end of a track quickly.
        start(new Object[]{1L, "Alpha", "Ann", 83000}, new Object[]{2L, "Beta", "Bob", 61000},
                new Object[]{3L, "Gamma", "Gil", 5000});
    }

    /**
     * A depth-first search for the first view whose click listener is a ModeClickListener for mode
     * 0; it returns null if no view has one.
     */
    static View musicButton(View view) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener instanceof ModeClickListener && ((ModeClickListener) listener).mode == 0) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = musicButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static void click(View view) {
        // performClick calls the listener directly, and the idle then runs whatever the listener
        // posted.
        view.performClick();
        idle(0);
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void chooseRow(int row) {
        click(music.getSongsListButtonView());
        click(music.songList.getChildAt(row));
    }

    String shown() {
        return music.getSongNameView().getText() + "/" + music.getSingerNameView().getText();
    }

    void assertTint(View button, String hex) {
        // The filters are compared by colour and mode; an active toggle uses the theme colour and
        // an inactive one uses white.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#" + hex), PorterDuff.Mode.SRC_ATOP),
                MusicViewHolder.iconOf(button).getColorFilter());
    }

    @Test
    public void musicButtonShowsThePlayer() {
        start();
        assertEquals(View.VISIBLE, launcher.homeLayout.musicLayout.getVisibility());
        assertEquals(View.GONE, launcher.homeLayout.mainLayout.getVisibility());
        assertSame(launcher.homeLayout.musicLayout, music.getParent());
        assertTrue(music.getPlayButtonView().isShown());
    }

    @Test
    public void songListShowsTheTracksAndATapBesideClosesIt() {
        start();
        click(music.getSongsListButtonView());
        assertEquals(View.VISIBLE, music.getMusicSongListBackView().getVisibility());
        assertEquals(3, music.songList.getChildCount());
        ViewGroup row = (ViewGroup) music.songList.getChildAt(0);
        ViewGroup names = (ViewGroup) row.getChildAt(1);
        assertEquals("Alpha", ((TextView) names.getChildAt(0)).getText().toString());
        assertEquals("Ann", ((TextView) names.getChildAt(1)).getText().toString());
        assertEquals("1:23", ((TextView) row.getChildAt(2)).getText().toString());

        long t = SystemClock.uptimeMillis();
        View screen = launcher.getWindow().getDecorView();
        // At xxhdpi the 360×720 dp screen is 1080×2160 px, so (540, 1900) falls low and centred,
        // outside the list.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 1900, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, 1900, 0));
        idle(0);
        assertEquals(View.GONE, music.getMusicSongListBackView().getVisibility());
    }

    @Test
    public void tappingARowPlaysThatTrackFromItsStart() {
        start();
        chooseRow(1);
        idle(3000);
        // Choosing the row that is already playing, 3 s in, must restart it at 0 rather than carry
        // on.
        chooseRow(1);
        assertEquals(View.GONE, music.getMusicSongListBackView().getVisibility());
        assertTrue(music.player.isPlaying());
        assertEquals(1, music.player.index);
        assertEquals(0, music.player.currentPosition());
        assertEquals("Beta/Bob", shown());
        assertEquals("1:01", music.getSongEndTimeView().getText().toString());
    }

    @Test
    public void playButtonPausesAndCarriesOn() {
        start();
        click(music.getPlayButtonView());
        assertTrue(music.player.isPlaying());
        assertEquals("Alpha/Ann", shown());
        idle(2000);
        click(music.getPlayButtonView());
        assertFalse(music.player.isPlaying());
        idle(2000);
        click(music.getPlayButtonView());
        assertTrue(music.player.isPlaying());
        // The 2 s spent paused add nothing, so the track resumes where it stopped.
        assertEquals(2000, music.player.currentPosition());
    }

    @Test
    public void seekBarAndTimesFollowThePlaceAndSeekingMovesIt() {
        start();
        chooseRow(0);
        idle(3000);
        assertEquals(3000, music.getSeekBarView().getProgress());
        assertEquals("0:03", music.getSongStartTimeView().getText().toString());
        // Calls the listener with fromUser true, as a drag would; progress is in ms, so 30000
        // seeks to 0:30.
        shadowOf(music.getSeekBarView()).getOnSeekBarChangeListener().onProgressChanged(music.getSeekBarView(), 30000, true);
        idle(0);
        assertEquals(30000, music.player.currentPosition());
        assertEquals("0:30", music.getSongStartTimeView().getText().toString());
    }

    @Test
    public void nextAndPreviousWrapRoundThePlaylist() {
        start();
        chooseRow(2);
        // From the last row, Next wraps to index 0; the two Previous clicks then go 0 → 2 → 1.
        click(music.getNextButtonView());
        assertEquals("Alpha/Ann", shown());
        click(music.getPreviousButtonView());
        click(music.getPreviousButtonView());
        assertEquals("Beta/Bob", shown());
        assertTrue(music.player.isPlaying());
    }

    @Test
    public void shuffleNextNeverReplaysTheCurrentTrack() {
        start();
        click(music.getShuffleButtonView());
        assertTint(music.getShuffleButtonView(), launcher.getThemeColor());
        chooseRow(0);
        // Seeding after the row is chosen fixes the shuffle sequence, so the loop's outcome is the
        // same on every run.
        music.player.random.setSeed(7);
        boolean jumped = false;
        for (int i = 0; i < 12; i++) {
            int before = music.player.index;
            click(music.getNextButtonView());
            assertNotEquals(before, music.player.index);
            // With three tracks, (before + 1) % 3 is the plain next index; at least one step must
            // differ from it to show that shuffle took effect.
            jumped |= music.player.index != (before + 1) % 3;
        }
        assertTrue(jumped);
        click(music.getShuffleButtonView());
        assertTint(music.getShuffleButtonView(), "FFFFFF");
    }

    @Test
    public void repeatReplaysTheTrackAtItsEndElseTheNextPlays() {
        start();
        click(music.getRepeatButtonView());
        assertTint(music.getRepeatButtonView(), launcher.getThemeColor());
        chooseRow(2);
        // 6 s covers Gamma's 5 s, so with repeat on it is playing again; with repeat off, another
        // 5 s passes its end and playback wraps from index 2 to Alpha.
        idle(6000);
        assertEquals("Gamma/Gil", shown());
        assertTrue(music.player.isPlaying());
        click(music.getRepeatButtonView());
        assertTint(music.getRepeatButtonView(), "FFFFFF");
        idle(5000);
        assertEquals("Alpha/Ann", shown());
    }

    @Test
    public void noTracksGiveAnEmptyListAndPlayDoesNothing() {
        // An empty array leaves the provider with no rows; the controls then do nothing and both
        // name views stay empty, which gives "/".
        start(new Object[0][]);
        click(music.getSongsListButtonView());
        assertEquals(0, music.songList.getChildCount());
        click(music.getPlayButtonView());
        click(music.getNextButtonView());
        click(music.getPreviousButtonView());
        assertFalse(music.player.isPlaying());
        assertEquals("/", shown());
    }
}
