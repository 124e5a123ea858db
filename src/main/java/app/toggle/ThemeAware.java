package app.toggle;

/** Marks a live home widget. */
public interface ThemeAware {
}
