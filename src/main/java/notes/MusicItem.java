/*
 * An immutable pair of strings that NoteViews stores in AppConfig.notes and edits in its dialog.
 */
package notes;

/**
 * A card of the notes list: title and subtitle (the note's description).
 */
public final class MusicItem {
    public final String title;
    public final String subtitle;

    public MusicItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
