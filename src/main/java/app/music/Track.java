/*
 * Plain serializable record of one track: id, Uri, title, artist and duration.
 */
package app.music;

import android.net.Uri;

import java.io.Serializable;

public final class Track implements Serializable {
    public long id;
    public Uri uri;
    public String title;
    public String artist;
    public int duration;
}
