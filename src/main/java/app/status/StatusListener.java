package app.status;

/** Marks a live home widget. */
public interface StatusListener {
}
