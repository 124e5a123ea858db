/*
 * Holds one quotation's author and text, in the form AppConfig.load reads them.
 */
package quotes;

/**
 * One quotation of the quotes data file: its author and text.
 */
public final class Quote {
    public final String author;
    public final String text;

    public Quote(String author, String text) {
        this.author = author;
        this.text = text;
    }
}
