/*
 * A callback that takes the playlist position the player has switched to.
 */
package music;

/** Hears which track of AppHost.sPlaylist the player has moved to. */
public interface MusicListHost {
    void onSelected(int index);
}
