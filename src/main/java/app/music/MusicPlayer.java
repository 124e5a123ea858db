/*
 * Wraps one MediaPlayer around the shared AppHost.sPlaylist. play releases any old player,
 * prepares the track synchronously, seeks to position, starts it and then tells listener. toggle,
 * next, previous and the completion callback all funnel into play. position holds the resume point
 * whenever no player exists, and listener must be set before the first successful play.
 */
package app.music;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.provider.MediaStore;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;

import common.AppHost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import music.MusicListHost;

/**
 * Plays AppHost.sPlaylist: index is the current track, position the point (ms) play starts from.
 * At a track's end it plays it again while repeat is on, else the next one.
 */
public final class MusicPlayer implements MediaPlayer.OnCompletionListener {
    /**
     * Resume point in ms. It is copied from the player on pause and reset to 0 before moving to
     * another track.
     */
    public long position;
    public int index;
    public MusicListHost listener;
    public MediaPlayer mediaPlayer;
    /**
     * Kept from the last play so onCompletion, which gets no context, can start the next track.
     */
    public Context context;
    public final Random random = new Random();

    /** Reads the device's audio into AppHost.sPlaylist. */
    public static void loadTracks(Context context) {
        // Each call builds a fresh list that replaces AppHost.sPlaylist, so index may point at a
        // different track afterwards.
        ArrayList<Track> tracks = new ArrayList<>();
        // The projection order fixes the column indices read below (0 id, 1 title, 2 artist, 3
        // duration), and rows come sorted by title.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION},
                null, null, MediaStore.Audio.Media.TITLE);
        // No cursor when the device has no media provider.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Track track = new Track();
                track.id = cursor.getLong(0);
                track.title = cursor.getString(1);
                track.artist = cursor.getString(2);
                track.duration = cursor.getInt(3);
                // This row's content URI is what setDataSource plays.
                track.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track.id);
                tracks.add(track);
            }
            cursor.close();
        }
        AppHost.sPlaylist = tracks;
    }

    /** Starts track index of playlist at position; an empty playlist plays nothing. */
    public void play(Context context, int index, ArrayList<Track> playlist) {
        // index must lie within playlist, as get(index) below reads it directly.
        if (playlist.isEmpty()) {
            return;
        }
        // The previous player is released before a new one is made, so at most one exists.
        stop();
        this.context = context;
        this.index = index;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, playlist.get(index).uri);
            // prepare blocks until the source is ready; on IOException play returns before the
            // listener is told.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setOnCompletionListener(this);
        // Carries a paused or sought position into the track. The cast to int truncates values
        // beyond Integer.MAX_VALUE ms.
        mediaPlayer.seekTo((int) position);
        mediaPlayer.start();
        listener.onSelected(index);
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int currentPosition() {
        // With no player the stored resume point is reported, so the seek bar still shows it.
        return mediaPlayer == null ? (int) position : mediaPlayer.getCurrentPosition();
    }

    /** Pauses while playing, else carries on (or starts the current track). */
    public void toggle(Context context) {
        if (isPlaying()) {
            // Saved before pausing so that currentPosition and a later play both see it.
            position = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        } else if (mediaPlayer != null) {
            // A paused player resumes where it stopped.
            mediaPlayer.start();
        } else {
            // With no player yet, or after stop, the current index starts from position.
            play(context, index, AppHost.sPlaylist);
        }
    }

    public void seekTo(int ms) {
        // Stored even without a player, so the next play starts there.
        position = ms;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    /** The following track (wrapping), or a random other one while shuffle is on. */
    public void next(Context context) {
        int size = AppHost.sPlaylist.size();
        if (size == 0) {
            return;
        }
        // Wraps at the end: with 5 tracks, index 4 goes to 0.
        int next = (index + 1) % size;
        if (Launcher.sSettings.isShuffleOn() && size > 1) {
            // Draws from size-1 slots and steps past index, so the current track is never picked
            // again. With index 2 of 5, a draw of 2 or 3 becomes 3 or 4, and every other track
            // stays equally likely.
            next = random.nextInt(size - 1);
            if (next >= index) {
                next++;
            }
        }
        position = 0L;
        play(context, next, AppHost.sPlaylist);
    }

    public void previous(Context context) {
        int size = AppHost.sPlaylist.size();
        if (size == 0) {
            return;
        }
        position = 0L;
        // Adding size before the modulo keeps index 0 from going negative: with 5 tracks,
        // (0+5-1)%5 gives 4.
        play(context, (index + size - 1) % size, AppHost.sPlaylist);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (Launcher.sSettings.getBoolean(R.string.pref_key__is_repeat_on, false)) {
            // Repeat restarts the same track from its beginning.
            position = 0L;
            play(context, index, AppHost.sPlaylist);
        } else {
            next(context);
        }
    }
}
