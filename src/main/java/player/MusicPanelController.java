/*
 * Builds the music, quote and note views once and wraps the music view in a single PlayerHolder
 * that handles track selection. The same holder goes into both TrackAdapter static fields and
 * AppHost.sMusicHost, and the music view's player gets a MusicListHost proxy over it. Every one of
 * these routes therefore reaches the one instance that updates musicView.
 */
package player;

import app.music.MusicViewHolder;
import app.music.TrackAdapter;
import app.proxy.ProxyHandler;

import com.lw.leadinglauncher.Launcher;

import common.AppHost;

import java.lang.reflect.Proxy;

import music.MusicListHost;
import notes.NoteViews;
import quotes.QuoteViews;

/** The shared views of the music, quotes and notes pages, built once at start. */
public final class MusicPanelController {
    public final MusicViewHolder musicView;
    public final QuoteViews quoteViews;
    public final NoteViews noteViews;

    public MusicPanelController(Launcher launcher) {
        musicView = new MusicViewHolder(launcher);
        quoteViews = new QuoteViews(launcher);
        noteViews = new NoteViews(launcher);
        PlayerHolder holder = new PlayerHolder(musicView);
        TrackAdapter.sController = TrackAdapter.sPlayerHolder = AppHost.sMusicHost = holder;
        // The player reaches the holder through ProxyHandler.
        musicView.player.listener = (MusicListHost) Proxy.newProxyInstance(
                MusicListHost.class.getClassLoader(),
                new Class<?>[]{MusicListHost.class},
                new ProxyHandler(holder));
    }
}
