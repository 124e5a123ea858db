package common;

import core.PrefStore;
import settings.AppConfig;
import settings.ColorHex;

/** The one holder of the app's settings store and content. */
public final class ConfigFactory {
    public static ConfigFactory instance;
    public final PrefStore prefs;
    public final AppConfig config;

    public ConfigFactory(PrefStore prefs) {
        this.prefs = prefs;
        this.config = ColorHex.config;
    }

    /** The holder of the current PrefStore (made anew when the launcher made a new store). */
    public static ConfigFactory get() {
        if (instance == null || instance.prefs != PrefStore.instance) {
            instance = new ConfigFactory(PrefStore.instance);
        }
        return instance;
    }
}
