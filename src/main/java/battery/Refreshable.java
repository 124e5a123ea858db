package battery;

/** Marks a live home widget. */
public interface Refreshable {
}
