/*
 * Holds one track row's views, which TrackAdapter assigns after building the row, and on a tap
 * starts playing that row's position.
 */
package app.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import player.PlayerHolder;

import androidx.recyclerview.widget.RecyclerView;

import common.AppHost;
import core.ListItemFactory;

public final class TrackViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public TextView titleView;
    public TextView artistView;
    public ImageView coverView;
    public TextView durationView;

    @Override
    public final void onClick(View view) {
        // sController must be set, with a MusicViewHolder tab, before any row is clicked.
        PlayerHolder controller = TrackAdapter.sController;
        int position = getPosition();
        MusicPlayer player = ((MusicViewHolder) controller.tab).player;
        // Clears the stored position and records the index, then reports the choice to the
        // listener before play() starts that row from AppHost.sPlaylist.
        player.position = 0L;
        player.index = position;
        player.listener.onSelected(position);
        MusicViewHolder page = (MusicViewHolder) controller.tab;
        // Plays, then hides the song-list back view on the page held by AppHost.sMusicHost rather
        // than sController, so both must hold a MusicViewHolder tab.
        page.player.play(page.context, position, AppHost.sPlaylist);
        ((MusicViewHolder) AppHost.sMusicHost.tab).getMusicSongListBackView().setVisibility(View.GONE);
        ListItemFactory.applyColors("00000000", "00000000");
    }

    public TrackViewHolder(View itemView) {
        super(itemView);
    }
}
