/*
 * Routes taps on a note card to HomePageLayout.musicPanel.noteViews, using the holder's adapter
 * position as the index into the notes list.
 */
package notes;

import android.view.View;
import android.widget.TextView;

import app.home.layout.HomePageLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The card holder of TrackAdapter's view type 1: a click opens the note for editing, a long click
 * deletes it.
 */
public final class MusicItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView titleView;
    public TextView subtitleView;

    public MusicItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View view) {
        // The position matches AppConfig.notes, which NoteViews hands to the adapter.
        HomePageLayout.musicPanel.noteViews.openNote(getPosition());
    }

    @Override
    public final boolean onLongClick(View view) {
        HomePageLayout.musicPanel.noteViews.deleteNote(getPosition());
        // Returning true consumes the long click, so no click follows it.
        return true;
    }
}
