package defaults;

/** Values the settings fall back to. */
public final class SharedDefaults {
    /** The theme colour before one is chosen. */
    public static final String defaultValue = "00FF00";
}
