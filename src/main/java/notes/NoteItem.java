package notes;

/**
 * A card of the notes list: title and subtitle (the note's description).
 */
public final class NoteItem {
    public final String title;
    public final String subtitle;

    public NoteItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
