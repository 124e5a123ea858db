package calendar;

/** Marks a live home widget. */
public interface DialListener {
}
