package clock;

/** Marks a live home widget. */
public interface ClockListener {
}
