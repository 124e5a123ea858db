/*
 * Caches a holder of the current PrefStore and rebuilds it whenever PrefStore.instance is a
 * different object.
 */
package common;

import core.PrefStore;

/** The one holder of the app's settings store. */
public final class ConfigFactory {
    public static ConfigFactory instance;
    public final PrefStore prefs;

    public ConfigFactory(PrefStore prefs) {
        this.prefs = prefs;
    }

    /** The holder of the current PrefStore (made anew when the launcher made a new store). */
    public static ConfigFactory get() {
        // Compared by identity, so a newly constructed PrefStore replaces instance on the next
        // get.
        if (instance == null || instance.prefs != PrefStore.instance) {
            instance = new ConfigFactory(PrefStore.instance);
        }
        return instance;
    }
}
