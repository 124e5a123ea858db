/*
 * When a playlist entry is chosen, fills the music view's title, artist, length, seek-bar range
 * and album button, then starts the progress display. The album art is read from the track's URI
 * with MediaMetadataRetriever on the calling thread.
 */
package player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.lw.leadinglauncher.R;

import app.music.CircleBitmapDrawable;
import app.music.MusicViewHolder;
import app.music.Track;

import common.AppHost;
import core.ListItemFactory;

import java.io.IOException;

import music.MusicListHost;

/** Shows the selected track on the music view (tab): names, length and album art. */
public final class PlayerHolder implements MusicListHost {
    public final MusicViewHolder tab;

    public PlayerHolder(MusicViewHolder tab) {
        this.tab = tab;
    }

    @Override
    public void onSelected(int index) {
        // index must be valid in AppHost.sPlaylist, or get throws.
        Track track = AppHost.sPlaylist.get(index);
        tab.getSongNameView().setText(track.title);
        tab.getSingerNameView().setText(track.artist);
        tab.getSongEndTimeView().setText(ListItemFactory.formatDuration(track.duration));
        // The seek bar spans the track's duration, in the same unit that formatDuration receives.
        tab.getSeekBarView().setMax(track.duration);

        // The art embedded in the file, else the plain note icon.
        byte[] art = null;
        // try-with-resources closes the retriever, whose close can throw IOException. Any failure
        // leaves art null, which falls through to the note icon.
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(tab.context, track.uri);
            art = retriever.getEmbeddedPicture();
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        }
        // decodeByteArray returns null for bytes it cannot decode, and that case also shows the
        // icon.
        Bitmap bitmap = art == null ? null : BitmapFactory.decodeByteArray(art, 0, art.length);
        if (bitmap != null) {
            MusicViewHolder.iconOf(tab.getAlbumButtonView()).setImageDrawable(new CircleBitmapDrawable(bitmap));
        } else {
            MusicViewHolder.iconOf(tab.getAlbumButtonView()).setImageResource(R.drawable.music_node);
        }
        tab.showProgress();
    }
}
