/*
 * Builds the music page's view tree. musicBase holds every control and text, and songListBack lies
 * over it with the song list. Each button is a plain container whose click drives the owned
 * MusicPlayer. container and text add to musicBase in call order, so later children draw above
 * earlier ones. The ticker reposts itself on the main handler once a second only while playing, so
 * starting playback needs showProgress to restart it. Repeat and shuffle flags live in
 * Launcher.sSettings, where MusicPlayer reads them too.
 */
package app.music;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.leadinglauncher.Launcher;
import com.lw.leadinglauncher.R;

import common.AppHost;
import core.ListItemFactory;
import core.PrefStore;

/**
 * The music page's own views: the player controls on the base view and the song list on the back
 * view (hidden until the list button is tapped). HomePageLayout sizes and places them and puts
 * the icons into the button containers.
 */
public final class MusicViewHolder extends RelativeLayout {
    public final Context context;
    public final MusicPlayer player = new MusicPlayer();
    /**
     * Bound to the main looper so the ticker updates views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RelativeLayout musicBase, songListBack;
    public final RelativeLayout albumButton, playButton, nextButton, previousButton,
            repeatButton, shuffleButton, songsListButton;
    public final EqualizerView equalizer;
    public final RecyclerView songList;
    public final SeekBar seekBar;
    public final TextView songStartTime, songEndTime, songName, singerName;

    /** Shows the player's place each second while it plays. */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // This is the player's position, or the saved resume point when no player exists.
            int now = player.currentPosition();
            seekBar.setProgress(now);
            songStartTime.setText(ListItemFactory.formatDuration(now));
            equalizer.active = player.isPlaying();
            equalizer.invalidate();
            // Rescheduling stops once paused or finished; showProgress starts it again.
            if (player.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public MusicViewHolder(Context context) {
        super(context);
        this.context = context;
        musicBase = new RelativeLayout(context);
        // Added first, so songListBack, added last, covers it.
        addView(musicBase, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        albumButton = container();
        // Created after the album container, so the equalizer draws above it.
        equalizer = new EqualizerView(context, Launcher.instance.getThemeColor());
        musicBase.addView(equalizer);
        playButton = container();
        // Toggle first, then refresh. After a pause the ticker runs once and stops; after a start
        // it keeps ticking.
        playButton.setOnClickListener(v -> {
            player.toggle(context);
            showProgress();
        });
        nextButton = container();
        nextButton.setOnClickListener(v -> player.next(context));
        previousButton = container();
        previousButton.setOnClickListener(v -> player.previous(context));
        repeatButton = container();
        repeatButton.setOnClickListener(v -> {
            // Flips the stored flag and writes it back; MusicPlayer.onCompletion reads the same
            // key to choose repeat.
            boolean on = !Launcher.sSettings.getBoolean(R.string.pref_key__is_repeat_on, false);
            Launcher.sSettings.putBoolean(R.string.pref_key__is_repeat_on, on);
            tint(repeatButton, on);
        });
        shuffleButton = container();
        shuffleButton.setOnClickListener(v -> {
            PrefStore prefs = Launcher.sSettings;
            // Flips the flag that MusicPlayer.next consults, then reads it back after the write to
            // tint the button.
            prefs.putBoolean(R.string.pref_key__is_shuffle_on, !prefs.isShuffleOn());
            tint(shuffleButton, prefs.isShuffleOn());
        });
        songsListButton = container();
        songsListButton.setOnClickListener(v -> showSongList());

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. The ticker's own setProgress calls arrive with fromUser
                // false and would otherwise seek the player to where it already is.
                if (fromUser) {
                    player.seekTo(progress);
                    songStartTime.setText(ListItemFactory.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        musicBase.addView(seekBar);
        songStartTime = text();
        songEndTime = text();
        // HomePageLayout gives the times boxes 3·padding high: a 2·padding text fits them.
        songStartTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, Launcher.instance.padding * 2);
        songEndTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, Launcher.instance.padding * 2);
        songName = text();
        singerName = text();

        songListBack = new RelativeLayout(context);
        // A semi-opaque black in ARGB form dims the controls beneath while the list is open.
        songListBack.setBackgroundColor(Color.parseColor("#CC000000"));
        songListBack.setVisibility(GONE);
        // A tap beside the list closes it: the list is only as tall as its rows.
        songListBack.setOnClickListener(v -> hideSongList());
        songList = new RecyclerView(context);
        songListBack.addView(songList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(songListBack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Fills AppHost.sPlaylist up front, so play works before the list is first opened.
        MusicPlayer.loadTracks(context);
    }

    public final RelativeLayout container() {
        // Each call adds another child to musicBase, which HomePageLayout later sizes and places.
        RelativeLayout container = new RelativeLayout(context);
        musicBase.addView(container);
        return container;
    }

    public final TextView text() {
        TextView view = new TextView(context);
        musicBase.addView(view);
        return view;
    }

    /** The first ImageView in view (the icon HomePageLayout put in a button). */
    public static ImageView iconOf(View view) {
        // Searches depth-first in child order and returns null when there is no ImageView anywhere
        // below.
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView icon = iconOf(group.getChildAt(i));
                if (icon != null) {
                    return icon;
                }
            }
        }
        return null;
    }

    /** The theme colour while on, white while off. */
    public final void tint(RelativeLayout button, boolean on) {
        // Colours are kept as six hex digits, so '#' is prepended for parseColor.
        iconOf(button).setColorFilter(Color.parseColor("#" + (on ? Launcher.instance.getThemeColor() : "FFFFFF")));
    }

    public final void showProgress() {
        // Any pending tick is dropped before one runs now, so repeated taps never leave two
        // tickers rescheduling each other.
        handler.removeCallbacks(ticker);
        ticker.run();
    }

    public final void showSongList() {
        // Reloads so that tracks added since startup appear, then builds a fresh adapter over the
        // new list.
        MusicPlayer.loadTracks(context);
        songList.setAdapter(new TrackAdapter(context, AppHost.sPlaylist, Launcher.instance.screenWidth,
                Launcher.instance.getThemeColor(), "FFFFFF", 10, Launcher.instance.getTypeface(), 0));
        songListBack.setVisibility(VISIBLE);
        // applyColors gets the same value as the overlay's background; hideSongList passes a
        // different pair back.
        ListItemFactory.applyColors("CC000000", "CC000000");
    }

    public final void hideSongList() {
        songListBack.setVisibility(GONE);
        ListItemFactory.applyColors("00000000", "00000000");
    }

    /**
     * These getters hand the views to HomePageLayout for sizing and placement.
     */
    public final View getMusicBaseView() {
        return musicBase;
    }

    public final View getMusicSongListBackView() {
        return songListBack;
    }

    public final RelativeLayout getAlbumButtonView() {
        return albumButton;
    }

    public final EqualizerView getEqualizerView() {
        return equalizer;
    }

    public final RelativeLayout getPlayButtonView() {
        return playButton;
    }

    public final RelativeLayout getNextButtonView() {
        return nextButton;
    }

    public final RelativeLayout getPreviousButtonView() {
        return previousButton;
    }

    public final RelativeLayout getRepeatButtonView() {
        return repeatButton;
    }

    public final RelativeLayout getShuffleButtonView() {
        return shuffleButton;
    }

    public final RelativeLayout getSongsListButtonView() {
        return songsListButton;
    }

    public final SeekBar getSeekBarView() {
        return seekBar;
    }

    public final TextView getSongStartTimeView() {
        return songStartTime;
    }

    public final TextView getSongEndTimeView() {
        return songEndTime;
    }

    public final TextView getSongNameView() {
        return songName;
    }

    public final TextView getSingerNameView() {
        return singerName;
    }
}
